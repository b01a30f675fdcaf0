package com.weldaza.fma.views.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import com.weldaza.horizonfitnesscenter.R
import graphics.lightenColor
import app.theme2.getThemeColor

class ProfileBackgroundView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) :
    View(context, attributeSet, defStyleAttr) {

    private val paint = Paint()
    private val path = Path()
    private var sideY = 0f
    private var curveY = 0f

    // lighter shade of the brand color, used at the bottom end of the gradient
    @ColorInt
    private val adjustedBrandColor: Int

    init {
        paint.style = Paint.Style.FILL
        val brandColor = context.getThemeColor(R.attr.brandColor)
        paint.color = brandColor
        adjustedBrandColor = brandColor.lightenColor(DEFAULT_BRIGHTNESS)
    }

    override fun onDraw(canvas: Canvas) {
        path.apply {
            reset()
            // curved lower edge from left to right, then back along the top edge
            moveTo(0f, sideY)
            cubicTo(0f, sideY, width / 2f, curveY, width.toFloat(), sideY)
            lineTo(width.toFloat(), 0f)
            lineTo(0f, 0f)
            lineTo(0f, sideY)
        }

        canvas.drawPath(path, paint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        sideY = SIDE_HEIGHT_FRACTION * height
        curveY = CONTROL_POINT_HEIGHT_FRACTION * height
        paint.shader =
            LinearGradient(
                0f,
                0f,
                0f,
                h.toFloat(),
                paint.color,
                adjustedBrandColor,
                Shader.TileMode.CLAMP
            )
    }

    companion object {
        // fractions of the view height for the sides and for the curve's control point
        private const val SIDE_HEIGHT_FRACTION = 0.3f
        private const val CONTROL_POINT_HEIGHT_FRACTION = 0.7f

        // slightly lightens brand color
        private const val DEFAULT_BRIGHTNESS = 0.2f
    }
}
