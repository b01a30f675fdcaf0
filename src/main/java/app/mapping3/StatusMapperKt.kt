/*
 * Copies global settings into their cache record. The owner id becomes the settings id, each flag
 * gets an is-prefixed name, and the video tab choice is stored as text.
 */
package app.mapping3

import app.cache.CachedWapGlobalSettings
import app.model3.WapGlobalSettingsEntity
import app.model3.SiteSelection

internal fun WapGlobalSettingsEntity.toCachedWapGlobalSettings(): CachedWapGlobalSettings =
    CachedWapGlobalSettings(
        settingsId = ownerId,
        isShowSignedInVisitsOnly = showSignedInVisitsOnly,
        isShowVisitClassCount = showVisitClassCount,
        isDeferAddUser = deferAddUser,
        isHideFacebookLogin = hideFacebookLogin,
        isHideAppleLogin = hideAppleLogin,
        isHideGoogleLogin = hideGoogleLogin,
        isHideHomeScreen = hideHomeScreen,
        videoTab = videoTab.toSiteString(),
        isSyncCreditCardWithProfile = syncCreditCardWithProfile
    )

/**
 * Exhaustive mapping for the video tab. AllSites is stored as "disabled" and NoSite as "all", and
 * a single site is stored as its id, so siteId 42 becomes "42".
 */
internal fun SiteSelection.toSiteString(): String {
    return when (this) {
        SiteSelection.AllSites -> "disabled"
        SiteSelection.NoSite -> "all"
        is SiteSelection.SingleSite -> siteId.toString()
    }
}
