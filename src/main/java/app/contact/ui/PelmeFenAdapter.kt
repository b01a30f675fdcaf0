/*
 * Shows a list of location entities as picker rows with a title, subtitle and star toggle, and
 * reports row clicks and star toggles to an optional listener. setItems replaces the whole list
 * and redraws it. Each bind writes the row's values, then attaches fresh listeners. The shared
 * updating flag lets the star callback ignore checked changes that happen during onBindViewHolder,
 * so only user taps reach the listener.
 */
package app.contact.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.recyclerview.widget.RecyclerView
import app.binding2.PickerItemBinding
import app.util.sizedDrawable
import com.weldaza.fma.feature.common.view.setDebouncedClickAction
import com.weldaza.horizonfitnesscenter.R
import app.model3.WapLocationEntity

/**
 * A null itemListener means row clicks and star toggles are still handled but reported to no one.
 */
class PelmeFenAdapter(private val itemListener: ItemListener?) :
    RecyclerView.Adapter<PelmeFenAdapter.ItemViewHolder>() {

    private val items: MutableList<WapLocationEntity> = ArrayList()
    /**
     * True only while onBindViewHolder runs, so the star callback can tell programmatic checked
     * changes from user taps.
     */
    private var updating = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding: PickerItemBinding = PickerItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            /* attachToParent = */ false,
        )

        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // Set before bind because a recycled row still holds the previous item's checked listener,
        // which would otherwise fire when isChecked is set.
        updating = true

        holder.bind(getItem(position))

        updating = false
    }

    override fun getItemCount() = items.size

    fun setItems(items: List<WapLocationEntity>) {
        this.items.clear()
        this.items.addAll(items)

        // The list is replaced wholesale, so every visible row is rebound rather than diffed.
        notifyDataSetChanged()
    }

    fun getItem(position: Int): WapLocationEntity {
        // Throws IndexOutOfBoundsException if position is outside the current list.
        return items[position]
    }

    inner class ItemViewHolder(private val binding: PickerItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: WapLocationEntity) {
            binding.pickerTitle.text = item.locationName
            binding.pickerSubtitle.text = item.state
            binding.pickerStar.isChecked = item.isFavorite

            // The star background is rebuilt on every bind from the themed style, at the size
            // given by the dimension resource.
            binding.pickerStar.background = ContextThemeWrapper(
                itemView.context,
                R.style.PelmeFenCheckboxStarsSelected
            ).sizedDrawable(R.dimen.pelmeFenStarIconSize)

            // Changes made while binding are not reported to the listener.
            binding.pickerStar.setOnCheckedChangeListener { _, isChecked ->
                if (updating.not()) {
                    // layoutPosition is read when the toggle fires, not captured at bind, so it
                    // reflects where the row is at that moment.
                    itemListener?.onItemChecked(
                        adapter = this@PelmeFenAdapter,
                        position = layoutPosition,
                        isChecked = isChecked,
                    )
                }
            }

            // The item is captured per bind, so a recycled holder reports the entity it currently
            // shows.
            itemView.setDebouncedClickAction {
                itemListener?.onItemSelected(item)
            }
        }
    }

    interface ItemListener {
        fun onItemSelected(selectedItem: WapLocationEntity?)
        fun onItemChecked(adapter: PelmeFenAdapter, position: Int, isChecked: Boolean)
    }
}
