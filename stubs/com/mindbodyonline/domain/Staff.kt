// Stand-in for Mindbody's staff member model (not served by any registry), written from this app's callers.
package com.mindbodyonline.domain

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A staff member (instructor); [name] falls back to the first and last name when it is not set. */
class Staff() : Serializable {
    var id: Long = 0
    var firstName: String? = null
    var lastName: String? = null
    var imageUrl: String? = null
    var bio: String? = null
    var gender: String? = null

    @SerializedName("name")
    private var nameValue: String? = null

    var name: String?
        get() = nameValue ?: fullName.ifEmpty { null }
        set(value) {
            nameValue = value
        }

    /** "First Last" from the parts that are set, or the plain name when neither is. */
    val fullName: String
        get() = listOf(firstName, lastName)
            .mapNotNull { part -> part?.trim()?.ifEmpty { null } }
            .joinToString(" ")
            .ifEmpty { nameValue.orEmpty() }

    // The third, sixth and seventh arguments are always passed as null by this app's callers; their meaning is unknown.
    @Suppress("UNUSED_PARAMETER")
    constructor(
        id: Long,
        name: String?,
        unknown3: String?,
        imageUrl: String?,
        bio: String?,
        unknown6: String?,
        unknown7: String?,
        gender: String?,
    ) : this() {
        this.id = id
        this.nameValue = name
        this.imageUrl = imageUrl
        this.bio = bio
        this.gender = gender
    }
}
