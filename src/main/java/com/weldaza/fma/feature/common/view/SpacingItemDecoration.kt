/*
 * Adds spacing around a single RecyclerView item. Each offset request first checks the item
 * position against the configured ItemIndex. Only a matching item gets value written into the
 * chosen sides of outRect.
 */
package com.weldaza.fma.feature.common.view

import android.graphics.Rect
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(
    private val index: ItemIndex,
    private val direction: Side,
    private val value: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        itemPosition: Int,
        parent: RecyclerView
    ) {
        when (index) {
            is ItemIndex.PositionIndex -> {
                // Non-matching positions return early, leaving outRect exactly as it was passed
                // in.
                if (itemPosition != index.position) return
            }

            is ItemIndex.FirstIndex -> {
                if (itemPosition != 0) return
            }

            is ItemIndex.LastIndex -> {
                // Without an adapter no position matches
                val itemCount = parent.adapter?.itemCount ?: 0
                // With 5 items in the adapter, only position 4 gets the offset.
                if (itemPosition != itemCount - 1) return
            }
        }

        // Only the sides named by direction are written and the others keep their incoming values;
        // ALL sets all four sides to value.
        when (direction) {
            Side.TOP -> outRect.top = value
            Side.LEFT -> outRect.left = value
            Side.RIGHT -> outRect.right = value
            Side.BOTTOM -> outRect.bottom = value
            Side.ALL -> {
                outRect.top = value
                outRect.left = value
                outRect.right = value
                outRect.bottom = value
            }

            else -> Unit
        }
    }

}
