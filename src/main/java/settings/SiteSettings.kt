/*
 * Holds one site's settings as a read-only value; the data class generates equality, copy and
 * component functions from its twelve properties.
 */
package settings

/**
 * No parameter has a default, so every construction must supply all twelve values.
 */
data class SiteSettings(
    val siteId: String,
    val studioLocale: String,
    val studioCountryCode: String,
    val useRegionCurrency: Int,
    val locationCountryCode: String,
    val apptRequestsOnly: Boolean,
    val apptStartByBookTime: Boolean,
    val substituteInRed: Boolean,
    val clientDocumentsEnabled: Boolean,
    val allowNewClientsToCreateAccounts: Boolean,
    val classSignInWindowMin: Int,
    val classSelfSignInLookAheadMin: Int)
