// Stand-in for Mindbody's SyreNix (pick-a-spot) domain model (not served by any registry), written from this app's callers.
package com.mindbodyonline.syrenix.domain

import app.model.ClassLocationId
import app.model.ClassSiteId
import java.io.Serializable

data class ClassLocation(
    val id: ClassLocationId,
    val siteId: ClassSiteId,
) : Serializable {
    val locationId: String get() = id.value

    val studioId: String get() = siteId.value

    fun a(): String = locationId

    fun b(): String = studioId

    companion object {
        // Some callers name the arguments classLocationId / classSiteId.
        operator fun invoke(classLocationId: ClassLocationId, classSiteId: ClassSiteId) =
            ClassLocation(id = classLocationId, siteId = classSiteId)
    }
}
