/*
 * Runs the performance metrics flow in its own NavHost, with a list screen that leads to a details
 * screen. Picking a class on the list stores it as screen arguments in the list entry's
 * savedStateHandle under "saved_class_view_state". The details screen then reads that value back.
 * When arguments are passed in, the list is skipped.
 */
package performancemetrics.compose

import androidx.compose.runtime.Composable
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.metrics5.ClassActivityViewState
import com.weldaza.fma.feature.performancemetrics.presentation.state.PerformanceMetricsScreenArgs

@Composable
fun PerformanceMetricsNavigation(
    args: PerformanceMetricsScreenArgs? = null,
    navigateBack: () -> Unit,
) {
    val navController = rememberNavController()
    // With args given, details is the first destination, so there is no previous entry and the
    // args parameter is used instead.
    val startDestination =
        if (args == null) PerformanceMetricsRoute.ClientMetricsListRoute else PerformanceMetricsRoute.ClientMetricsDetailsRoute

    NavHost(navController, startDestination = startDestination.route) {
        composable(PerformanceMetricsRoute.ClientMetricsListRoute.route) {
            // The value is stored on the current entry before navigate, so it is found there as
            // previousBackStackEntry once details is on top.
            ClassesActivityListScaffold(
                navigateBack = navigateBack,
                openDetailsScreen = { classViewState: ClassActivityViewState ->
                    navController.currentBackStackEntry?.savedStateHandle?.set(
                        "saved_class_view_state",
                        classViewState.toPerformanceMetricsScreenArgs()
                    )
                    navController.navigate(PerformanceMetricsRoute.ClientMetricsDetailsRoute.route)
                }
            )
        }
        composable(PerformanceMetricsRoute.ClientMetricsDetailsRoute.route) {
            // Arguments saved by the list take priority, and the args parameter is used only when
            // nothing was saved.
            val args =
                navController.previousBackStackEntry?.savedStateHandle?.get<PerformanceMetricsScreenArgs>(
                    "saved_class_view_state"
                ) ?: args
            // If neither source gives arguments, this destination shows nothing.
            args?.let { arguments ->
                ShowClassActivityMetricsScaffold(
                    classVisitAttributes = arguments,
                    backPressedResult = null,
                    performanceMetricSavedSuccessfully = null,
                    navigateBack = navigateBack
                )
            }
        }
    }
}
