// Stand-in for MPAndroidChart (not served by any registry): only the members this app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.renderer.DataRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * A chart with x and y axes. It holds its data and settings, draws the data through its renderer, and on a tap
 * highlights the nearest entry and draws the marker over it. Axes, description and legend are kept but not drawn,
 * and it does not zoom or scroll.
 */
public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {
    protected T mData;
    protected ChartAnimator mAnimator;
    protected ViewPortHandler mViewPortHandler;
    protected DataRenderer mRenderer;

    private Transformer mTransformer;
    private XAxis mXAxis;
    private YAxis mAxisLeft;
    private YAxis mAxisRight;
    private ComponentBase mDescription;
    private ComponentBase mLegend;
    private String mNoDataText = "No chart data available.";
    private Paint mInfoPaint;
    private Paint mGridBackgroundPaint;
    private boolean mDrawGridBackground = false;
    private boolean mPinchZoom = false;
    private boolean mScaleEnabled = true;
    private boolean mDoubleTapToZoomEnabled = true;
    private boolean mDrawMarkers = true;
    private float mMaxHighlightDistanceDp = 500f;
    private float mVisibleXRangeMaximum = Float.MAX_VALUE;
    private MarkerView mMarker;
    private Highlight mHighlight;
    private Entry mHighlightedEntry;

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    protected void init() {
        mAnimator = new ChartAnimator(animation -> postInvalidate());
        mViewPortHandler = new ViewPortHandler();
        mTransformer = new Transformer(mViewPortHandler);
        mXAxis = new XAxis();
        mAxisLeft = new YAxis();
        mAxisRight = new YAxis();
        mDescription = new ComponentBase();
        mLegend = new ComponentBase();
        mInfoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mInfoPaint.setColor(Color.rgb(247, 189, 51));
        mInfoPaint.setTextAlign(Paint.Align.CENTER);
        mInfoPaint.setTextSize(12f * getResources().getDisplayMetrics().density);
        mGridBackgroundPaint = new Paint();
        mGridBackgroundPaint.setStyle(Paint.Style.FILL);
        mGridBackgroundPaint.setColor(Color.rgb(240, 240, 240));
    }

    public T getData() {
        return mData;
    }

    public void setData(T data) {
        mData = data;
        mHighlight = null;
        mHighlightedEntry = null;
        if (data != null) {
            data.notifyDataChanged();
        }
        invalidate();
    }

    public DataRenderer getRenderer() {
        return mRenderer;
    }

    public void setRenderer(DataRenderer renderer) {
        mRenderer = renderer;
    }

    /**
     * Returns one transformer for both axis dependencies, scaled to the left axis bounds.
     * MPAndroidChart keeps a separate transformer for each axis.
     */
    public Transformer getTransformer(YAxis.AxisDependency axis) {
        return mTransformer;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public ComponentBase getDescription() {
        return mDescription;
    }

    public ComponentBase getLegend() {
        return mLegend;
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public void setNoDataTextColor(int color) {
        mInfoPaint.setColor(color);
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public boolean isDoubleTapToZoomEnabled() {
        return mDoubleTapToZoomEnabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoomEnabled = enabled;
    }

    public void setDrawMarkers(boolean enabled) {
        mDrawMarkers = enabled;
    }

    public MarkerView getMarker() {
        return mMarker;
    }

    public void setMarker(MarkerView marker) {
        mMarker = marker;
    }

    /** Furthest distance in dp from a tap to the entry it highlights. */
    public float getMaxHighlightDistance() {
        return mMaxHighlightDistanceDp;
    }

    public void setMaxHighlightDistance(float distanceDp) {
        mMaxHighlightDistanceDp = distanceDp;
    }

    /** Widest x range shown at once; entries beyond it are outside the view. */
    public void setVisibleXRangeMaximum(float maxXRange) {
        mVisibleXRangeMaximum = maxXRange;
    }

    public void animateX(int durationMillis) {
        mAnimator.animateX(durationMillis);
    }

    /** Value bounds shown: {xMin, xMax, yMin, yMax}; the y range always includes 0; an axis' fixed bounds win. */
    protected float[] calcMinMax() {
        // No space is added above or below the y values here. MPAndroidChart's y axis adds 10
        // percent of the range at top and bottom by default.
        return new float[] {bound(mXAxis.getAxisMinimum(), mData.getXMin()), bound(mXAxis.getAxisMaximum(), mData.getXMax()),
                bound(mAxisLeft.getAxisMinimum(), Math.min(0f, mData.getYMin())), bound(mAxisLeft.getAxisMaximum(), mData.getYMax())};
    }

    private static float bound(float fixed, float fromData) {
        return Float.isNaN(fixed) ? fromData : fixed;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mData == null) {
            if (!TextUtils.isEmpty(mNoDataText)) {
                canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mInfoPaint);
            }
            return;
        }
        mViewPortHandler.setChartDimens(getWidth(), getHeight(), getPaddingLeft(), getPaddingTop(),
                getPaddingRight(), getPaddingBottom());
        float[] bounds = calcMinMax();
        // The narrowed x window always starts at `xMin`. In MPAndroidChart, the user can drag the
        // rest into view.
        float xRange = Math.min(bounds[1] - bounds[0], mVisibleXRangeMaximum);
        float yRange = bounds[3] - bounds[2];
        mTransformer.prepare(bounds[0], xRange > 0f ? xRange : 1f, bounds[2], yRange > 0f ? yRange : 1f);
        if (mDrawGridBackground) {
            canvas.drawRect(mViewPortHandler.getContentRect(), mGridBackgroundPaint);
        }
        if (mRenderer != null) {
            // Value labels and highlight shading are not drawn. MPAndroidChart draws both, with
            // value labels enabled by default.
            mRenderer.drawData(canvas);
        }
        drawMarker(canvas);
    }

    private void drawMarker(Canvas canvas) {
        if (!mDrawMarkers || mMarker == null || mHighlight == null) {
            return;
        }
        float[] point = {mHighlight.getX(), mHighlight.getY() * mAnimator.getPhaseY()};
        mTransformer.pointValuesToPixel(point);
        if (mViewPortHandler.isInBoundsLeft(point[0]) && mViewPortHandler.isInBoundsRight(point[0])
                && mViewPortHandler.isInBoundsY(point[1])) {
            mMarker.refreshContent(mHighlightedEntry, mHighlight);
            mMarker.draw(canvas, point[0], point[1]);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mData == null) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            highlightNearest(event.getX());
            performClick();
        }
        return true;
    }

    /** Highlights the entry nearest to the tapped x pixel, or clears the highlight (also when tapped again). */
    private void highlightNearest(float touchX) {
        float maxDistance = mMaxHighlightDistanceDp * getResources().getDisplayMetrics().density;
        Entry nearest = null;
        float nearestDistance = Float.MAX_VALUE;
        float[] point = new float[2];
        for (IDataSet<? extends Entry> set : mData.getDataSets()) {
            if (!set.isVisible()) {
                continue;
            }
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                point[0] = e.getX();
                point[1] = e.getY();
                mTransformer.pointValuesToPixel(point);
                float distance = Math.abs(point[0] - touchX);
                if (distance <= maxDistance && distance < nearestDistance) {
                    nearest = e;
                    nearestDistance = distance;
                }
            }
        }
        if (nearest == null || nearest == mHighlightedEntry) {
            mHighlight = null;
            mHighlightedEntry = null;
        } else {
            mHighlight = new Highlight(nearest.getX(), nearest.getY());
            mHighlightedEntry = nearest;
        }
        invalidate();
    }
}
