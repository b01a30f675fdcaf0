/*
 * Forwards TAB_HIDDEN events from a Custom Tab to the class detail view model with the fragment's
 * class id, class configuration and location id; other navigation events reach only the base
 * callback.
 */
package com.weldaza.fma.feature.book

import android.os.Bundle
import androidx.browser.customtabs.CustomTabsCallback

/** Receives navigation events from Chrome Custom Tab. */
class NavigationCallback(
    private val fragment: ClassDetailFragment
) : CustomTabsCallback() {
    override fun onNavigationEvent(navigationEvent: Int, extras: Bundle?) {
        super.onNavigationEvent(navigationEvent, extras)
        if (navigationEvent == CustomTabsCallback.TAB_HIDDEN) {
            fragment.viewModel.onCustomTabNavigation(
                fragment.navArgs.classId,
                fragment.navArgs.classConfiguration,
                fragment.navArgs.locationId
            )
        }
    }
}
