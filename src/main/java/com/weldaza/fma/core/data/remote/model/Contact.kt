package com.weldaza.fma.core.data.remote.model

// Contact card of a gym: address, phone, web, business hours, social links and its MINDBODY ids.
data class Contact(
    val title: String? = null,
    val address: String? = null,
    val address2: String? = null,
    val comments: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val phone: String? = null,
    val email: String? = null,
    val website: String? = null,
    val monday: String? = null,
    val tuesday: String? = null,
    val wednesday: String? = null,
    val thursday: String? = null,
    val friday: String? = null,
    val saturday: String? = null,
    val sunday: String? = null,
    val extraLinks: List<ExtraLink>? = null,
    val siteId: String? = null,
    // The MINDBODY location id of the gym.
    val stateId: String? = null,
) {
    val locationId: String?
        get() = stateId
}
