/*
 * Embeds a classic Android line chart in Compose. AndroidView creates one FrameLayout, and both
 * the factory and every update call clear it and have MetricsChartBinder draw the heart-rate chart
 * from the current view state.
 */
package performancemetrics.compose

import android.widget.FrameLayout
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.viewinterop.AndroidView
import app.metrics5.HeartRateLineChartViewState
import com.weldaza.fma.feature.performancemetrics.presentation.MetricsChartBinder

@Composable
@Suppress("FunctionName")
internal fun LineChartAndroidView(
    modifier: Modifier = Modifier,
    metricsLineChartViewState: HeartRateLineChartViewState,
) {
    // The test tag lets UI tests find the chart, and the width fills the parent while the height
    // follows what the bound chart measures.
    AndroidView(
        modifier =
            modifier
                .testTag("line_chart")
                .fillMaxWidth()
                .wrapContentHeight(),
        factory = { context ->
            FrameLayout(context).apply {
                bindChart(metricsLineChartViewState)
            }
        },
        update = { lineChartLayout ->
            lineChartLayout.bindChart(metricsLineChartViewState)
        },
    )
}

// Clears the container and draws the chart anew
private fun FrameLayout.renderChart(metricsLineChartViewState: HeartRateLineChartViewState) {
    // Removing the old children first stops each update from stacking a second chart over the
    // previous one.
    removeAllViews()
    // A new binder is created on every render, so no binder state carries over between updates.
    MetricsChartBinder().bind(this, metricsLineChartViewState)
}

private fun FrameLayout.bindChart(metricsLineChartViewState: HeartRateLineChartViewState) {
    renderChart(metricsLineChartViewState)
}
