/*
 * Sets a Compose navigation as its only content, inside the app's screen container.
 */
package com.weldaza.fma.feature.performancemetrics.presentation

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.api4.ScreenContainer
import performancemetrics.compose.PerformanceMetricsNavigation

/** The member's classes that have metrics; opening one shows its metrics. */
class PerformanceMetricsClassesActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passes null as the first argument and finish as the callback, so the navigation can
        // close this activity.
        setContent { ScreenContainer { PerformanceMetricsNavigation(null, ::finish) } }
    }
}
