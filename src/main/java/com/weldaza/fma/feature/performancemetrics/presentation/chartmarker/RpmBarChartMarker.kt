/*
 * Bar-chart marker that treats an entry's x as a key into markerDisplayData for the rate label,
 * and its y as a duration.
 */
package com.weldaza.fma.feature.performancemetrics.presentation.chartmarker

import android.content.Context
import android.widget.TextView
import app.datetime.DurationFormatter
import com.weldaza.horizonfitnesscenter.R
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight

class RpmBarChartMarker(
    context: Context,
    layoutId: Int,
    private val markerDisplayData: Map<Int, String>
) : CustomChartMarker(context, layoutId) {

    override fun refreshContent(e: Entry?, highlight: Highlight?) {
        findViewById<TextView>(R.id.rate)!!.text =
            context.getString(R.string.rpm_rate, markerDisplayData[e?.x?.toInt()])

        // A null entry is shown as a duration of 0.
        val duration = DurationFormatter.formatClockDuration(e?.y?.toLong() ?: 0)
        findViewById<TextView>(R.id.duration)!!.text =
            context.getString(R.string.duration, duration)

        // The superclass measures and lays out the view after the texts change, which gives draw()
        // its width and height.
        super.refreshContent(e, highlight)
    }
}
