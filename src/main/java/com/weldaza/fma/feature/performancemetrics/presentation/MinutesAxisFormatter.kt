/*
 * Formats an axis value by rounding it up to whole seconds, so 2.1 becomes 3, and showing that as
 * a clock-style duration.
 */
package com.weldaza.fma.feature.performancemetrics.presentation

import com.github.mikephil.charting.formatter.ValueFormatter
import app.datetime.DurationFormatter
import kotlin.math.ceil

class MinutesAxisFormatter : ValueFormatter() {
    override fun getFormattedValue(value: Float): String {
        val seconds = ceil(value.toDouble()).toLong()

        return DurationFormatter.formatClockDuration(seconds)
    }
}
