/*
 * Supplies CyraLioFragment's Compose content as a plain Function2<Composer, Int, Unit>, passing
 * invoke straight on to a private composable lambda. That lambda wraps CyraLioLayout in a
 * SwipeRefresh. A pull asks the fragment's view model to refetch metrics for the selected user, if
 * there is one. The layout gets the same view model and a callback that opens the performance
 * metrics classes screen.
 */
package com.weldaza.fma.feature.profile

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.navigation.fragment.findNavController
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import cyralio.CyraLioLayout
import app.profile.ProfileFragmentDirections

internal class CyraLioFragmentContent(private val fragment: CyraLioFragment) :
    Function2<Composer, Int, Unit> {
    /**
     * The unchecked cast only works because the composable lambda takes the Composer and the int
     * flags as its two arguments.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Composer, p2: Int) = (content as Function2<Composer, Int, Unit>)(p1, p2)

    /**
     * The pull sets refreshing to true even when selectedUser is null, so nothing is fetched. The
     * flag is then cleared in the content block below.
     */
    private val content: @Composable () -> Unit = {
        var refreshing by remember { mutableStateOf(false) }
        SwipeRefresh(
            state = rememberSwipeRefreshState(refreshing),
            onRefresh = {
                refreshing = true
                fragment.viewModelOf().selectedUser?.let { fragment.viewModelOf().fetchMetrics(true, it) }
            },
            modifier = Modifier.testTag("refresh_call_on_metrics_tab")
        ) {
            // Recomposing the content ends the refresh indicator.
            refreshing = false
            // The navigation action passes null as its only argument.
            CyraLioLayout(
                metricsViewModel = fragment.viewModelOf(),
                navigateToMetricsClassesActivity = {
                    fragment.findNavController().navigate(
                        ProfileFragmentDirections.toPerformanceMetricsClassesActivity(null)
                    )
                },
            )
        }
    }
}
