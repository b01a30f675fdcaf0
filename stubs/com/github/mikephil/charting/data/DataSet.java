// Stand-in for MPAndroidChart (not served by any registry): only the members this app calls.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<T extends Entry> implements IDataSet<T> {
    protected final List<T> mEntries;
    protected final String mLabel;
    private List<Integer> mColors = new ArrayList<>();
    private boolean mDrawValues = true;

    protected DataSet(List<T> entries, String label) {
        mEntries = entries != null ? entries : new ArrayList<>();
        mLabel = label;
        mColors.add(Color.rgb(140, 234, 255));
    }

    @Override
    public int getEntryCount() {
        return mEntries.size();
    }

    @Override
    public T getEntryForIndex(int index) {
        // An index out of range gives null in this stub, unlike MPAndroidChart, which throws; the
        // renderer's loops stop on that null.
        return index >= 0 && index < mEntries.size() ? mEntries.get(index) : null;
    }

    @Override
    public boolean isVisible() {
        return true;
    }

    @Override
    public YAxis.AxisDependency getAxisDependency() {
        return YAxis.AxisDependency.LEFT;
    }

    /** Values are not drawn as text here; the flag is kept. */
    public void setDrawValues(boolean enabled) {
        mDrawValues = enabled;
    }

    public List<Integer> getColors() {
        return mColors;
    }

    public void setColors(List<Integer> colors) {
        mColors = colors;
    }

    @Override
    public int getColor(int index) {
        return mColors.get(index % mColors.size());
    }
}
