/*
 * Relays Custom Tab navigation events for the edit-profile fragment, passing each one to the base
 * callback first.
 */
package com.weldaza.fma.feature.profile

import android.os.Bundle
import androidx.browser.customtabs.CustomTabsCallback

class CustomTabsNavigationCallback internal constructor(
    private val fragment: EditProfileFragment
) : CustomTabsCallback() {
    override fun onNavigationEvent(navigationEvent: Int, extras: Bundle?) {
        super.onNavigationEvent(navigationEvent, extras)

        // Only a hidden tab triggers an identity reload.
        if (navigationEvent == TAB_HIDDEN) {
            fragment.viewModel.reloadIdentity()
        }
    }
}
