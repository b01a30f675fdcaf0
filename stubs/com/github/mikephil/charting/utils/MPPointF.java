// Stand-in for MPAndroidChart (not served by any registry): only the members this app calls.
package com.github.mikephil.charting.utils;

public class MPPointF {
    public float x;
    public float y;
}
