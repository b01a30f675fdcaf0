// Stand-in for MPAndroidChart (not served by any registry): only the members this app calls.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineDataSet extends DataSet<Entry> implements ILineDataSet {
    private boolean mDrawCircles = true;
    private final int mCircleHoleColor = Color.WHITE;
    private float mCircleRadius = 8f;
    private float mCircleHoleRadius = 4f;
    private float mLineWidth = 1f;
    private final boolean mDrawCircleHole = true;
    private final boolean mDashedLine = false;
    private final boolean mDrawFilled = false;

    public LineDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }

    public void setLineWidth(float width) {
        mLineWidth = width;
    }

    /**
     * Kept as pixels; MPAndroidChart converts it from dp.
     */
    public void setCircleRadius(float radius) {
        mCircleRadius = radius;
    }

    public void setCircleHoleRadius(float holeRadius) {
        mCircleHoleRadius = holeRadius;
    }

    public void setDrawCircles(boolean enabled) {
        mDrawCircles = enabled;
    }

    @Override
    public boolean isDrawCirclesEnabled() {
        return mDrawCircles;
    }

    @Override
    public int getCircleHoleColor() {
        return mCircleHoleColor;
    }

    @Override
    public float getCircleRadius() {
        return mCircleRadius;
    }

    @Override
    public float getCircleHoleRadius() {
        return mCircleHoleRadius;
    }

    @Override
    public boolean isDrawCircleHoleEnabled() {
        return mDrawCircleHole;
    }

    @Override
    public boolean isDashedLineEnabled() {
        return mDashedLine;
    }

    @Override
    public boolean isDrawFilledEnabled() {
        return mDrawFilled;
    }
}
