// Stand-in for MPAndroidChart (not served by any registry): only the members this app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.renderer.DataRenderer;
import com.github.mikephil.charting.utils.Transformer;

/** Draws each entry as a bar of the data's bar width, from 0 up to its value, in the set's color for its index. */
public class BarChart extends BarLineChartBase<BarData> {

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    @Override
    protected void init() {
        super.init();
        setRenderer(new DataRenderer(mAnimator, mViewPortHandler) {
            @Override
            public void drawData(Canvas c) {
                // Only the bars are drawn. MPAndroidChart's bar renderer also draws value labels
                // and shades the highlighted bar.
                drawBars(c, mRenderPaint);
            }
        });
    }

    /**
     * Pads the x bounds by half a bar width on every chart. MPAndroidChart does this only after
     * `setFitBars(true)`.
     */
    @Override
    protected float[] calcMinMax() {
        float[] bounds = super.calcMinMax();
        float halfBar = mData.getBarWidth() / 2f;
        bounds[0] -= halfBar;
        bounds[1] += halfBar;
        return bounds;
    }

    private void drawBars(Canvas c, Paint paint) {
        Transformer trans = getTransformer(YAxis.AxisDependency.LEFT);
        float halfBar = mData.getBarWidth() / 2f;
        float[] rect = new float[4];
        for (IBarDataSet set : mData.getDataSets()) {
            if (!set.isVisible()) {
                continue;
            }
            int shown = (int) Math.ceil(set.getEntryCount() * mAnimator.getPhaseX());
            for (int i = 0; i < shown; i++) {
                BarEntry e = set.getEntryForIndex(i);
                rect[0] = e.getX() - halfBar;
                rect[1] = e.getY() * mAnimator.getPhaseY();
                rect[2] = e.getX() + halfBar;
                rect[3] = 0f;
                trans.pointValuesToPixel(rect);
                paint.setColor(set.getColor(i));
                c.drawRect(Math.min(rect[0], rect[2]), Math.min(rect[1], rect[3]),
                        Math.max(rect[0], rect[2]), Math.max(rect[1], rect[3]), paint);
            }
        }
    }
}
