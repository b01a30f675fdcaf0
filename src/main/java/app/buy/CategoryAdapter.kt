/*
 * Shows a list of categories in a RecyclerView, with one inflated row per category and an optional
 * click callback. The adapter keeps its own list, which submitItems replaces whole, and each view
 * holder shows the name of the category mapped through toCategory with the row's context.
 */
package app.buy

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.autopay.toCategory
import app.binding2.CategoryRowBinding
import app.model3.CategoryState
import com.weldaza.fma.feature.common.view.setDebouncedClickAction

/**
 * With a null listener, rows still render and clicks do nothing.
 */
class CategoryAdapter(private val itemClickListener: ((item: CategoryState) -> Unit)? = null) :
    RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder>() {

    private val items = mutableListOf<CategoryState>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val binding = CategoryRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CategoryViewHolder(binding)
    }

    fun submitItems(items: List<CategoryState>) {
        // The list is cleared and refilled rather than kept by reference, so later changes to the
        // caller's list do not reach the adapter until it is submitted again.
        this.items.clear()
        this.items.addAll(items)
        // Redraws every row, with no item animations, since no diff is computed.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item)
    }

    override fun getItemCount(): Int {
        return items.count()
    }

    inner class CategoryViewHolder(private val binding: CategoryRowBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: CategoryState) {
            val context = binding.root.context
            binding.nameText.text = item.toCategory(context).name
            // Set again on each bind so a recycled holder passes its current item rather than the
            // one it first showed.
            itemView.setDebouncedClickAction {
                itemClickListener?.invoke(item)
            }

        }
    }
}
