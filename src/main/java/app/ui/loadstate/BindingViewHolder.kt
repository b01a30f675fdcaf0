/*
 * Holds a data binding and uses its root as the item view.
 */
package app.ui.loadstate

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

class BindingViewHolder<out VB : ViewDataBinding>(val binding: VB) : RecyclerView.ViewHolder(binding.root)
