/*
 * Builds a horizontal row in code, with a vertical block of name over subtext taking the free
 * width and the price at the right end. setPricingData fills all three views and hides the subtext
 * and price when they are null or empty, while the name is always shown.
 */
package com.weldaza.fma.views.listrow

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

// A list row showing an item's name with a subtext under it, and its price on the right.
class SimplePricingListRowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val nameView = TextView(context)
    private val subtextView = TextView(context)
    private val priceView = TextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // 16 dp turned into pixels; for example, at density 2.0 the padding is 32 px on every
        // side.
        val padding = (16 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        val texts = LinearLayout(context).apply {
            orientation = VERTICAL
            addView(nameView)
            addView(subtextView)
        }
        // Zero width with weight 1 makes the text block fill whatever space the price leaves.
        addView(texts, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(priceView)
    }

    fun setPricingData(name: CharSequence?, price: CharSequence?, subtext: CharSequence?) {
        nameView.text = name
        priceView.text = price
        // GONE rather than INVISIBLE, so a missing price gives its space to the text block.
        priceView.visibility = if (price.isNullOrEmpty()) GONE else VISIBLE
        subtextView.text = subtext
        subtextView.visibility = if (subtext.isNullOrEmpty()) GONE else VISIBLE
    }
}
