package request.params

/** Looking up the master location id of a site's location. */
data class MasterLocationIdParam(
    val siteId: Int,
    val locationId: Int,
)
