/*
 * Maps cached global settings to the global settings entity. Each flag is copied directly, and the
 * video tab string is parsed into a SiteSelection.
 */
package app.mapper

import app.cache.CachedWapGlobalSettings
import app.model3.WapGlobalSettingsEntity
import app.model3.SiteSelection

fun CachedWapGlobalSettings.toNotificationSettings(): WapGlobalSettingsEntity {
    return WapGlobalSettingsEntity(
        ownerId = settingsId,
        showSignedInVisitsOnly = isShowSignedInVisitsOnly,
        showVisitClassCount = isShowVisitClassCount,
        deferAddUser = isDeferAddUser,
        hideFacebookLogin = isHideFacebookLogin,
        hideAppleLogin = isHideAppleLogin,
        hideGoogleLogin = isHideGoogleLogin,
        hideHomeScreen = isHideHomeScreen,
        videoTab = parseNotificationTarget(videoTab),
        syncCreditCardWithProfile = isSyncCreditCardWithProfile
    )
}

/**
 * Any string other than the two keywords is read as a site id, so "123" gives SingleSite(123). A
 * value that does not parse as a Long, including an empty string, falls back to AllSites.
 */
private fun parseNotificationTarget(target: String): SiteSelection {
    return when (target) {
        "all" -> SiteSelection.NoSite
        "disabled" -> SiteSelection.AllSites
        else -> target.toLongOrNull()?.let { siteId ->
            SiteSelection.SingleSite(siteId)
        } ?: SiteSelection.AllSites
    }
}
