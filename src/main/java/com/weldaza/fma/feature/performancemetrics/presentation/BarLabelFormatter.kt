/*
 * Formats a chart value with the map entry for its integer-truncated value, so 2.7 uses key 2;
 * values without an entry get the default formatting.
 */
package com.weldaza.fma.feature.performancemetrics.presentation

import com.github.mikephil.charting.formatter.ValueFormatter

class BarLabelFormatter(private val map: HashMap<Int, String>) : ValueFormatter() {
    override fun getFormattedValue(value: Float): String {
        return if (map.containsKey(value.toInt())) {
            map[value.toInt()] ?: super.getFormattedValue(value)
        } else {
            super.getFormattedValue(value)
        }
    }
}
