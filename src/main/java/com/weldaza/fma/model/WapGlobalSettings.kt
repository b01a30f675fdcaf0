/*
 * Holds app-wide feature flags read by Gson from snake_case JSON keys, with a companion that
 * supplies the known video tab values and a fallback instance.
 */
package com.weldaza.fma.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every field is nullable, since a key missing from the JSON leaves its value null. Callers must
 * handle null themselves or fall back to DEFAULT.
 */
data class WapGlobalSettings (
    @SerializedName("show_signedin_visits_only")
    val showSignedInVisitsOnly: Boolean?,
    @SerializedName("show_visit_class_count")
    val showVisitClassCount: Boolean?,
    @SerializedName("defer_add_user")
    val deferAddUser: Boolean?,
    @SerializedName("hide_facebook_login")
    val hideFacebookLogin: Boolean?,
    @SerializedName("hide_apple_login")
    val hideAppleLogin: Boolean?,
    @SerializedName("hide_google_login")
    val hideGoogleLogin: Boolean?,
    @SerializedName("hide_home_screen")
    val hideHomeScreen: Boolean?,
    @SerializedName("video_tab")
    val videoTab: String?,
    @SerializedName("sync_credit_card_with_profile")
    val syncCreditCardWithProfile: Boolean?
) : Serializable {

    companion object {
        /**
         * videoTab is a plain String rather than an enum, so these constants are the values to
         * compare it against. DEFAULT uses the disabled value.
         */
        val VIDEO_TAB_DISABLED_VALUE = "disabled"
        val VIDEO_TAB_ALL_VALUE = "all"

        // Default settings: everything off except a hidden home screen, video tab disabled.
        val DEFAULT = WapGlobalSettings(
            showSignedInVisitsOnly = false,
            showVisitClassCount = false,
            deferAddUser = false,
            hideFacebookLogin = false,
            hideAppleLogin = false,
            hideGoogleLogin = false,
            hideHomeScreen = true,
            videoTab = WapGlobalSettings.VIDEO_TAB_DISABLED_VALUE,
            syncCreditCardWithProfile = false
        )
    }
}
