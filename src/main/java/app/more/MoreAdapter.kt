/*
 * Shows MenuItem2 entries in a RecyclerView as three row kinds: a member-card barcode row, a
 * sign-in button and a plain text row. getItemViewType picks a negative id per item class, and
 * onCreateViewHolder maps that id to a holder. submitItems replaces the whole list and redraws
 * every row. Every holder sends clicks to one shared listener, which is held only through a
 * WeakReference.
 */
package app.more

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.barcode.MemberCardBarcodeBinder
import app.binding2.BarcodeRowBinding
import app.binding2.MoreItemRowBinding
import app.binding2.MoreSignInBinding
import app.dimens.dpToPx
import app.menu.MenuItem2
import com.weldaza.fma.feature.common.view.setDebouncedClickAction
import java.lang.ref.WeakReference

class MoreAdapter : RecyclerView.Adapter<MoreAdapter.BaseViewHolder>() {
	/**
	 * Replaced wholesale by submitItems; positions index straight into it.
	 */
	private var items: List<MenuItem2> = mutableListOf()
	/**
	 * Clicks reach the listener only while something else keeps the lambda strongly reachable;
	 * once it has been collected, get() returns null and clicks do nothing.
	 */
	private var listener: WeakReference<(MenuItem2) -> Unit>? = null

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
		val layoutInflater = LayoutInflater.from(parent.context)
		// The ids are the ones getItemViewType returns; attachToRoot is false because RecyclerView
		// adds the row itself.
		return when (viewType) {
			-401 -> MemberCardViewHolder(
				BarcodeRowBinding.inflate(
					layoutInflater,
					parent,
					false
				)
			)
			-400 -> MoreButtonViewHolder(
				MoreSignInBinding.inflate(
					layoutInflater,
					parent,
					false
				)
			)
			-402 -> TextItemViewHolder(
				MoreItemRowBinding.inflate(
					layoutInflater,
					parent,
					false
				)
			)
			else -> TODO()
		}
	}

	// View type ids: -401 member card, -400 sign-in button, -402 text row
	override fun getItemViewType(position: Int): Int = when (items[position]) {
		is MenuItem2.BarcodeItem -> -401
		is MenuItem2.SpacerItem -> -400
		else -> -402
	}

	/**
	 * The holder was created for this same item's view type, so each holder receives the item kind
	 * it was built for; SpacerItem entries are drawn as the sign-in button.
	 */
	@Suppress("MagicNumber")
	override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
		holder.bind(items[position])
	}

	/**
	 * Each call wraps the new lambda in a fresh WeakReference and replaces the one set before.
	 */
	fun setListener(listener: (MenuItem2) -> Unit) {
		this.listener = WeakReference(listener)
	}

	override fun getItemCount() = items.size

	fun submitItems(items: List<MenuItem2>) {
		this.items = items
		// There is no diffing: every visible row is rebound, even when it is unchanged.
		notifyDataSetChanged()
	}

	abstract class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
		abstract fun bind(item: MenuItem2)
	}

	inner class MemberCardViewHolder(private val binding: BarcodeRowBinding) :
		BaseViewHolder(binding.root) {
		override fun bind(item: MenuItem2) {
			// If the item is not a BarcodeItem, the row keeps whatever it showed before.
			if (item !is MenuItem2.BarcodeItem) return
			binding.barcodeTitle.text = item.title
			val view = binding.barcodeImage
			MemberCardBarcodeBinder.bind(
				view,
				item.checkInId,
				item.format
			)
			// The click action is set again on each bind, so a recycled view reports its current
			// item and not an earlier one.
			itemView.setDebouncedClickAction { listener?.get()?.invoke(item) }
		}
	}

	inner class TextItemViewHolder(private val binding: MoreItemRowBinding) :
		BaseViewHolder(binding.root) {
		override fun bind(item: MenuItem2) {
			binding.moreItemTitle.text = item.title
			// Only the sign-out row gets ITEM_MARGIN; every other row is reset to 0 so that a
			// recycled view does not keep a margin from an earlier sign-out binding.
			val margin = if (item is MenuItem2.SignOutItem) ITEM_MARGIN else 0
			(itemView.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
				// The margin is applied only when the layout params are MarginLayoutParams;
				// otherwise the safe cast skips it.
				topMargin = itemView.context.resources.displayMetrics.dpToPx(margin)
			}
			itemView.setDebouncedClickAction { listener?.get()?.invoke(item) }
		}
	}

	inner class MoreButtonViewHolder(private val binding: MoreSignInBinding) :
		BaseViewHolder(binding.root) {
		override fun bind(item: MenuItem2) {
			binding.moreSignInButton.apply {
				// Only the button reacts to clicks, not the whole row.
				setDebouncedClickAction {  listener?.get()?.invoke(item) }
			}
		}
	}
	companion object {
		/**
		 * Measured in dp and converted to pixels with the display metrics at bind time.
		 */
		const val ITEM_MARGIN = 8
	}
}
