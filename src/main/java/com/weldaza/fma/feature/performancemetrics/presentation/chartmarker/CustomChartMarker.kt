/*
 * Abstract MPAndroidChart marker base that draws a white, shadowed speech-balloon shape with an
 * arrow, then the inflated marker layout on top of it. Subclasses only fill the layout's text in
 * refreshContent. draw() builds the balloon from the view's measured width and height, so it
 * relies on the content already being measured and laid out. The balloon is placed so that the
 * arrow tip lands exactly on (posX, posY).
 */
package com.weldaza.fma.feature.performancemetrics.presentation.chartmarker

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.utils.MPPointF

abstract class CustomChartMarker(context: Context, layoutId: Int) : MarkerView(context, layoutId) {

    // Draws a white, shadowed balloon behind the marker with an arrow pointing at the highlighted
    // position; the balloon is shifted horizontally to stay on screen and flipped above or below the point.
    override fun draw(canvas: Canvas?, posX: Float, posY: Float) {
        if (canvas == null) return

        // The save count lets restoreToCount undo the translate below, so later chart drawing is
        // not offset.
        val save: Int = canvas.save()
        val h: Float = height.toFloat()
        val w: Float = width.toFloat()
        val points = PointF(10f, 10f)
        val points2 = PointF(10f, h - 10f)
        val points3 = PointF(w - 10f, h - 10f)
        val points4 = PointF(w - 10f, 10f)
        val points5 = PointF()
        val points6 = PointF()
        val points7 = PointF()
        // The outline is a 10px-inset rectangle traced clockwise (top-left, bottom-left,
        // bottom-right, top-right) and closed on top-left; the three arrow points are inserted
        // into one edge below.
        val al = mutableListOf(points, points2, points3, points4, points)
        val displayMetrics = resources.displayMetrics
        val lengthMarker = 20f
        val lengthArrow = 10f
        val boomMaxScreenX = displayMetrics.widthPixels
        val curBoomX = posX + width
        val mpPointF = MPPointF().apply {
            // Example with width 200 and screen 1080: posX 950 gives 1150 > 1080, so x = -200 and
            // the balloon spans 750..950. posX 100 gives -100 < 0, so x = 0. Otherwise the balloon
            // is centred on posX.
            x = when {
                curBoomX > boomMaxScreenX -> -width.toFloat()
                (posX - width) < 0 -> 0f
                else -> -width.toFloat() / 2
            }
        }
        var boomY = lengthMarker
        // If there is room above the point, the balloon is drawn above it and the arrow is spliced
        // into the bottom edge. Otherwise the balloon is drawn 20px below and the arrow is spliced
        // into the top edge.
        if (posY > height) {
            boomY = -height - lengthMarker
            points7.set(w / 2 - lengthArrow * 2, h - 10f)
            al.add(2, points7)
            // The tip at (-x, height+20) maps back to (posX, posY) after the translate.
            points5.set(-mpPointF.x, -boomY)
            al.add(3, points5)
            points6.set(w / 2 + lengthArrow * 2, h - 10f)
            al.add(4, points6)
        } else {
            // These points are inserted after top-right, so the top edge runs right to left: right
            // base, tip, left base.
            points6.set(w / 2 + lengthArrow * 2, 10f)
            al.add(4, points6)
            points5.set(-mpPointF.x, -lengthMarker)
            al.add(5, points5)
            points7.set(w / 2 - lengthArrow * 2, 10f)
            al.add(6, points7)
        }
        mpPointF.y = boomY

        val path = Path().apply { fillType = Path.FillType.EVEN_ODD }

        path.moveTo(al[0].x, al[0].y)
        for (p in al) {
            path.lineTo(p.x, p.y)
        }
        path.close()

        canvas.translate(posX + mpPointF.x, posY + mpPointF.y)

        val paint2 = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            strokeWidth = 15f
            color = Color.WHITE
            style = Paint.Style.FILL
            isAntiAlias = true
            setShadowLayer(15f, 0f, 0f, Color.BLACK)
        }
        canvas.drawPath(path, paint2)

        // This draws the marker's own view content at the translated origin, over the balloon.
        draw(canvas)

        canvas.restoreToCount(save)
    }
}
