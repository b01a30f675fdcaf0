/*
 * Models a site choice as one of no site, all sites, or one site by ID.
 */
package app.model3

sealed class SiteSelection {
    object NoSite : SiteSelection() {}
    object AllSites : SiteSelection() {}
    data class SingleSite(val siteId: Long) : SiteSelection() {}
}
