/*
 * Bundles a site id with a refresh flag that defaults to false.
 */
package app.sitesettings

data class GetSiteSettingsParam(
    val siteId: String,
    val forceRefresh: Boolean = false,
)
