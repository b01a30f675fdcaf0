/*
 * Shows the metrics tab by watching the view model's metrics state and choosing what to draw. A
 * Success state that carries a summary goes to MetricsLayout, together with the selected filter
 * and a callback that calls selectFilter. An EmptyState embeds an inflated data-binding view
 * through AndroidView. Any other state draws nothing inside the scrolling box.
 */
package cyralio

import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.findViewTreeLifecycleOwner
import app.binding2.EmptyMetricsViewBinding
import app.metrics5.MetricsSummaryViewState
import app.profile.CyraLioViewModel
import uistate.ClassesUiState
import viewmodel.alerts.AlertViewModel

@Composable
fun CyraLioLayout(
    metricsViewModel: CyraLioViewModel,
    navigateToMetricsClassesActivity: () -> Unit
) {
    // The interop connection lets this Compose scroll take part in nested scrolling with an
    // enclosing View hierarchy.
    val nestedScrollInterop = rememberNestedScrollInteropConnection()

    // nestedScroll comes before verticalScroll so the scroll deltas that verticalScroll produces
    // are passed through the interop connection.
    Box(
        modifier = Modifier
            .background(Color.White)
            .nestedScroll(nestedScrollInterop)
            .verticalScroll(rememberScrollState())
    ) {
        val metricsState = metricsViewModel.metricsState.collectAsState()
        val alertViewModel = metricsViewModel.messages

        // Reading metricsState.value here subscribes this composition, so each new state
        // recomposes and picks the branch again.
        when (val uiState = metricsState.value) {
            is ClassesUiState.Success<*> -> {
                // The data is cast to a nullable summary, and a null summary draws nothing for
                // Success.
                val summary = uiState.data as MetricsSummaryViewState?
                summary?.let {
                    MetricsLayout(
                        metricsSummaryViewState = it,
                        filterMetricsData = { filterType -> metricsViewModel.selectFilter(filterType) },
                        navigateToMetricsClassesActivity = navigateToMetricsClassesActivity,
                        selectedOption = metricsViewModel.selectedFilterState.value
                    )

                }
                uiState.toString()
            }

            is ClassesUiState.EmptyState -> {
                // Both factory and update bind, so the empty view is built at creation and rebuilt
                // on each update pass.
                AndroidView(
                    factory = { context ->
                        FrameLayout(context).apply {
                            bindEmptyView(alertViewModel)
                        }
                    },
                    update = { frameLayoutParentView ->
                        frameLayoutParentView.bindEmptyView(alertViewModel)
                    },
                    modifier = Modifier
                        .testTag("metrics_tab_error_message")
                        .fillMaxWidth()
                )
            }

            else -> Unit
        }
    }
}

// Replaces the container's content with a freshly inflated empty-state view.
private fun FrameLayout.bindEmptyView(
    emptyViewModelState: AlertViewModel
) {
    // Clearing first stops repeated update calls from stacking several inflated empty views.
    removeAllViews()
    val binding = EmptyMetricsViewBinding.inflate(LayoutInflater.from(context))
    // The owner is found through the view's parents, so it can be null while the container is not
    // attached yet.
    binding.lifecycleOwner = findViewTreeLifecycleOwner()
    binding.setViewModel(emptyViewModelState)

    addView(binding.root)
}
