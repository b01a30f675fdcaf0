/*
 * Builds a heart-rate line chart from a view state and adds it to a container. bind inflates the
 * layout, sets the title and vertical labels, and then either shows a no-data message or hands off
 * to bindChart. bindChart plots the breakdown values against their positions and sizes both axes.
 * It then gives the CustomLineChartRenderer the zone thresholds and a map from zone ranges to
 * colors. XAxisValueFormatter turns each x position into a clock-duration label.
 */
package com.weldaza.fma.feature.performancemetrics.presentation

import android.graphics.Color
import android.util.Range
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.toColorInt
import app.binding2.LineChartMetricsBinding
import com.weldaza.horizonfitnesscenter.R
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import app.datetime.DurationFormatter
import kotlin.math.ceil
import kotlin.math.floor
import chart.marker.createBpmMarker
import chart.marker.createRpmMarker
import app.schedule.CadenceUnit
import app.metrics5.HeartRateLineChartViewState

/**
 * A chart binder for metrics who want to bind themself to View instances.
 */
internal class MetricsChartBinder : ChartBinder<HeartRateLineChartViewState> {

    override fun bind(container: ViewGroup, chartData: HeartRateLineChartViewState) {
        val context = container.context
        // The binding is inflated without a parent and then added, so each call appends one more
        // chart view to the container.
        val chartBinding = LineChartMetricsBinding.inflate(LayoutInflater.from(context))
        container.addView(chartBinding.root)
        chartBinding.footerText.text = context.getString(R.string.time_in_zones)
        chartBinding.verticalLabel.apply {
            text = context.getString(chartData.graphLabel)
            contentDescription = context.getString(chartData.graphLabelDescription)
        }
        chartBinding.title.apply {
            text = context.getString(chartData.graphLabel)
            contentDescription = context.getString(chartData.graphLabelDescription)
        }

        // When the state is empty, no data set is assigned, so the chart only draws the black
        // no-data text.
        if (chartData.isEmpty) {
            chartBinding.lineChart.apply {
                setNoDataText(context.getString(R.string.no_data_available_yet_label))
                setNoDataTextColor(Color.BLACK)
            }
        } else {
            bindChart(chartData, chartBinding)
        }
    }

    private fun bindChart(
        metricsData: HeartRateLineChartViewState,
        binding: LineChartMetricsBinding
    ) {
        val entries = ArrayList<Entry>()

        // The x value is the list position and the y value is the reading, e.g. breakdown [90,
        // 110, 120] gives points (0,90), (1,110), (2,120).
        metricsData.heartRateBreakdown.forEachIndexed { index, entry ->
            entries.add(Entry(index.toFloat(), entry.toFloat()))
        }

        val land = LineDataSet(entries, "")
        land.setLineWidth(2f)
        land.circleRadius = 3f
        land.circleHoleRadius = 1.5f
        land.setDrawValues(false)
        land.setDrawCircles(false)

        val dataSets = ArrayList<ILineDataSet>()
        dataSets.add(land)
        val data = LineData(dataSets)

        binding.lineChart.apply {
            this.data = data

            xAxis.apply {
                val count = entries.size
                val granularity = 3f
                // The last x position, since positions start at 0.
                val time = count - 1f
                position = XAxis.XAxisPosition.BOTTOM

                setDrawGridLines(true)
                enableGridDashedLine(30f, 25f, 1f)

                setGranularityEnabled(true)
                setGranularity(granularity)
                axisMinimum = 0f
                // Round the axis end up to the next multiple of the label step.
                val axisMax: Float = if (time % granularity > 0) {
                    // With 11 entries, time is 10 and 10 % 3 = 1, so groupCount = floor(3.33) + 1
                    // = 4 and the axis ends at 12. With 10 entries, time is 9, so the axis ends at
                    // 9.
                    val groupCount: Float = floor(time / granularity) + 1

                    groupCount * granularity
                } else {
                    time
                }

                axisMaximum = axisMax
                valueFormatter = XAxisValueFormatter()
            }

            axisLeft.apply {
                // Forces exactly one y label per zone value.
                setLabelCount(metricsData.heartRateZones.size, true)
                removeAllLimitLines()
                setGranularityEnabled(true)

                if (metricsData.heartRateZones.isNotEmpty()) {
                    // Reads the second zone value as the label step, so this branch expects at
                    // least two zone values.
                    setGranularity(metricsData.heartRateZones[1])
                    val last = metricsData.heartRateZones[metricsData.heartRateZones.size - 1]
                    axisMinimum = 0f
                    // The top is the larger of the last zone value and the highest reading, e.g.
                    // zones ending at 180 with a peak of 195 give 195, and a peak of 150 gives
                    // 180. An empty breakdown falls back to the last zone value.
                    val yAxisMax: Float = metricsData.heartRateBreakdown.maxOrNull()?.let {
                        if (last > it) {
                            last
                        } else {
                            it.toFloat()
                        }
                    } ?: last

                    axisMaximum = yAxisMax

                    setLabelCount(metricsData.heartRateZones.size, true)
                }
            }
            axisLeft.setDrawGridLines(false)
            axisRight.isEnabled = false
            (renderer as CustomLineChartRenderer).apply {
                this.thresholds.clear()
                this.thresholds.addAll(metricsData.heartRateZones)
            }

            val maxAxis = Float.MAX_VALUE

            (renderer as CustomLineChartRenderer).apply {
                this.rangeColorMap.clear()
            }
            // Each zone range gets its color; the last zone also covers everything above it.
            val rangesMap = HashMap<Range<Float>, Int>()
            // Pairs consecutive zone values, e.g. zones [60, 100, 140] with colors [a, b] map
            // [60,100] to a and [100,140] to b. On the last pair, [140, Float.MAX_VALUE] also gets
            // b. Range throws if a lower bound exceeds its upper bound, so zone values must
            // ascend.
            for (x in 0 until metricsData.heartRateZones.size - 1) {
                rangesMap[
                    Range(
                        metricsData.heartRateZones[x],
                        metricsData.heartRateZones[x + 1]
                    )
                ] = metricsData.heartRateZoneColors[x].toColorInt()
                if (x == metricsData.heartRateZones.size - 2) {
                    rangesMap[
                        Range(
                            metricsData.heartRateZones[x + 1],
                            maxAxis
                        )
                    ] = metricsData.heartRateZoneColors[x].toColorInt()
                }
            }

            (renderer as CustomLineChartRenderer).apply {
                // This replaces the map object; the clear above only emptied the previous one.
                this.rangeColorMap = rangesMap
            }

            this.description.isEnabled = false
            this.setDrawGridBackground(false)
            this.setPinchZoom(false)
            this.setScaleEnabled(false)
            this.legend.isEnabled = false
            this.maxHighlightDistance = 30f
            this.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            // Only BPM gets the BPM marker; every other unit gets the RPM marker.
            marker = if (metricsData.graphType == CadenceUnit.BPM) {
                createBpmMarker(binding.root.context, R.layout.view_custom_chart_marker)
            } else {
                createRpmMarker(binding.root.context, R.layout.view_custom_chart_marker)
            }

            // At most 15 x positions are visible at once.
            this.setVisibleXRangeMaximum(15f)
            this.animateX(750)
            // Fills the state's description string with the average and maximum heart rate.
            contentDescription = context?.getString(
                metricsData.graphDescriptionResource,
                metricsData.avgHeartRate,
                metricsData.maxHeartRate
            )
            this.invalidate()
        }
    }

    private class XAxisValueFormatter : ValueFormatter() {
        /**
         * Rounds fractional axis positions up before formatting, e.g. 2.4 becomes 3.
         */
        override fun getFormattedValue(value: Float): String = ceil(value).toLong()
            .let { DurationFormatter.formatClockDuration(it) }
    }
}
