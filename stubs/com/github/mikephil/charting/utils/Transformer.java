// Stand-in for MPAndroidChart (not served by any registry): only the members this app calls.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

/** Turns chart values into pixel positions inside the view port's content area. */
public class Transformer {
    private final ViewPortHandler mViewPortHandler;
    private float mXMin;
    private float mXRange = 1f;
    private float mYMin;
    private float mYRange = 1f;

    public Transformer(ViewPortHandler viewPortHandler) {
        mViewPortHandler = viewPortHandler;
    }

    /** Sets the value window shown: x from xMin over xRange, y from yMin over yRange. */
    public void prepare(float xMin, float xRange, float yMin, float yRange) {
        mXMin = xMin;
        mXRange = xRange;
        mYMin = yMin;
        mYRange = yRange;
    }

    /** Converts (x, y) value pairs in place to pixels. */
    public void pointValuesToPixel(float[] pts) {
        RectF content = mViewPortHandler.getContentRect();
        for (int i = 0; i + 1 < pts.length; i += 2) {
            pts[i] = content.left + (pts[i] - mXMin) / mXRange * content.width();
            pts[i + 1] = content.bottom - (pts[i + 1] - mYMin) / mYRange * content.height();
        }
    }
}
