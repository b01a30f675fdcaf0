/*
 * Location record with ids, country, city, state, siteId, locationId and a favorite flag.
 */
package app.model3

data class WapLocationEntity(
    val id: Long,
    val locationName: String,
    val country: String,
    val city: String,
    val state: String,
    val siteId: Long,
    val locationId: Long,
    val isFavorite: Boolean
)
