// Stand-in for Mindbody's liability waiver image helpers (not served by any registry), written from this app's callers.
package com.mindbodyonline.android.views

import android.graphics.Bitmap
import android.graphics.Canvas
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.view.View
import kotlin.math.max
import kotlin.math.roundToInt

object WaiverUtils {

    /** Draws [view] (the signature area) into a bitmap scaled to [width] pixels wide, keeping its aspect ratio. */
    @JvmStatic
    fun createSignatureBackgroundBitmap(view: View, width: Int, config: Bitmap.Config): Bitmap {
        val scale = width.toFloat() / max(view.width, 1)
        val height = max((view.height * scale).roundToInt(), 1)
        val bitmap = Bitmap.createBitmap(width, height, config)
        val canvas = Canvas(bitmap)
        canvas.scale(scale, scale)
        view.draw(canvas)
        return bitmap
    }

    /** Renders [text] wrapped to [width] pixels, with a text size of [textSize] pixels, on a [backgroundColor] bitmap. */
    @JvmStatic
    fun writeTextInBitmap(
        text: CharSequence?,
        backgroundColor: Int,
        textColor: Int,
        width: Int,
        textSize: Int,
        config: Bitmap.Config,
    ): Bitmap {
        val paint = TextPaint(TextPaint.ANTI_ALIAS_FLAG).apply {
            color = textColor
            this.textSize = textSize.toFloat()
        }
        val content = text ?: ""
        val layout = StaticLayout.Builder.obtain(content, 0, content.length, paint, width)
            .setAlignment(Layout.Alignment.ALIGN_NORMAL)
            .build()
        val bitmap = Bitmap.createBitmap(width, max(layout.height, 1), config)
        val canvas = Canvas(bitmap)
        canvas.drawColor(backgroundColor)
        layout.draw(canvas)
        return bitmap
    }

    /** Stacks [top] above [bottom] in a new bitmap as wide as the wider of the two. */
    @JvmStatic
    fun mergeBothBitmapsVertically(top: Bitmap, bottom: Bitmap, config: Bitmap.Config): Bitmap {
        val merged = Bitmap.createBitmap(max(top.width, bottom.width), top.height + bottom.height, config)
        val canvas = Canvas(merged)
        canvas.drawBitmap(top, 0f, 0f, null)
        canvas.drawBitmap(bottom, 0f, top.height.toFloat(), null)
        return merged
    }
}
