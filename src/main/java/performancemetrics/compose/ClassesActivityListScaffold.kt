/*
 * Builds the class activity list screen: a themed Scaffold with a back-arrow top bar titled from a
 * string resource, whose body passes the view model and the details callback on to
 * ClassesActivityListLayout.
 */
package performancemetrics.compose

import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.compose.TopBarWithBack
import app.metrics5.ClassActivityViewState
import com.weldaza.fma.feature.performancemetrics.presentation.PerformanceMetricsClassesViewModel
import com.weldaza.horizonfitnesscenter.R
import org.koin.androidx.compose.getViewModel
import theme.AppTheme

/**
 * If the caller passes no view model, Koin's getViewModel resolves one, so a caller can still
 * supply its own instance instead.
 */
@Suppress("FunctionName")
@Composable
internal fun ClassesActivityListScaffold(
    navigateBack: () -> Unit,
    openDetailsScreen: (ClassActivityViewState) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: PerformanceMetricsClassesViewModel = getViewModel(),
) {
    AppTheme {
        Scaffold(
            modifier = modifier,
            topBar = {
                TopBarWithBack(stringResource(R.string.your_activity), navigateBack)
            },
        ) { paddingValues ->
            ClassesActivityListLayout(viewModel = viewModel, openDetailsScreen = openDetailsScreen)
        }
    }
}
