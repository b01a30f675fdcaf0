// Stand-in for MPAndroidChart (not served by any registry): only the members this app calls.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.List;

public abstract class ChartData<T extends IDataSet<? extends Entry>> {
    protected List<T> mDataSets;
    private float mXMin;
    private float mXMax;
    private float mYMin;
    private float mYMax;

    protected ChartData(List<T> dataSets) {
        mDataSets = dataSets;
        notifyDataChanged();
    }

    public void setDrawValues(boolean enabled) {
        for (T set : mDataSets) {
            if (set instanceof DataSet) {
                ((DataSet<?>) set).setDrawValues(enabled);
            }
        }
    }

    public List<T> getDataSets() {
        return mDataSets;
    }

    /** The set with the most entries (null without sets). */
    public T getMaxEntryCountSet() {
        T max = null;
        for (T set : mDataSets) {
            if (max == null || set.getEntryCount() > max.getEntryCount()) {
                max = set;
            }
        }
        return max;
    }

    /** Recomputes the value bounds after entries changed. */
    public void notifyDataChanged() {
        mXMin = Float.MAX_VALUE;
        mXMax = -Float.MAX_VALUE;
        mYMin = Float.MAX_VALUE;
        mYMax = -Float.MAX_VALUE;
        for (T set : mDataSets) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                mXMin = Math.min(mXMin, e.getX());
                mXMax = Math.max(mXMax, e.getX());
                mYMin = Math.min(mYMin, e.getY());
                mYMax = Math.max(mYMax, e.getY());
            }
        }
        // With no entries this stub sets all four bounds to 0, whereas MPAndroidChart leaves them
        // at plus or minus Float.MAX_VALUE.
        if (mXMin > mXMax) {
            mXMin = mXMax = mYMin = mYMax = 0f;
        }
    }

    public float getXMin() {
        return mXMin;
    }

    public float getXMax() {
        return mXMax;
    }

    public float getYMin() {
        return mYMin;
    }

    public float getYMax() {
        return mYMax;
    }
}
