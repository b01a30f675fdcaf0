// Stand-in for Mindbody's SyreNix (pick-a-spot) UI parameter (not served by any registry), written from this app's callers.
package com.mindbodyonline.syrenix.ui.param

import app.model.ClassInstanceId
import com.mindbodyonline.syrenix.domain.ClassLocation
import java.io.Serializable

data class ClassConfiguration(
    val id: ClassInstanceId,
    val classLocation: ClassLocation,
    val waitlistable: Boolean,
    val userPresent: Boolean,
) : Serializable {
    val classInstanceId: String get() = id.value
}
