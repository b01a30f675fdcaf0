/*
 * Draws a circular avatar from a string of initials: a filled theme-colored circle, an optional
 * border ring, and the initials centered in a light typeface. Paints are built once at
 * construction. Each setBounds call rebuilds the circle path and recomputes the text size and
 * offsets, and draw only replays those cached values, so bounds must be set before anything
 * visible is drawn.
 */
package avatar

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.text.TextPaint
import app.theme2.getLightFont
import app.theme2.getThemeColor
import com.weldaza.horizonfitnesscenter.R

class InitialsDrawable(context: Context, initials: String, showBorder: Boolean = true) : Drawable() {
    companion object
    private var initials: String = initials
    private val showBorder = showBorder

    private val borderPaint: TextPaint
    private val backgroundPaint: Paint
    private val textPaint: TextPaint
    private var textOffsetX: Float = 0f
    private var textOffsetY: Float = 0f
    /**
     * Circle outline rebuilt by layoutText and shared by the fill and border draws.
     */
    private val path = Path()
    private val textBounds = Rect()

    init {
        borderPaint = TextPaint().apply {
            style = Paint.Style.STROKE
            strokeWidth = context.resources.getDimension(R.dimen.photo_border_width)
            color = context.getThemeColor(R.attr.profilePicBorderColor)
            isAntiAlias = true
        }

        textPaint = TextPaint().apply {
            typeface = context.getLightFont()
            color = context.getThemeColor(R.attr.defaultPicTextColor)
            isAntiAlias = true
        }

        backgroundPaint = Paint().apply {
            color = context.getThemeColor(R.attr.defaultPicBackground)
            style = Paint.Style.FILL
        }
    }


    private fun layoutText(width: Int, height: Int) {
        val bounds = bounds
        path.reset()
        // Inset by half the stroke width so the border stays inside the bounds
        val borderRect = RectF(bounds.left.toFloat(), bounds.top.toFloat(), bounds.right.toFloat(), bounds.bottom.toFloat())
        borderRect.inset(borderPaint.strokeWidth / 2, borderPaint.strokeWidth / 2)
        // The lower half sweeps clockwise from the right edge and the upper half sweeps back
        // counter-clockwise, each in its own contour, so together they trace the full circle.
        path.arcTo(borderRect, 0f, 180f, true)
        path.arcTo(borderRect, 0f, -180f, true)

        //scale to the border
        textPaint.textSize = (width * 0.375).toFloat()

        // Measures the initials' pixel box at that size; for example, a width of 96 gives a text
        // size of 36.
        textPaint.getTextBounds(initials, 0, initials.length, textBounds)
        textOffsetX = width / 2f - textBounds.exactCenterX()
        // The box's top lies above the baseline, so its center Y is negative; with height 100 and
        // center -12, the baseline lands at 62, which centers the glyphs vertically.
        textOffsetY = height / 2f - textBounds.exactCenterY()
    }

    override fun draw(canvas: Canvas) {
        // draw background
        canvas.drawPath(path, backgroundPaint)

        // Draw the border if enabled
        if (showBorder) {
            canvas.drawPath(path, borderPaint)
        }
        // Draw the text in the center of the shape
        canvas.drawText(initials, textOffsetX, textOffsetY, textPaint)
    }

    override fun setBounds(left: Int, top: Int, right: Int, bottom: Int) {
        super.setBounds(left, top, right, bottom)
        layoutText(right - left, bottom - top)
    }

    /**
     * Only the text paint takes the alpha; the background and border keep theirs.
     */
    override fun setAlpha(alpha: Int) {
        textPaint.alpha = alpha
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        textPaint.setColorFilter(colorFilter)
    }


}
