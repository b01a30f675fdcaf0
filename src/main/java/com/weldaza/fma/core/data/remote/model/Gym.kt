package com.weldaza.fma.core.data.remote.model

import java.io.Serializable

// A gym (studio location) of the app owner, as listed by the WAP API.
data class Gym(
    val id: String? = null,
    val studio: String? = null,
    val country: String? = null,
    val state: String? = null,
    val city: String? = null,
    val name: String? = null,
    val studioId: Int? = null,
    // The MINDBODY location of the gym (kept as text by the API).
    val siteId: String? = null,
    val isFavorite: Boolean = false,
    val settings: GymSettings? = null,
) : Serializable {
    val locationId: Int?
        get() = siteId?.toIntOrNull()
}
