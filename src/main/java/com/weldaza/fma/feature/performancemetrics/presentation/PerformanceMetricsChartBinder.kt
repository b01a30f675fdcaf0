/*
 * Inflates a bar-chart layout into a container and fills it from a MetricsBarChartViewState,
 * either drawing a bar chart with one bar per zone or showing an empty-state graphic. bind is the
 * entry point: it sets the headers, then picks showChart or showEmptyState. showChart turns each
 * zone's seconds into a bar measured in minutes and builds one range label per bar index. It
 * shares that index-to-label map with the x-axis formatter and the tap marker. The binding field
 * holds the most recently inflated layout, and the helper methods write to it.
 */
package com.weldaza.fma.feature.performancemetrics.presentation

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.view.isVisible
import app.schedule.CadenceUnit
import com.weldaza.fma.feature.performancemetrics.presentation.chartmarker.BpmBarChartMarker
import com.weldaza.fma.feature.performancemetrics.presentation.chartmarker.RpmBarChartMarker
import com.weldaza.horizonfitnesscenter.R
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import app.binding2.BarChartMetricsBinding
import app.metrics5.MetricsBarChartViewState
import java.util.concurrent.TimeUnit

@StabilityInferred(parameters = 0)
class PerformanceMetricsChartBinder : ChartBinder<MetricsBarChartViewState> {
    private var binding: BarChartMetricsBinding? = null

    override fun bind(container: ViewGroup, chartData: MetricsBarChartViewState) {
        val context = container.context
        // Each call inflates a fresh layout and appends it to the container; binding then refers
        // to this newest one.
        binding = BarChartMetricsBinding.inflate(LayoutInflater.from(context))
        container.addView(binding?.root)

        // Falls back to the string resource when the state supplies no label.
        binding?.timeInZones?.text = chartData.timeInZonesLabel
            ?: context.getString(R.string.time_in_zones)

        // set graph labels
        binding?.rpmHeader?.apply {
            text = context.getString(chartData.graphLabel)
            contentDescription = context.getString(chartData.graphLabelDescription)
        }
        binding?.rpmLabel?.apply {
            text = context.getString(chartData.graphLabel)
            contentDescription = context.getString(chartData.graphLabelDescription)
        }

        if (!chartData.isEmpty()) {
            showChart(context, chartData)
        } else {
            showEmptyState(chartData)
        }
    }

    private fun showChart(context: Context, metricsData: MetricsBarChartViewState) {
        binding?.emptyViewGroup?.isVisible = false
        binding?.contentGroup?.isVisible = true

        // The leading -1 makes bar i span thresholds[i]+1 to thresholds[i+1]: with zones [60, 80,
        // 100], bar 0 is labelled 0-60 and bar 1 is labelled 61-80. Index i+1 must exist, so data
        // may not hold more entries than rpmZones.
        val rpmThresholds = mutableListOf<Float>().apply {
            add(-1f)
            addAll(metricsData.rpmZones)
        }

        // set label contentDescription for screen readers
        val labelDescriptions = HashMap<Int, String>()
        val chartContentDescription = StringBuilder(context.getString(metricsData.chartContentDescription))
        val barEntries = mutableListOf<BarEntry>().apply {
            metricsData.data.forEachIndexed { i, seconds ->
                val minutes = TimeUnit.SECONDS.toMinutes(seconds)
                // Bar heights are whole minutes, truncated: 150 seconds gives a bar of height 2.
                add(BarEntry(i.toFloat(), minutes.toFloat()))
                val label = "${rpmThresholds[i].toInt() + 1}-${rpmThresholds[i + 1].toInt()}"
                chartContentDescription.append(context.getString(
                    metricsData.chartBarContentDescription,
                    label,
                    minutes
                ))
                // Keyed by bar index, the same key that the x-axis formatter and the marker look
                // up.
                labelDescriptions[i] = label
            }
        }
        val dataSet = BarDataSet(barEntries, "").apply {
            // bar colors
            colors = metricsData.rpmZoneColors.map { Color.parseColor(it) }
            // Alpha 0 keeps a tapped bar from being visibly tinted.
            setHighLightAlpha(0)
        }
        val groupedData = GroupedBarData(dataSet).apply {
            // disable group labels
            setDrawValues(false)
            // width of each bar (note: does not control the gap between bars)
            barWidth = 0.33f
            // width of gap between each group
            groupBars(0f, 0.08f, 0.59f)
        }

        binding?.chart?.run {
            data = groupedData
            xAxis.apply {
                setLabelCount(6, true)
                axisMinimum = 0f
                // # of bars that can be displayed at once
                axisMaximum = metricsData.rpmZones.size.toFloat()
                position = XAxis.XAxisPosition.BOTTOM
                setDrawGridLines(true)
                enableGridDashedLine(30f, 25f, 1f)
                setGranularityEnabled(true)
                setGranularity(1f)
                // Centred labels fall between grid lines, and BarLabelFormatter truncates their
                // values back to the bar index.
                setCenterAxisLabels(true)
                valueFormatter = BarLabelFormatter(labelDescriptions)
            }
            axisLeft.apply {
                setDrawGridLines(false)
                setLabelCount(5, true)
                axisMinimum = 0f
                // annotate minutes for each tick
                val maxVal = metricsData.data.max()
                // max() throws NoSuchElementException on empty data. The top is rounded up to
                // whole minutes, then up to a multiple of 4 so the five forced labels land on
                // whole minutes: 250 s rounds to 300 s, which is 5 min, then to 8, giving ticks 0,
                // 2, 4, 6 and 8.
                val minutes = TimeUnit.SECONDS.toMinutes(
                    maxVal + maxVal.remainderToNextMultiple(60)
                )
                axisMaximum = (minutes + minutes.remainderToNextMultiple(4)).toFloat()
                valueFormatter = MinutesAxisFormatter()
            }

            setPinchZoom(false)
            maxHighlightDistance = 30f
            axisRight.isEnabled = false
            description?.isEnabled = false
            legend?.isEnabled = false
            setScaleEnabled(false)
            isDoubleTapToZoomEnabled = false
            setLayerType(View.LAYER_TYPE_SOFTWARE, null)

            setDrawMarkers(true)
            // RPM charts get the RPM marker and every other cadence unit gets the BPM marker; both
            // read the same label map.
            if (metricsData.graphType == CadenceUnit.RPM) {
                marker = RpmBarChartMarker(
                    context,
                    R.layout.view_custom_chart_marker,
                    labelDescriptions
                )
            } else {
                marker = BpmBarChartMarker(
                    context,
                    R.layout.view_custom_chart_marker,
                    labelDescriptions,
                )
            }

            // Animates the bars in over 750 ms; the accumulated description is set for screen
            // readers before the redraw.
            animateX(750)
            contentDescription = chartContentDescription.toString()
            invalidate()
        }
    }

    private fun showEmptyState(metricsData: MetricsBarChartViewState) {
        // Hides the chart group so only the empty graphic shows.
        binding?.emptyViewGroup?.isVisible = true
        binding?.contentGroup?.isVisible = false

        binding?.ivEmptyGraphic?.setImageResource(metricsData.emptyViewResource)
    }

    // amount that must be added to reach the next multiple of divisor
    private fun Long.remainderToNextMultiple(divisor: Long): Long {
        // mod keeps the remainder non-negative for a positive divisor: 250 mod 60 is 10, so 50 is
        // returned; an exact multiple returns 0.
        val remainder = mod(divisor)
        return if (remainder != 0L) divisor - remainder else remainder
    }

    companion object {
        const val DEFAULT_BAR_COUNT = 8
    }
}
