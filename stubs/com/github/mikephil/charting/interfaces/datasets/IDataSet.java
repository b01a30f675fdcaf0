// Stand-in for MPAndroidChart (not served by any registry): only the members this app calls.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;

public interface IDataSet<T extends Entry> {
    int getEntryCount();

    /** The entry at the given index, or null outside the set. */
    T getEntryForIndex(int index);

    boolean isVisible();

    YAxis.AxisDependency getAxisDependency();

    /** The color of the entry at the given index (the colors repeat). */
    int getColor(int index);
}
