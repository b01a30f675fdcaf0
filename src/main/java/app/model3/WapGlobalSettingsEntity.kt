/*
 * Settings record where only ownerId is required, every Boolean defaults to false except
 * hideHomeScreen, which defaults to true, and videoTab defaults to SiteSelection.AllSites.
 */
package app.model3

data class WapGlobalSettingsEntity(
    val ownerId: Int,
    val showSignedInVisitsOnly: Boolean = false,
    val showVisitClassCount: Boolean = false,
    val deferAddUser: Boolean = false,
    val hideFacebookLogin: Boolean = false,
    val hideAppleLogin: Boolean = false,
    val hideGoogleLogin: Boolean = false,
    val hideHomeScreen: Boolean = true,
    val videoTab: SiteSelection = SiteSelection.AllSites,
    val syncCreditCardWithProfile: Boolean = false
)
