/*
 * Turns a check-in id into a barcode bitmap as wide as the screen minus a fixed margin and shows
 * it in an ImageView. The image is cleared when there is no id or the id cannot be encoded.
 */
package app.barcode

import android.graphics.Bitmap
import android.graphics.Color
import android.widget.ImageView
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.weldaza.fma.core.domain.SubscriberClientCheckInId
import com.weldaza.horizonfitnesscenter.R
import java.util.Locale

/** Draws the member card barcode of a check-in id into an image view. */
object MemberCardBarcodeBinder {
    /**
     * Pixels taken off the display width. For example, a 1080-pixel-wide screen gives a
     * 1060-pixel-wide barcode.
     */
    private const val HORIZONTAL_MARGINS = 20

    @JvmStatic
    fun bind(view: ImageView, checkInId: SubscriberClientCheckInId?, format: BarcodeFormat) {
        val value = checkInId?.value
        // A null id or an empty value clears the image, so no earlier barcode stays visible.
        if (value.isNullOrEmpty()) {
            view.setImageDrawable(null)
            return
        }
        val resources = view.resources
        val width = resources.displayMetrics.widthPixels - HORIZONTAL_MARGINS
        val height = resources.getDimensionPixelSize(R.dimen.member_card_barcode_height)
        val bitmap = try {
            // Upper-casing with Locale.US keeps the encoded text the same on every device locale.
            val matrix = MultiFormatWriter().encode(
                formatValue(value, format).uppercase(Locale.US), format, width, height,
            )
            // Each matrix cell becomes one pixel: set cells are black and clear cells are white.
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply {
                for (x in 0 until width) {
                    for (y in 0 until height) {
                        setPixel(x, y, if (matrix.get(x, y)) Color.BLACK else Color.WHITE)
                    }
                }
            }
        } catch (e: WriterException) {
            null
        } catch (e: IllegalArgumentException) {
            null
        }
        view.setImageBitmap(bitmap)
    }

    // EAN codes need exactly 8 or 13 digits: the value is left-padded with zeros and cut to that length.
    private fun formatValue(value: String, format: BarcodeFormat): String = when (format) {
        // For example, "12345" becomes "00012345", and "1234567890" keeps its last eight digits,
        // "34567890".
        BarcodeFormat.EAN_8 -> value.padStart(8, '0').takeLast(8)
        BarcodeFormat.EAN_13 -> value.padStart(13, '0').takeLast(13)
        else -> value
    }
}
