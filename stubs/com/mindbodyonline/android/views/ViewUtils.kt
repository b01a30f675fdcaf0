// Stand-in for Mindbody's view helpers (not served by any registry), written from this app's callers.
package com.mindbodyonline.android.views

import android.content.Context
import android.util.TypedValue
import kotlin.math.roundToInt

object ViewUtils {
    /** Converts density-independent pixels to pixels for the context's display. */
    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics).roundToInt()
}
