// Stand-in for MPAndroidChart (not served by any registry): only the members this app calls.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;
import java.util.Arrays;

public class BarData extends ChartData<IBarDataSet> {
    private float mBarWidth = 0.85f;

    public BarData(IBarDataSet... dataSets) {
        super(new ArrayList<>(Arrays.asList(dataSets)));
    }

    public void setBarWidth(float width) {
        mBarWidth = width;
    }

    /** Width of a bar in x-axis units. */
    public float getBarWidth() {
        return mBarWidth;
    }

    /** Width of one group: a bar and its space for each set, plus the space between groups. */
    public float getGroupWidth(float groupSpace, float barSpace) {
        return mDataSets.size() * (mBarWidth + barSpace) + groupSpace;
    }

    /** Moves the bars of the i-th entries of all sets next to each other, group after group from groupFrom on. */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        if (mDataSets.size() <= 1) {
            throw new RuntimeException("BarData needs to hold at least 2 BarDataSets to allow grouping.");
        }
        IBarDataSet max = getMaxEntryCountSet();
        float groupWidth = getGroupWidth(groupSpace, barSpace);
        for (int i = 0; i < max.getEntryCount(); i++) {
            float x = fromX + i * groupWidth + groupSpace / 2f;
            for (IBarDataSet set : mDataSets) {
                x += barSpace / 2f + mBarWidth / 2f;
                BarEntry entry = set.getEntryForIndex(i);
                if (entry != null) {
                    entry.setX(x);
                }
                x += mBarWidth / 2f + barSpace / 2f;
            }
        }
        notifyDataChanged();
    }
}
