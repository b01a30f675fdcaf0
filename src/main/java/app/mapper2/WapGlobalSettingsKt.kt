/*
 * Maps remote WapGlobalSettings into a WapGlobalSettingsEntity for one owner, giving each missing
 * flag a default and decoding the video-tab string into a SiteSelection.
 */
package app.mapper2

import app.model3.WapGlobalSettingsEntity
import app.model3.SiteSelection
import com.weldaza.fma.model.WapGlobalSettings

fun WapGlobalSettings.toSiteSettings(ownerId: Int): WapGlobalSettingsEntity {
    // The VIDEO_TAB_ALL_VALUE maps to NoSite and the VIDEO_TAB_DISABLED_VALUE to AllSites; any
    // other string that parses as a Long selects that single site, and anything else falls back to
    // AllSites.
    fun parseVideoTab(videoTab: String): SiteSelection =
        when (videoTab) {
            WapGlobalSettings.VIDEO_TAB_ALL_VALUE -> SiteSelection.NoSite
            WapGlobalSettings.VIDEO_TAB_DISABLED_VALUE -> SiteSelection.AllSites
            else -> videoTab.toLongOrNull()?.let { SiteSelection.SingleSite(it) } ?: SiteSelection.AllSites
        }

    // Every missing flag defaults to false except hideHomeScreen, which defaults to true, and a
    // missing video tab is treated as the disabled value.
    return WapGlobalSettingsEntity(
        ownerId,
        showSignedInVisitsOnly ?: false,
        showVisitClassCount ?: false,
        deferAddUser ?: false,
        hideFacebookLogin ?: false,
        hideAppleLogin ?: false,
        hideGoogleLogin ?: false,
        hideHomeScreen ?: true,
        parseVideoTab(videoTab ?: WapGlobalSettings.VIDEO_TAB_DISABLED_VALUE),
        syncCreditCardWithProfile ?: false
    )
}
