// Stand-in for MPAndroidChart (not served by any registry): only the members this app calls.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    /** The axis a data set is plotted against; this stand-in plots every set against the left axis. */
    public enum AxisDependency {
        LEFT
    }
}
