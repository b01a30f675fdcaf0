package com.weldaza.fma.core.data.remote.model

// Location of a home screen item (site, location and its time zone).
data class HomeLocation(
    val siteId: Long?,
    val locationId: Long?,
    val siteName: String?,
    val locationName: String?,
    val timeZoneId: String?,
)
