package app.decoration

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration

/** List divider drawn with the given drawable resource between the items of a RecyclerView. */
class ListDividerDecoration(
    context: Context?,
    @DrawableRes dividerRes: Int,
    orientation: Int,
) : DividerItemDecoration(context, orientation) {
    init {
        context?.let { ContextCompat.getDrawable(it, dividerRes) }?.let { setDrawable(it) }
    }
}
