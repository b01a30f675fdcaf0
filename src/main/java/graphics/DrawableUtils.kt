package graphics

import image.BitmapImages
import androidx.compose.ui.graphics.ImageBitmap
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.annotation.AttrRes
import app.theme2.getThemeColor

/**
 * Tints all of the [Drawable]s in this array with the theme color of [colorAttribute].
 *
 * @param context the context from which to retrieve the theme color.
 * @param colorAttribute the theme color attribute ID to use for the tint.
 */
fun Array<out Drawable?>.tintAll(context: Context, @AttrRes colorAttribute: Int) {
    forEach { tintable ->
        val tint = context.getThemeColor(colorAttribute)
        tintable?.setTint(tint)
    }
}

/**
 * Converts this [Drawable] to an [ImageBitmap] with the specified
 * [width] and [height].
 */
fun Drawable.drawToImage(width: Int, height: Int): ImageBitmap {
    val drawable = this
    val canvas = Canvas()
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    canvas.setBitmap(bitmap)

    drawable.setBounds(0, 0, width, height)
    drawable.draw(canvas)

    return BitmapImages.fromBitmap(bitmap)
}

/**
 * Converts this [Drawable] to an [ImageBitmap].
 */
fun Drawable.toImage(): ImageBitmap {
    val drawable = this
    return drawable.drawToImage(
        width = drawable.intrinsicWidth,
        height = drawable.intrinsicHeight,
    )
}
