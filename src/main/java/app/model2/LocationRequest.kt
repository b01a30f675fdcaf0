package app.model2

/** Query for a site's gender options. */
data class LocationRequest(
    val siteId: Int,
    val includeInactive: Boolean,
    val includeSystem: Boolean,
)
