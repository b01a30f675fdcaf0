/*
 * Collects the classes view model's state and picks what to draw from it. A Success state with
 * non-null data shows the Compose activity list, and each tapped item is passed to
 * openDetailsScreen. An EmptyState hosts a data-bound empty-metrics view inside an AndroidView,
 * bound to the view model's snackbarState. Loading, null and any other state draw nothing.
 */
package performancemetrics.compose

import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.weldaza.fma.feature.performancemetrics.presentation.PerformanceMetricsClassesViewModel
import app.metrics5.ClassActivityViewState
import viewmodel.alerts.AlertViewModel
import app.binding2.EmptyMetricsViewBinding
import uistate.ClassesUiState

@Composable
fun ClassesActivityListLayout(
    modifier: Modifier = Modifier,
    viewModel: PerformanceMetricsClassesViewModel,
    openDetailsScreen: (ClassActivityViewState) -> Unit,
) {
    // collectAsState triggers recomposition on each new emission, and a null value falls through
    // to the else branch.
    val state: State<ClassesUiState<List<ClassActivityViewState>>?> =
        viewModel.state.collectAsState()
    val snackbarState = viewModel.snackbarState

    when (val uiState = state.value) {
        is ClassesUiState.Success -> {
            // Success with null data renders nothing.
            uiState.data?.let { activities ->
                ClassActivityList(
                    data = activities,
                    openDetailsScreen = openDetailsScreen,
                    modifier = modifier,
                )
            }
        }

        is ClassesUiState.EmptyState -> {
            // The factory runs once to create the container, and update runs on later
            // recompositions. Both call populateEmptyState, so the bound view always reflects the
            // current snackbarState.
            AndroidView(
                modifier = Modifier.fillMaxWidth(),
                factory = { context ->
                    val frameLayoutParent = FrameLayout(context)
                    populateEmptyState(frameLayoutParent, snackbarState)
                    return@AndroidView frameLayoutParent
                },
                update = { frameLayoutParentView ->
                    populateEmptyState(frameLayoutParentView, snackbarState)
                }
            )
        }

        is ClassesUiState.Loading -> {}

        else -> {}
    }
}

private fun populateEmptyState(frameLayoutParent: FrameLayout, emptyViewModelState: AlertViewModel) {
    // Clearing first keeps repeated update calls from stacking several inflated empty views in the
    // same container.
    frameLayoutParent.removeAllViews()

    val snackbarBinding = EmptyMetricsViewBinding.inflate(LayoutInflater.from(frameLayoutParent.context))
    // The binding needs a lifecycle owner for LiveData-backed layout expressions to refresh; it is
    // looked up from the container's view tree.
    snackbarBinding.lifecycleOwner = frameLayoutParent.findViewTreeLifecycleOwner()
    snackbarBinding.setViewModel(emptyViewModelState)

    val view = snackbarBinding.root
    frameLayoutParent.addView(view)
}
