/*
 * Rebuilds the activity's navigation arguments from a Bundle by reading the single optional
 * screen-arguments entry, which becomes null when the key is absent. The static fromBundle is the
 * entry point, and it checks that the argument type can be carried in a Bundle before reading the
 * entry.
 */
package com.weldaza.fma.feature.performancemetrics.presentation

import android.os.Bundle
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import androidx.navigation.NavArgs
import com.weldaza.fma.feature.performancemetrics.presentation.state.PerformanceMetricsScreenArgs
import java.io.Serializable

@StabilityInferred(parameters = 0)
data class PerformanceMetricsActivityArgs(
    val performanceMetricsScreenArgs: PerformanceMetricsScreenArgs? = null,
) : NavArgs {
    companion object {
        @Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "DEPRECATION")
        @JvmStatic
        fun fromBundle(bundle: Bundle): PerformanceMetricsActivityArgs {
            // Uses this class's loader so the Bundle can unmarshal the stored screen arguments.
            bundle.classLoader = PerformanceMetricsActivityArgs::class.java.classLoader
            val __performanceMetricsScreenArgs : PerformanceMetricsScreenArgs?
            if (bundle.containsKey("performanceMetricsScreenArgs")) {
                // Only Parcelable or Serializable types are read; any other type fails with
                // UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(PerformanceMetricsScreenArgs::class.java) ||
                        Serializable::class.java.isAssignableFrom(PerformanceMetricsScreenArgs::class.java)) {
                    __performanceMetricsScreenArgs = bundle.get("performanceMetricsScreenArgs") as PerformanceMetricsScreenArgs?
                } else {
                    throw UnsupportedOperationException("${PerformanceMetricsScreenArgs::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // A missing key yields null, matching the constructor default.
                __performanceMetricsScreenArgs = null
            }
            return PerformanceMetricsActivityArgs(__performanceMetricsScreenArgs)
        }
    }
}
