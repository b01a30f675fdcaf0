/*
 * Renders the class activity metrics screen from the view model's screen state. A centered spinner
 * shows while loading, the metrics details show on success, and a data-binding empty-state view is
 * hosted through AndroidView otherwise. The state is collected as Compose state, so each new
 * emission recomposes into the matching branch.
 */
package performancemetrics.compose

import viewmodel.alerts.AlertViewModel
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.findViewTreeLifecycleOwner
import app.binding2.EmptyMetricsViewBinding
import com.weldaza.fma.feature.performancemetrics.presentation.PerformanceMetricsViewModel
import uistate.ClassesUiState

@Composable
fun ClassActivityDetailsLayout(
    modifier: Modifier = Modifier,
    metricsViewModel: PerformanceMetricsViewModel
) {
    val state by metricsViewModel.screenState.collectAsState()
    val errorState = metricsViewModel.snackbarManager
    // Binding to a local val lets the smart cast expose the branch-specific fields such as data.
    when (val ui = state) {
        is ClassesUiState.Loading -> {
            Box(modifier = modifier
                .testTag("page_loader"), contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(modifier = Modifier.wrapContentHeight().wrapContentWidth())
            }
        }

        is ClassesUiState.Success -> {
            // A Success whose data is null renders nothing at all.
            ui.data?.let { details ->
                ShowClassActivityMetricsDetails(
                    modifier = modifier,
                    details.metricsDetailsGraphViewState.value,
                    details.classActivityViewState,
                    metricsViewModel.selectedFilter.value,
                    selectFilter = metricsViewModel::selectFilter,
                    showToggleBar = details.showToggleBar
                )
            }
        }

        is ClassesUiState.EmptyState -> {
            // The factory builds and binds the FrameLayout once, and update rebinds it on later
            // recompositions, so a new alert state reaches the view.
            AndroidView(
                factory = { context ->
                    FrameLayout(context).apply {
                        bindEmptyStateToLayout(this, errorState)
                    }
                },
                update = { layout ->
                    bindEmptyStateToLayout(layout, errorState)
                },
                modifier = modifier.testTag("page_error")
            )
        }
    }
}

/**
 * Public entry point used by both AndroidView callbacks; the work is done in bindEmptyState.
 */
fun bindEmptyStateToLayout(layout: FrameLayout, emptyState: AlertViewModel) {
    bindEmptyState(layout, emptyState)
}

// Replaces the layout's content with a freshly inflated empty-state view bound to the given state.
private fun bindEmptyState(
    frameLayout: FrameLayout,
    emptyViewModelState: AlertViewModel
) {
    // Clearing first keeps repeated binds from stacking several empty-state views inside one
    // layout.
    frameLayout.removeAllViews()
    val binding = EmptyMetricsViewBinding.inflate(LayoutInflater.from(frameLayout.context))
    // The lifecycle owner lets the binding's observable expressions refresh while the view is
    // shown.
    binding.lifecycleOwner = frameLayout.findViewTreeLifecycleOwner()
    binding.setViewModel(emptyViewModelState)
    frameLayout.addView(binding.root)
}
