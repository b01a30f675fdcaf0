package app.mapping3

import app.cache.CachedWapGlobalSettings
import app.model3.WapGlobalSettingsEntity
import app.model3.SiteSelection

internal fun WapGlobalSettingsEntity.toCachedWapGlobalSettings(): CachedWapGlobalSettings =
    CachedWapGlobalSettings(
        cachedId = ownerId,
        isShowSignedInVisits = isShowSignedInVisitsOnly,
        isShowVisitClassCount = isShowVisitClassCount,
        isDeferAddUser = isDeferAddUser,
        isFacebookLoginHidden = isHideFacebookLogin,
        isAppleLoginHidden = isHideAppleLogin,
        isGoogleLoginHidden = isHideGoogleLogin,
        isHomeScreenHidden = isHideHomeScreen,
        videoTab = videoTab.toSiteString(),
        isSyncCreditCardWithProfile = isSyncCreditCardWithProfile
    )

internal fun SiteSelection.toSiteString(): String {
    return when (this) {
        SiteSelection.AllSites -> "disabled"
        SiteSelection.NoSite -> "all"
        is SiteSelection.SingleSite -> siteId.toString()
    }
}
