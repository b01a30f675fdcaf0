// Stand-in for MPAndroidChart (not served by any registry): only the members this app calls.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface ILineDataSet extends IDataSet<Entry> {
    boolean isDrawCirclesEnabled();

    int getCircleHoleColor();

    float getCircleRadius();

    float getCircleHoleRadius();

    boolean isDrawCircleHoleEnabled();

    boolean isDashedLineEnabled();

    boolean isDrawFilledEnabled();
}
