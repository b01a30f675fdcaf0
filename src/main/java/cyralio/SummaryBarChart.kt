/*
 * Embeds a View-based bar chart in Compose. AndroidView hosts a FrameLayout, and
 * PerformanceMetricsChartBinder draws the chart into it from the given view state.
 */
package cyralio

import android.widget.FrameLayout
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.viewinterop.AndroidView
import app.metrics5.MetricsBarChartViewState
import com.weldaza.fma.feature.performancemetrics.presentation.PerformanceMetricsChartBinder

@Composable
fun SummaryBarChart(
    modifier: Modifier = Modifier,
    metricsBarChartViewState: MetricsBarChartViewState
) = AndroidView(
    factory = { context ->
        FrameLayout(context).apply {
            // The factory binds once at creation, and update binds again when recomposition passes
            // a new view state, so the chart follows the state.
            bindBarChart(metricsBarChartViewState)
        }
    },
    update = { barChartLayout ->
        barChartLayout.bindBarChart(metricsBarChartViewState)
    },
    modifier = modifier
        .testTag("bar_chart")
        .fillMaxWidth()
        .wrapContentHeight()

)

// Clears the container and draws the bar chart into it.
private fun FrameLayout.bindBarChart(
    metricsBarChartViewState: MetricsBarChartViewState
) {
    removeAllViews()
    // A new binder is created on each bind, and the earlier clearing leaves only the latest chart
    // in the container.
    PerformanceMetricsChartBinder().bind(
        this,
        metricsBarChartViewState
    )
}
