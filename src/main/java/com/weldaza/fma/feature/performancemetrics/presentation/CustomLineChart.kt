/*
 * A line chart that renders through CustomLineChartRenderer, installed during init. When the view
 * leaves the window it calls releaseBitmap on that renderer. It also exposes its data as LineData
 * so the renderer can read it.
 */
package com.weldaza.fma.feature.performancemetrics.presentation

import android.content.Context
import android.util.AttributeSet
import com.github.mikephil.charting.charts.BarLineChartBase
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider

class CustomLineChart : BarLineChartBase<LineData>, LineDataProvider {

    constructor(mContext: Context) : this(mContext, null)

    constructor(mContext: Context, attrs: AttributeSet?) : this(mContext, attrs, 0)

    constructor(mContext: Context, attrs: AttributeSet?, defStyle: Int)
            : super(mContext, attrs, defStyle)

    override fun init() {
        super.init()
        // This comes after super.init() because the renderer is built from mAnimator and
        // mViewPortHandler, which must already exist here.
        setRenderer(CustomLineChartRenderer(this, mAnimator, mViewPortHandler))
    }

    override fun onDetachedFromWindow() {
        (mRenderer as? CustomLineChartRenderer)?.releaseBitmap()
        // The bitmap is released before the base detach runs; the as? cast skips this when another
        // renderer type is set.
        super.onDetachedFromWindow()
    }

    override fun getLineData(): LineData = mData
}
