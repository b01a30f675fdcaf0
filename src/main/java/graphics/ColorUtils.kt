package graphics

import android.graphics.Color
import kotlin.math.min

/**
 * Lightens this color int by adding the given [percentage] to its
 * HSV value; the resulting value is capped at 1.
 *
 * The [percentage] should be in the range [0, 1], but this isn't checked.
 */
internal fun Int.lightenColor(percentage: Float): Int {
    val hsv = FloatArray(3)
    Color.colorToHSV(this, hsv)
    return hsv.lightenHsv(percentage).let(Color::HSVToColor)
}

/**
 * Returns a copy of this hsv-ordered [FloatArray] lightened by the given [percentage].
 */
internal fun FloatArray.lightenHsv(percentage: Float): FloatArray {
    return copyOf().apply {
        set(index = 2, value = min(percentage + this@lightenHsv[2], 1f))
    }
}
