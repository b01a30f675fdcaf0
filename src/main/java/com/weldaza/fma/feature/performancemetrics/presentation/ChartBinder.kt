package com.weldaza.fma.feature.performancemetrics.presentation

import android.view.ViewGroup

/** Draws a chart of the given data into a container view. */
interface ChartBinder<T> {
    fun bind(container: ViewGroup, chartData: T)
}
