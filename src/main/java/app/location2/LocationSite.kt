/*
 * Contract for anything that carries both a site id and a location id.
 */
package app.location2

interface LocationSite {
    val siteId: String
    val locationId: String
}
