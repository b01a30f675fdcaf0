/*
 * Draws a line chart whose point circles and line segments are each colored by the entry of
 * rangeColorMap whose range holds the value. drawCircles keeps one PointBitmapCache per data set,
 * sized to its entry count; it paints a bitmap for each entry in the visible x bounds and copies
 * it onto the canvas, centered on the point's pixel position. drawLinear cuts each segment at
 * every value in thresholds that it crosses and converts each piece from chart values to pixels
 * before drawing it, so each piece takes its own range color. Callers fill rangeColorMap and
 * thresholds before a draw pass, and both methods read them.
 */
package com.weldaza.fma.feature.performancemetrics.presentation

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.Range
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider
import com.github.mikephil.charting.interfaces.datasets.IDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.renderer.LineChartRenderer
import com.github.mikephil.charting.utils.ViewPortHandler

class CustomLineChartRenderer(
    private val chart: LineDataProvider,
    private val animator: ChartAnimator,
    private val viewPortHandler: ViewPortHandler
) : LineChartRenderer(chart, animator, viewPortHandler) {

    /**
     * One bitmap cache per data set, looked up by the data set as a hash key and kept across draw
     * passes.
     */
    private val pointCaches: HashMap<IDataSet<*>, PointBitmapCache> = hashMapOf()
    /**
     * Scratch x,y pair reused for each entry; pointValuesToPixel overwrites it in place with pixel
     * coordinates.
     */
    private val pointValues = FloatArray(2)
    /**
     * Ranges match with the lower bound included and the upper bound excluded; when no range
     * matches, the color is -1.
     */
    var rangeColorMap: HashMap<Range<Float>, Int> = hashMapOf()
    /**
     * Y values in chart units at which drawLinear splits a segment, so the pieces on either side
     * of a threshold can differ in color.
     */
    val thresholds = mutableListOf<Float>()

    // With a second value given, the smaller of the two picks the range color.
    private fun colorForValue(high: Float, low: Float = -1.0F): Int {
        // -1 means no second value was given, so a real low of -1 is also ignored. Examples: (5,
        // 3) and (3, 5) both look up 3.
        val value = if (low != -1.0F && !(high < low)) low else high
        // With overlapping ranges, the match depends on HashMap key order.
        return rangeColorMap
            .keys
            .firstOrNull { range -> value >= range.lower && value < range.upper }
            ?.let { rangeColorMap[it] ?: -1 }
            ?: -1
    }

    override fun drawCircles(canvas: Canvas?) {
        mRenderPaint.style = Paint.Style.FILL
        val phaseY = mAnimator.phaseY
        pointValues[0] = 0f
        pointValues[1] = 0f
        val dataSets = mChart.lineData.dataSets
        val count = dataSets.size
        for (j in 0 until count) {
            val dataSet = dataSets[j]
            if (!dataSet.isVisible || !dataSet.isDrawCirclesEnabled || dataSet.entryCount == 0) continue
            mCirclePaintInner.color = dataSet.circleHoleColor
            val transformer = mChart.getTransformer(dataSet.axisDependency)
            val circleRadius = dataSet.circleRadius
            val circleHoleRadius = dataSet.circleHoleRadius
            // A hole is drawn only when its radius lies strictly between 0 and the circle radius.
            val drawCircleHole = dataSet.isDrawCircleHoleEnabled && circleHoleRadius < circleRadius && circleHoleRadius > 0f
            // The cut-out path is used only when the hole color equals this constant.
            val drawTransparentCircleHole = drawCircleHole && dataSet.circleHoleColor == 0x00112233
            var cache = pointCaches[dataSet]
            if (cache == null) {
                cache = PointBitmapCache()
                pointCaches[dataSet] = cache
            }
            // Allocates a new empty slot array only when the entry count has changed.
            cache.resize(dataSet)
            mXBounds.set(mChart, dataSet)
            // The range is inclusive at both ends; a missing entry ends the loop.
            for (i in mXBounds.min..mXBounds.min + mXBounds.range) {
                val e = dataSet.getEntryForIndex(i) ?: break
                pointValues[0] = e.x
                // The y value is scaled by the animation phase, so points move into place during
                // the animation.
                pointValues[1] = e.y * phaseY
                // The bitmap is colored from the unscaled e.y and is drawn before the bounds
                // checks, so off-screen entries also get a bitmap.
                cache.drawPointBitmap(dataSet, drawCircleHole, drawTransparentCircleHole, colorForValue(e.y), i)
                transformer.pointValuesToPixel(pointValues)
                // Entries are in x order, so once one point is past the right edge, every later
                // point is too.
                if (!mViewPortHandler.isInBoundsRight(pointValues[0])) break
                if (!mViewPortHandler.isInBoundsLeft(pointValues[0]) || !mViewPortHandler.isInBoundsY(pointValues[1])) continue
                val bitmap = cache.getBitmap(i) ?: continue
                // Offsetting by the radius centers the bitmap on the point.
                canvas!!.drawBitmap(bitmap, pointValues[0] - circleRadius, pointValues[1] - circleRadius, null)
            }
        }
    }

    override fun drawLinear(c: Canvas?, dataSet: ILineDataSet?) {
        if (dataSet == null) {
            return
        }
        // Dashed lines are drawn onto the renderer's bitmap canvas; other lines go straight onto
        // c.
        val drawingCanvas = if (dataSet.isDashedLineEnabled) this.mBitmapCanvas else c
        if (drawingCanvas == null) {
            return
        }
        val trans = mChart.getTransformer(dataSet.axisDependency)
        // Holds x1, y1, x2, y2 of the current segment in chart values.
        val dataPoints = FloatArray(4)
        val phaseY = mAnimator.phaseY
        val entryCount = dataSet.entryCount

        mRenderPaint.style = Paint.Style.STROKE
        mXBounds.set(mChart, dataSet)

        if (dataSet.isDrawFilledEnabled && entryCount > 0) {
            drawLinearFill(c, dataSet, trans, mXBounds)
        }

        for (j in mXBounds.min..mXBounds.min + mXBounds.range) {
            val entry = dataSet.getEntryForIndex(j) ?: continue
            dataPoints[0] = entry.x
            dataPoints[1] = entry.y * phaseY
            // The last index has no next entry, so its segment collapses to a single point.
            if (j < mXBounds.max) {
                dataSet.getEntryForIndex(j + 1)?.let {
                    dataPoints[2] = it.x
                    dataPoints[3] = it.y * phaseY
                } ?: break
            } else {
                dataPoints[2] = dataPoints[0]
                dataPoints[3] = dataPoints[1]
            }
            // Keeps the thresholds between the two endpoint y values (inclusive) and orders them
            // in the direction of travel. Example: thresholds [7, 3, 10] give [3, 7] for y 2→8 and
            // [7, 3] for y 8→2.
            val thresholdsInRange = arrayOf(dataPoints[1], dataPoints[3]).let {
                if (it[0] < it[1]) {
                    thresholds.filter { p -> it[0] <= p && p <= it[1] }.sorted()
                } else {
                    thresholds.filter { p -> it[1] <= p && p <= it[0] }.sortedDescending()
                }
            }

            // draw the line(s), split at each threshold crossed so every piece gets its range color
            if (thresholdsInRange.isNotEmpty()) {
                // copy always holds the part of the segment not yet drawn, in chart values.
                val copy = dataPoints.copyOf(4)
                thresholdsInRange.forEach {
                    val xStart = copy[0]
                    val yStart = copy[1]
                    val xEnd = copy[2]
                    val yEnd = copy[3]
                    // Solves the line equation for the x where y reaches the threshold. Example:
                    // (0,2)→(4,10) with threshold 6 has slope 2, so x = (6−2)/2 + 0 = 2. A flat or
                    // vertical segment uses xEnd instead.
                    val xThresh = if (xStart != xEnd && yStart != yEnd) {
                        (it - yStart) / ((yEnd - yStart) / (xEnd - xStart)) + xStart
                    } else {
                        xEnd
                    }

                    copy[0] = xStart
                    copy[1] = yStart
                    copy[2] = xThresh
                    copy[3] = it
                    // Colors the piece by the smaller of its start value and the threshold.
                    mRenderPaint.color = colorForValue(yStart, it)

                    // This converts copy to pixels in place, which is why the remaining part is
                    // reloaded from the saved locals below.
                    trans.pointValuesToPixel(copy)
                    drawingCanvas.drawLines(copy, 0, 4, mRenderPaint)

                    copy[0] = xThresh
                    copy[1] = it
                    copy[2] = xEnd
                    copy[3] = yEnd
                }

                // Draws the last piece, from the final crossing to the segment's end.
                mRenderPaint.color = colorForValue(copy[1], copy[3])
                trans.pointValuesToPixel(copy)
                drawingCanvas.drawLines(copy, 0, 4, mRenderPaint)
            } else {

                mRenderPaint.color = colorForValue(dataPoints[1], dataPoints[3])
                trans.pointValuesToPixel(dataPoints)
                drawingCanvas.drawLines(dataPoints, 0, 4, mRenderPaint)
            }
        }

        mRenderPaint.pathEffect = null
    }

    /**
     * Aliases so the nested cache can reach the renderer's paints.
     */
    private val CustomLineChartRenderer.holePaint get() = this.mCirclePaintInner
    private val CustomLineChartRenderer.circlePaint get() = this.mRenderPaint

    /**
     * Holds one bitmap slot per entry index of a single data set.
     */
    private inner class PointBitmapCache {

        private var bitmaps: Array<Bitmap?>? = null
        private val path = Path()

        fun drawPointBitmap(
            set: ILineDataSet,
            drawCircleHole: Boolean,
            drawTransparentCircleHole: Boolean,
            circleColor: Int,
            index: Int
        ) {
            val size = set.circleRadius
            val holeSize = set.circleHoleRadius
            // The side is 2.1 × the radius, truncated; for example, radius 4 gives 8.4, so 8 px.
            val bitmap = Bitmap.createBitmap(
                (size * 2.1).toInt(),
                (size * 2.1).toInt(),
                Bitmap.Config.ARGB_8888
            )
            // When no array has been allocated yet, the bitmap is not stored.
            bitmaps?.set(index, bitmap)
            val canvas = Canvas(bitmap)
            circlePaint.color = circleColor
            if (drawTransparentCircleHole) {
                // Begin path for circle with hole
                path.reset()
                // The outer circle runs clockwise and the inner one counter-clockwise, so under
                // the path's winding fill the inner area stays empty.
                path.addCircle(size, size, size, Path.Direction.CW)
                // Cut hole in path
                path.addCircle(size, size, holeSize, Path.Direction.CCW)
                // Fill in circle with hole
                canvas.drawPath(path, circlePaint)
            } else {
                canvas.drawCircle(
                    size,
                    size,
                    size,
                    circlePaint
                )

                if (drawCircleHole) {
                    canvas.drawCircle(
                        size,
                        size,
                        holeSize,
                        holePaint
                    )
                }
            }
        }

        /**
         * Sets up the cache, returns true if a change of cache was required.
         */
        fun resize(set: ILineDataSet): Boolean {
            val size: Int = set.entryCount

            if (bitmaps == null) {
                bitmaps = arrayOfNulls(size)
            } else if (bitmaps!!.size != size) {
                bitmaps = arrayOfNulls(size)
            } else {
                return false
            }
            return true
        }

        fun getBitmap(index: Int): Bitmap? {
            // The index wraps around the array size.
            return bitmaps?.let { it[index % it.size] }
        }
    }
}
