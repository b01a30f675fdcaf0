// Stand-in for MPAndroidChart (not served by any registry): only the members this app calls.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase extends ComponentBase {
    private int mLabelCount = 6;
    private boolean mForceLabels = false;
    private float mAxisMinimum = Float.NaN;
    private float mAxisMaximum = Float.NaN;
    private float mGranularity = 1f;
    private boolean mGranularityEnabled = false;
    private boolean mDrawGridLines = true;
    private boolean mCenterAxisLabels = false;
    private ValueFormatter mValueFormatter = new ValueFormatter() {
    };

    public void setLabelCount(int count, boolean force) {
        mLabelCount = count;
        mForceLabels = force;
    }

    /** Fixed lower bound of the axis (NaN: taken from the data). */
    public float getAxisMinimum() {
        return mAxisMinimum;
    }

    public void setAxisMinimum(float min) {
        mAxisMinimum = min;
    }

    /** Fixed upper bound of the axis (NaN: taken from the data). */
    public float getAxisMaximum() {
        return mAxisMaximum;
    }

    public void setAxisMaximum(float max) {
        mAxisMaximum = max;
    }

    public void setGranularity(float granularity) {
        mGranularity = granularity;
    }

    public void setGranularityEnabled(boolean enabled) {
        mGranularityEnabled = enabled;
    }

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    /** Grid lines are drawn plain here. */
    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
    }

    /** This stand-in keeps no limit lines. */
    public void removeAllLimitLines() {
    }

    public void setCenterAxisLabels(boolean enabled) {
        mCenterAxisLabels = enabled;
    }

    public ValueFormatter getValueFormatter() {
        return mValueFormatter;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        mValueFormatter = formatter;
    }
}
