package app.ui.loadstate

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil

/** Diffs list items (view models) by identity: the same instance is the same item with the same contents. */
class ItemDiffCallback<T : Any> : DiffUtil.ItemCallback<T>() {
    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean = oldItem === newItem

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean = oldItem == newItem
}
