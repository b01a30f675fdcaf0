/*
 * Bundles a visit's ids, its preformatted class text and an optional activity record as a
 * Parcelable, for passing to the performance metrics screen.
 */
package com.weldaza.fma.feature.performancemetrics.presentation.state

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import fitness.metrics.ActivityEntity

/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Keep
@Parcelize
data class PerformanceMetricsScreenArgs(
    val siteId: Long,
    val visitId: Long,
    val className: String,
    val classDate: String,
    val classTime: String,
    val classDuration: String,
    val classDurationDescription: String,
    val activityEntity: ActivityEntity? = null
) : Parcelable
