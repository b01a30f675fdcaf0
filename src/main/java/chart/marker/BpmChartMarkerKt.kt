/*
 * Builds a BpmLineChartMarker from only a context and a layout resource, fixing the other
 * constructor arguments to null and zeros.
 */
package chart.marker

import android.content.Context
import androidx.annotation.LayoutRes
import com.weldaza.fma.feature.performancemetrics.presentation.chartmarker.BpmLineChartMarker

fun createBpmMarker(context: Context, @LayoutRes layoutId: Int): BpmLineChartMarker {
  return BpmLineChartMarker(context, null, 0, 0, layoutId)
}
