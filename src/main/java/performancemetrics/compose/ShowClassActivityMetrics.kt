/*
 * Compose UI for the metrics of one class visit. The scaffold gets a PerformanceMetricsViewModel
 * from Koin, built with the screen args, and passes it to ClassActivityDetailsLayout under a top
 * bar that shows the class name. The details composable draws the visit tile, an optional RPM/BPM
 * switch, a bar chart and a line chart from view states passed in, and reports filter taps through
 * selectFilter. toPerformanceMetricsScreenArgs turns a tile's state back into screen args.
 */
package performancemetrics.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import app.compose.TopBarWithBack
import app.metrics5.ClassActivityViewState
import app.metrics5.MetricsDetailsGraphViewState
import com.weldaza.fma.feature.performancemetrics.presentation.MetricType
import com.weldaza.fma.feature.performancemetrics.presentation.PerformanceMetricsViewModel
import com.weldaza.fma.feature.performancemetrics.presentation.state.PerformanceMetricsScreenArgs
import com.weldaza.horizonfitnesscenter.R
import cyralio.SummaryBarChart
import org.koin.androidx.compose.getViewModel
import org.koin.core.parameter.parametersOf
import theme.AppTheme

/** The metrics of one class visit, under a bar with the class name and back. */
@Composable
internal fun ShowClassActivityMetricsScaffold(
    classVisitAttributes: PerformanceMetricsScreenArgs,
    backPressedResult: (() -> Unit)?,
    performanceMetricSavedSuccessfully: (() -> Unit)?,
    navigateBack: () -> Unit,
    viewModel: PerformanceMetricsViewModel = getViewModel(parameters = { parametersOf(classVisitAttributes) }),
) {
    AppTheme {
        // paddingValues keeps the content below the top bar rather than under it.
        Scaffold(topBar = { TopBarWithBack(classVisitAttributes.className, navigateBack) }) { paddingValues ->
            ClassActivityDetailsLayout(Modifier.padding(paddingValues), viewModel)
        }
    }
}

/** The visit's tile, the RPM/BPM choice when both have data, the time-in-zones bars and the line chart. */
@Composable
fun ShowClassActivityMetricsDetails(
    modifier: Modifier,
    graphViewState: MetricsDetailsGraphViewState,
    classActivityViewState: ClassActivityViewState,
    selectedFilter: MetricType,
    selectFilter: (MetricType) -> Unit,
    showToggleBar: Boolean,
) {
    // The column scrolls vertically because the tile and the two charts together can be taller
    // than the screen.
    Column(modifier = modifier.verticalScroll(rememberScrollState())) {
        ClassActivityTile(state = classActivityViewState, showNextArrow = false)
        // The caller decides whether the switch appears; without it, the charts show whichever
        // filter is already selected.
        if (showToggleBar) {
            Row(modifier = Modifier.testTag("metrics_filter")) {
                // One button per MetricType value. The selected type's button is disabled, so
                // tapping it again does nothing.
                MetricType.values().forEach { type ->
                    TextButton(onClick = { selectFilter(type) }, enabled = type != selectedFilter) {
                        // Any type other than RPM is labelled BPM.
                        Text(stringResource(if (type == MetricType.RPM) R.string.rpm else R.string.bpm))
                    }
                }
            }
        }
        // The bar chart is drawn above the line chart; both come from the same graph view state.
        SummaryBarChart(metricsBarChartViewState = graphViewState.metricsBarChartViewState)
        LineChartAndroidView(metricsLineChartViewState = graphViewState.metricsLineChartViewState)
    }
}

/**
 * Arguments are passed by position, so their order must match the PerformanceMetricsScreenArgs
 * constructor.
 */
internal fun ClassActivityViewState.toPerformanceMetricsScreenArgs() = PerformanceMetricsScreenArgs(
    siteId, classVisitId, className, classDate, classTime, classDuration, classDurationDescription, activityEntity
)
