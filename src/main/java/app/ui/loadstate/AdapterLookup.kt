/*
 * Returns the RecyclerView's adapter if it matches the class, else the first matching child of a
 * ConcatAdapter, or null.
 */
package app.ui.loadstate

import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView

@Suppress("UNCHECKED_CAST")
fun <R> RecyclerView.findAdapter(type: Class<R>): R? =
        if (type.isInstance(this.adapter)) this.adapter as R
        else if (this.adapter is ConcatAdapter) (this.adapter as? ConcatAdapter)?.adapters?.filterIsInstance(type)?.firstOrNull()
        else null
