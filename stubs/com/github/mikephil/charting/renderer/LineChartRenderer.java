// Stand-in for MPAndroidChart (not served by any registry): only the members this app calls.
package com.github.mikephil.charting.renderer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** Draws straight lines between the entries of each set, an optional fill below them and a circle on each entry. */
public class LineChartRenderer extends DataRenderer {

    /** The entry indices of a set to draw: from min over range (range shrinks while the x animation runs). */
    public class XBounds {
        public int min;
        public int max;
        public int range;

        public void set(LineDataProvider chart, ILineDataSet dataSet) {
            // Always spans the whole set in this stub; MPAndroidChart narrows min and max to the
            // entries inside the visible x range.
            min = 0;
            max = Math.max(dataSet.getEntryCount() - 1, 0);
            range = (int) ((max - min) * mAnimator.getPhaseX());
        }
    }

    protected LineDataProvider mChart;
    protected Paint mCirclePaintInner;
    protected XBounds mXBounds = new XBounds();
    /** Canvas of an off-screen bitmap for dashed lines; the bitmap is drawn onto the chart after the lines. */
    protected Canvas mBitmapCanvas;
    private Bitmap mDrawBitmap;

    public LineChartRenderer(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
        mCirclePaintInner = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCirclePaintInner.setStyle(Paint.Style.FILL);
        mCirclePaintInner.setColor(Color.WHITE);
    }

    @Override
    public void drawData(Canvas c) {
        int width = (int) mViewPortHandler.getChartWidth();
        int height = (int) mViewPortHandler.getChartHeight();
        if (width <= 0 || height <= 0) {
            return;
        }
        if (mDrawBitmap == null || mDrawBitmap.getWidth() != width || mDrawBitmap.getHeight() != height) {
            releaseBitmap();
            mDrawBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            mBitmapCanvas = new Canvas(mDrawBitmap);
        }
        mDrawBitmap.eraseColor(Color.TRANSPARENT);
        for (ILineDataSet set : mChart.getLineData().getDataSets()) {
            if (set.isVisible() && set.getEntryCount() > 0) {
                // A fixed 2-pixel stroke and plain straight segments for every set; MPAndroidChart
                // takes the set's line width and also draws stepped and cubic modes.
                mRenderPaint.setStrokeWidth(2f);
                mRenderPaint.setColor(set.getColor(0));
                drawLinear(c, set);
            }
        }
        c.drawBitmap(mDrawBitmap, 0, 0, null);
        // Circles are drawn here as part of the data pass; MPAndroidChart draws them later, in
        // drawExtras.
        drawCircles(c);
    }

    protected void drawLinear(Canvas c, ILineDataSet dataSet) {
        Canvas canvas = dataSet.isDashedLineEnabled() ? mBitmapCanvas : c;
        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
        float phaseY = mAnimator.getPhaseY();
        mRenderPaint.setStyle(Paint.Style.STROKE);
        mXBounds.set(mChart, dataSet);
        if (dataSet.isDrawFilledEnabled()) {
            drawLinearFill(c, dataSet, trans, mXBounds);
        }
        float[] points = new float[4];
        for (int j = mXBounds.min; j < mXBounds.min + mXBounds.range; j++) {
            Entry from = dataSet.getEntryForIndex(j);
            Entry to = dataSet.getEntryForIndex(j + 1);
            if (from == null || to == null) {
                break;
            }
            points[0] = from.getX();
            points[1] = from.getY() * phaseY;
            points[2] = to.getX();
            points[3] = to.getY() * phaseY;
            trans.pointValuesToPixel(points);
            mRenderPaint.setColor(dataSet.getColor(j));
            canvas.drawLines(points, 0, 4, mRenderPaint);
        }
    }

    /** Fills the area between the line and the bottom of the content area, translucent in the set's color. */
    protected void drawLinearFill(Canvas c, ILineDataSet dataSet, Transformer trans, XBounds bounds) {
        // The fill reaches the content bottom in the set's first line color at alpha 85;
        // MPAndroidChart uses the fill formatter's line and the set's own fill color and alpha.
        float bottom = mViewPortHandler.getContentRect().bottom;
        float phaseY = mAnimator.getPhaseY();
        Path path = new Path();
        float[] point = new float[2];
        float lastX = 0f;
        for (int j = bounds.min; j <= bounds.min + bounds.range; j++) {
            Entry e = dataSet.getEntryForIndex(j);
            if (e == null) {
                break;
            }
            point[0] = e.getX();
            point[1] = e.getY() * phaseY;
            trans.pointValuesToPixel(point);
            if (j == bounds.min) {
                path.moveTo(point[0], bottom);
            }
            path.lineTo(point[0], point[1]);
            lastX = point[0];
        }
        if (path.isEmpty()) {
            return;
        }
        path.lineTo(lastX, bottom);
        path.close();
        Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
        fill.setStyle(Paint.Style.FILL);
        fill.setColor(dataSet.getColor(0));
        fill.setAlpha(85);
        c.drawPath(path, fill);
    }

    protected void drawCircles(Canvas c) {
        mRenderPaint.setStyle(Paint.Style.FILL);
        float phaseY = mAnimator.getPhaseY();
        float[] point = new float[2];
        for (ILineDataSet set : mChart.getLineData().getDataSets()) {
            if (!set.isVisible() || !set.isDrawCirclesEnabled() || set.getEntryCount() == 0) {
                continue;
            }
            mCirclePaintInner.setColor(set.getCircleHoleColor());
            Transformer trans = mChart.getTransformer(set.getAxisDependency());
            boolean drawHole = set.isDrawCircleHoleEnabled() && set.getCircleHoleRadius() < set.getCircleRadius();
            mXBounds.set(mChart, set);
            for (int j = mXBounds.min; j <= mXBounds.min + mXBounds.range; j++) {
                Entry e = set.getEntryForIndex(j);
                if (e == null) {
                    break;
                }
                point[0] = e.getX();
                point[1] = e.getY() * phaseY;
                trans.pointValuesToPixel(point);
                if (!mViewPortHandler.isInBoundsRight(point[0])) {
                    break;
                }
                if (!mViewPortHandler.isInBoundsLeft(point[0]) || !mViewPortHandler.isInBoundsY(point[1])) {
                    continue;
                }
                // Circles take the line colors here; MPAndroidChart uses the set's separate circle
                // colors.
                mRenderPaint.setColor(set.getColor(j));
                c.drawCircle(point[0], point[1], set.getCircleRadius(), mRenderPaint);
                if (drawHole) {
                    c.drawCircle(point[0], point[1], set.getCircleHoleRadius(), mCirclePaintInner);
                }
            }
        }
    }

    /** Frees the off-screen bitmap (e.g. when the chart leaves the window); it is made again on the next draw. */
    public void releaseBitmap() {
        if (mBitmapCanvas != null) {
            mBitmapCanvas.setBitmap(null);
            mBitmapCanvas = null;
        }
        if (mDrawBitmap != null) {
            mDrawBitmap.recycle();
            mDrawBitmap = null;
        }
    }
}
