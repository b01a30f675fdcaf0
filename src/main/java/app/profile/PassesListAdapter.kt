/*
 * Shows a user's passes in a collapsible sectioned list, where the SectionNamer gives each
 * PassState an active or inactive section title. getItemViewType turns the base adapter's item-row
 * type into one of three pass types. getItemLayoutId and createItemHolder then turn that type into
 * a layout and a matching holder. bindItemHolder converts each state with the merge helpers and
 * casts the holder along the same split. The parent's action listener is held weakly, and only the
 * empty-state button invokes it.
 */
package app.profile

import app.adapters.SectionedAdapter
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.weldaza.fma.feature.common.view.setDebouncedClickAction
import com.weldaza.horizonfitnesscenter.R
import app.binding2.EmptyStateBinding2
import app.binding2.HeaderBinding
import app.binding2.InactivePassBinding
import app.binding2.PassRemainingBinding
import java.lang.ref.WeakReference
import app.profile.merge.toPassSummary
import app.profile.merge.toPassUsage
import app.profile.merge.toUnavailableState
import app.formfields.ActivePassItem
import app.formfields.EmptyActionItem
import app.formfields.InactivePassView
import app.formfields.PassState
import app.formfields.ProfileAction

/**
 * Adapter for the passes list.
 */
class PassesListAdapter(
    private val buyEnabled: Boolean,
    context: Context,
    items: List<PassState>
) : SectionedAdapter<PassState>(context, R.layout.profile_schedule_header_row, android.R.id.text1, items, createTextProvider(context)) {

  /**
   * getItemLayoutId and createItemHolder accept only these three values and throw for any other
   * view type.
   */
  companion object {
    internal const val VIEW_EMPTY_STATE = -605
    internal const val VIEW_ACTIVE_PASS = -606
    internal const val VIEW_NOT_ACTIVE_PASS = -607

    /**
     * Passed to the base constructor as the section title provider; the text depends only on
     * isActive, so a state with isActive false yields the passes_item_inactive string.
     */
    fun createTextProvider(context: Context): SectionedAdapter.SectionNamer<PassState> {
      return SectionedAdapter.SectionNamer { passState: PassState ->
        getStatusText(context, passState)
      }
    }

    private fun getStatusText(context: Context, viewModel: PassState): String {
      val stringRes = if (viewModel.isActive) {
        R.string.passes_item_active
      } else {
        R.string.passes_item_inactive
      }
      return context.getString(stringRes)
    }
  }

  init {
    // Lets sections collapse; ChevronViewHolder supplies the arrow view and its rotation for each
    // state.
    collapsible = true
  }

  /**
   * Held weakly, so callers must keep their own reference to the lambda for button clicks to reach
   * them.
   */
  private var listenerRef: WeakReference<((ProfileAction) -> Unit)>? = null

  override fun getItemViewType(position: Int): Int {
    val result = super.getItemViewType(position)
    // The base adapter reports item rows as -59; those get a pass-specific type.
    return if (result == -59) {
      // Exhaustive over the two PassState subtypes with no else branch; for example, an available
      // pass with isActive false becomes VIEW_NOT_ACTIVE_PASS (-607).
      when (val item = getItem(position) as PassState) {
        is PassState.PassNotAvailable -> VIEW_EMPTY_STATE
        is PassState.PassAvailable -> {
          if (item.isActive)
            VIEW_ACTIVE_PASS
          else
            VIEW_NOT_ACTIVE_PASS
        }
      }
    } else {
      result
    }
  }

  override fun bindItemHolder(position: Int, viewHolder: RecyclerView.ViewHolder?, viewType: Int) {
      // The casts rely on createItemHolder having built the holder for the type getItemViewType
      // returned at this position, so both branches must mirror each other.
      when (val item = getItem(position) as PassState) {
            is PassState.PassNotAvailable -> {
              (viewHolder as EmptyPassViewHolder).bindItem(item.toUnavailableState(buyEnabled, context))
            }
            is PassState.PassAvailable -> {
              // Same isActive test as getItemViewType; the active row gets a summary and the
              // inactive row gets usage text.
              if (item.isActive)
                  (viewHolder as ActivePassViewHolder).bindItem(item.passEntity.toPassSummary(context))
                else
                  (viewHolder as InactivePassViewHolder).bindItem(item.passEntity.toPassUsage(context))
            }
      }
  }

  override fun createHeaderHolder(convertView: View): HeaderHolder {
    val binding = HeaderBinding.bind(convertView)
    // Header rows get the chevron holder so the base adapter can rotate its arrow on collapse.
    return ChevronViewHolder(binding)
  }

  override fun createItemHolder(viewType: Int, view: View): RecyclerView.ViewHolder {
    return when (viewType) {
      VIEW_EMPTY_STATE -> EmptyPassViewHolder(EmptyStateBinding2.bind(view))
      VIEW_ACTIVE_PASS -> ActivePassViewHolder(PassRemainingBinding.bind(view))
      VIEW_NOT_ACTIVE_PASS -> InactivePassViewHolder(InactivePassBinding.bind(view))
      else -> {
        throw IllegalStateException("Invalid view type")
      }
    }
  }

  override fun getFooterText(): String {
    // Returns an empty string for the footer text.
    return ""
  }

  override fun getItemLayoutId(viewType: Int): Int {
    return when (viewType) {
      VIEW_EMPTY_STATE -> R.layout.fragment_profile_empty_action_row
      VIEW_ACTIVE_PASS -> R.layout.fragment_profile_passes_active_pass_row
      VIEW_NOT_ACTIVE_PASS -> R.layout.fragment_profile_passes_inactive_pass_row
      else -> {
        throw IllegalStateException("Invalid view type")
      }
    }
  }

  /**
   * This method allows us to set the parent listener.
   *
   * @param listener The listener we wish to set.
   */
  fun setListener(listener: (ProfileAction) -> Unit) {
    // Replaces any listener set earlier.
    listenerRef = WeakReference(listener)
  }

  /**
   *  A view holder containing logic for the chevron icon of the header.
   */
  private inner class ChevronViewHolder(private val binding: HeaderBinding) : HeaderHolder(binding.root) {

    override fun getArrowView(): View {
      return binding.rightIcon
    }

    /**
     * Collapsed sections show the arrow unrotated, and expanded ones flip it by 180 degrees.
     */
    override fun collapsedRotation(): Int {
        return 0
    }

    override fun expandedRotation(): Int {
      return 180
    }
  }

  /**
   * Common base that gives every pass row the ClickableHolder behaviour of the base adapter.
   */
  private abstract inner class BasePassViewHolder<T>(itemView: View) : ClickableHolder(itemView)

  private inner class EmptyPassViewHolder(private val binding: EmptyStateBinding2) : BasePassViewHolder<EmptyActionItem>(binding.root) {

    /**
     * Set on each bind; reading it before the first bindItem throws
     * UninitializedPropertyAccessException.
     */
    lateinit var item: EmptyActionItem

    fun bindItem(item: EmptyActionItem) {
      this.item = item

      binding.emptyHeading.setText(item.heading)
      binding.emptySubheading.setText(item.subheading)

      // The button appears only for a LabelAction, whose label becomes its text; any other action
      // hides the button.
      if (item.action is ProfileAction.LabelAction) {
        binding.exploreButton.visibility = View.VISIBLE
        binding.exploreButton.text = (item.action as (ProfileAction.LabelAction)).label
        binding.exploreButton.setDebouncedClickAction {
          // Debounced, so rapid taps send at most one action per debounce window; nothing happens
          // if the listener is unset or already collected.
          listenerRef?.get()?.invoke(item.action)
        }
      } else {
        binding.exploreButton.visibility = View.GONE
      }
    }
  }

  private inner class ActivePassViewHolder(private val binding: PassRemainingBinding) : BasePassViewHolder<ActivePassItem>(binding.root) {
    lateinit var item: ActivePassItem

    fun bindItem(item: ActivePassItem) {
      this.item = item

      // Active rows show the description, the renewal date and the remaining amount from the
      // ActivePassItem.
      binding.passDescription.setText(item.description)
      binding.passRenewalDate.setText(item.renewalDate)
      binding.passRemaining.setText(item.remaining)
    }
  }

  private inner class InactivePassViewHolder(private val binding: InactivePassBinding) : BasePassViewHolder<InactivePassView>(binding.root) {
    lateinit var item: InactivePassView

    fun bindItem(item: InactivePassView) {
      this.item = item

      // Inactive rows show only the pass name and the reason it is inactive.
      binding.inactivePassDescription.text = item.name
      binding.inactivePassUsage.text = item.reason
    }
  }
}
