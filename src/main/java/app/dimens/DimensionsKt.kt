/*
 * Converts a dp value to whole pixels using the display's density.
 */
package app.dimens

import android.util.DisplayMetrics
import kotlin.math.roundToInt

fun DisplayMetrics.dpToPx(dp: Int): Int {
    // Rounds to the nearest pixel; for example, density 2.75 and 10 dp give 27.5, which becomes
    // 28.
    return (density * dp).roundToInt()
}
