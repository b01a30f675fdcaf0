/*
 * Builds an RpmLineChartMarker from only a context and a layout resource, fixing the other
 * constructor arguments to null and zeros.
 */
package chart.marker

import android.content.Context
import androidx.annotation.LayoutRes
import com.weldaza.fma.feature.performancemetrics.presentation.chartmarker.RpmLineChartMarker

fun createRpmMarker(context: Context, @LayoutRes layoutId: Int): RpmLineChartMarker {
  return RpmLineChartMarker(context, null, 0, 0, layoutId)
}
