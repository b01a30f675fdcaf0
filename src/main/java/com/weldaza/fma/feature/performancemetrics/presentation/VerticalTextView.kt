/*
 * A text view that draws its text uppercased and turned 270 degrees, so it reads from bottom to
 * top. onMeasure measures with the width and height specs swapped and stores the result. onDraw
 * then uses those stored sizes to move the canvas origin before rotating.
 */
package com.weldaza.fma.feature.performancemetrics.presentation

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

class VerticalTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = android.R.attr.textViewStyle,
) : AppCompatTextView(context, attrs, defStyle) {

    private val _bounds = Rect()
    private var _measuredHeight = 0
    private var _measuredWidth = 0

    override fun onDraw(canvas: Canvas) {
        canvas ?: return

        canvas.save()
        // The origin moves to the bottom-right corner. After the 270-degree turn, x points up the
        // view and y points to the right.
        canvas.translate(_measuredWidth.toFloat(), _measuredHeight.toFloat())
        canvas.rotate(270f)
        val paint = paint
        paint.color = currentTextColor
        val outputText = text.toString().uppercase()
        gravity = Gravity.CENTER
        paint.getTextBounds(outputText, 0, outputText.length, _bounds)
        val xOffset = 0f
        // With a view 40 wide and text bounds 20 high, this is (20-40)/2 = -10, placing the
        // baseline 10 px left of the right edge.
        val yOffset = ((_bounds.height() - _measuredWidth) / 2).toFloat()
        canvas.drawText(outputText, xOffset, yOffset, paint)
        canvas.restore()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Swapping the specs lets the parent's height limit the text's length, so the view takes
        // the size of horizontal text laid on its side.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec)
        _measuredHeight = measuredWidth
        _measuredWidth = measuredHeight
        // These swapped sizes become the real dimensions. They are kept for onDraw, which sees 0
        // and 0 if it runs before any measure.
        setMeasuredDimension(_measuredWidth, _measuredHeight)
    }

}
