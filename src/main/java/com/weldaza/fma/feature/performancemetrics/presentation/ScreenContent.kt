/*
 * Packages the performance metrics screen, wrapped in ScreenContainer, as a plain
 * Function2<Composer, Int, Unit> so it can be passed where that signature is expected.
 */
package com.weldaza.fma.feature.performancemetrics.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import performancemetrics.compose.PerformanceMetricsNavigation
import app.api4.ScreenContainer

internal class ScreenContent(private val activity: PerformanceMetricsActivity) :
    Function2<Composer, Int, Unit> {

    private val content: @Composable () -> Unit = {
        ScreenContainer {
            // If screenArgs() yields null, the navigation gets null args; its back callback goes
            // to the activity.
            PerformanceMetricsNavigation(activity.screenArgs()?.performanceMetricsScreenArgs, { activity.onBackPressed() })
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Composer, p2: Int) = (content as Function2<Composer, Int, Unit>)(p1, p2)
}
