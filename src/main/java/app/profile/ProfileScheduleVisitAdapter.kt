/*
 * Shows a profile's visits in a collapsible list split into an upcoming section and a previous
 * section, with each row backed by a DirectionState. The base SectionedAdapter groups items by the
 * title that createHeaderTextProvider gives each one. getItemViewType then turns each body row
 * into one of three row types, and getItemLayoutId, createItemHolder and bindItemHolder all switch
 * on those same constants, so a new row type must be added to all four. Upcoming rows are bound
 * from the entity's details, past rows from a schedule item, and empty rows from an empty-state
 * item. Clicks reach the host only through the listener fields set by setListeners; until it runs,
 * every click does nothing.
 */
package app.profile

import android.content.Context
import android.view.View
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import app.adapters.SectionedAdapter
import image.ImageBindingAdapter
import app.formfields.DirectionState
import app.formfields.DirectionState.DirectionAvailable
import app.formfields.DirectionState.DirectionEmpty
import app.formfields.EmptyActionItem
import app.formfields.ReviewEvent2
import app.formfields.PreviousVisitView
import app.formfields.ProfileAction
import app.model.entity.BookingTimeframe
import app.model3.VisitEntity
import app.profile.merge.isUpcoming
import app.profile.merge.toDetails
import app.profile.merge.toScheduleItem
import app.profile.merge.toUpcomingEmptyState
import app.theme2.getThemeColor
import app.theme2.getTintedDrawable
import app.binding2.AppointmentItemBinding
import app.binding2.ClassSessionBinding
import app.binding2.EmptyStateBinding2
import app.binding2.HeaderBinding
import com.weldaza.fma.feature.common.view.setDebouncedClickAction
import com.weldaza.horizonfitnesscenter.R
import review.ReviewAction
import java.lang.ref.WeakReference

/**
 * Passes the header row layout, android.R.id.text1 as the header's text view, and the namer that
 * gives each item its section title, so the section an item lands in is decided only by its
 * direction.
 */
class ProfileScheduleVisitAdapter(context: Context, items: List<DirectionState>) :
    SectionedAdapter<DirectionState>(
        context,
        R.layout.profile_schedule_header_row,
        android.R.id.text1,
        items,
        createHeaderTextProvider(context)
    ) {
    /**
     * Held weakly, so the adapter alone does not keep the lambda alive; once it is collected,
     * get() returns null and the primary-action click is dropped. The Int is the holder's
     * layoutPosition at click time.
     */
    internal var actionListenerRef: WeakReference<((ReviewAction, Int) -> Unit)>? = null
    internal var exploreListenerRef: WeakReference<((ProfileAction) -> Unit)>? = null
    internal var clickListenerRef: WeakReference<((VisitEntity) -> Unit)>? = null
    /**
     * Unlike the three fields above, this listener is held strongly and stays set once assigned.
     */
    internal var viewMetricsClickListener: ((PreviousVisitView) -> Unit)? = null

    init {
        // Turns on collapsing in the base adapter; HeaderViewHolder supplies the arrow view and
        // the angles for the expanded and collapsed states.
        setCollapsible(true)
    }

    override fun getFooterText(): CharSequence = ""

    /**
     * Maps each of the three row types to its layout; any other value reaches error and throws
     * IllegalStateException.
     */
    override fun getItemLayoutId(viewType: Int): Int = when (viewType) {
        ITEM_APPOINTMENT -> R.layout.fragment_profile_schedule_previous_visit_row
        ITEM_CLASS_SESSION -> R.layout.fragment_profile_schedule_upcoming_visit_row
        ITEM_EMPTY -> R.layout.fragment_profile_empty_action_row
        else -> error("Invalid view type")
    }

    override fun createHeaderHolder(convertView: View): HeaderHolder =
        HeaderViewHolder(HeaderBinding.bind(convertView))

    /**
     * Asks the base for the type first and replaces only its body-row value: a DirectionEmpty
     * becomes ITEM_EMPTY, and a DirectionAvailable is split on isUpcoming. Any other value, such
     * as a header type, passes through unchanged. Example: an available visit whose entity is
     * upcoming gives ITEM_CLASS_SESSION (-590); one that is not gives ITEM_APPOINTMENT (-591).
     */
    override fun getItemViewType(position: Int): Int {
        return when (val viewType = super.getItemViewType(position)) {
            // body rows are resolved to the visit row types
            -59 -> when (val itemState = getItem(position) as DirectionState) {
                is DirectionEmpty -> ITEM_EMPTY
                is DirectionAvailable -> if (itemState.entity.isUpcoming()) ITEM_CLASS_SESSION else ITEM_APPOINTMENT
            }
            else -> viewType
        }
    }

    /**
     * The casts in bindItemHolder rely on this exact pairing of row type and holder class.
     */
    override fun createItemHolder(viewType: Int, view: View): RecyclerView.ViewHolder {

        return when (viewType) {
            ITEM_APPOINTMENT -> PreviousVisitEntityViewHolder(AppointmentItemBinding.bind(view))
            ITEM_CLASS_SESSION -> UpcomingVisitEntityViewHolder(ClassSessionBinding.bind(view))
            ITEM_EMPTY -> EmptyVisitEntityViewHolder(EmptyStateBinding2.bind(view))
            else -> error("Invalid view type")
        }

    }

    /**
     * Switches on the state first and the view type second, so a DirectionAvailable with any type
     * other than the two visit types binds nothing. Each cast assumes getItemViewType and
     * createItemHolder agreed for this position; if they did not, it throws ClassCastException.
     */
    override fun bindItemHolder(position: Int, viewHolder: RecyclerView.ViewHolder?, viewType: Int) {
        when (val itemState = getItem(position) as DirectionState) {
            is DirectionEmpty -> {
                val emptyUpcomingViewHolder = (viewHolder as EmptyVisitEntityViewHolder)
                // Converts the empty state, with the context, into the heading, subheading and
                // optional action that the holder shows.
                emptyUpcomingViewHolder.bind(itemState.toUpcomingEmptyState(context))
            }
            is DirectionAvailable -> {
                when (viewType) {
                    ITEM_APPOINTMENT -> {
                        val previousViewHolder = (viewHolder as PreviousVisitEntityViewHolder)
                        previousViewHolder.bind(itemState.entity.toScheduleItem(context))
                    }
                    ITEM_CLASS_SESSION -> {
                        val upcomingViewHolder = (viewHolder as UpcomingVisitEntityViewHolder)
                        upcomingViewHolder.bind(itemState)
                    }
                }
            }
        }
    }

    /**
     * Removes through the base first, then looks up the upcoming section by its header title, the
     * same string the namer returns for UPCOMING items. Example: removing the only upcoming visit
     * leaves that section with zero items, so a DirectionEmpty for UPCOMING is added, and the
     * namer files it back under the same header. Returns the removed item, not the placeholder.
     */
    override fun removeItem(position: Int): DirectionState {
        val removed = super.removeItem(position)
        // if the upcoming section is now empty, put an empty state block in its place
        if (getSectionItems(context.getString(R.string.profile_schedule_upcoming_section_header_label)).isEmpty()) {
            addItem(DirectionEmpty(BookingTimeframe.UPCOMING))
        }
        return removed
    }

    /**
     * Replaces all four listeners at once. The first three are wrapped in new weak references, so
     * the caller must keep those lambdas reachable for their clicks to arrive.
     */
    fun setListeners(
        clickListener: (VisitEntity) -> Unit,
        actionListener: (ReviewAction, Int) -> Unit,
        exploreListener: (ProfileAction) -> Unit,
        viewMetricsClick: (PreviousVisitView) -> Unit
    ) {
        clickListenerRef = WeakReference(clickListener)
        actionListenerRef = WeakReference(actionListener)
        exploreListenerRef = WeakReference(exploreListener)
        this.viewMetricsClickListener = viewMetricsClick
    }

    /**
     * Common base of the three row holders; it is open so that they can extend it.
     */
    open inner class BaseVisitViewHolder(itemView: View) : ClickableHolder(itemView)

    private inner class EmptyVisitEntityViewHolder(private val binding: EmptyStateBinding2) :
        BaseVisitViewHolder(binding.root) {

        /**
         * The button is shown only for a LabelAction, whose label it displays and which it passes
         * to the explore listener on click. For any other action the button is set to GONE, so a
         * recycled row does not keep the button from an earlier item.
         */
        fun bind(item: EmptyActionItem) {
            binding.emptyHeading.setText(item.heading)
            binding.emptySubheading.setText(item.subheading)

            when (val action = item.action) {
                is ProfileAction.LabelAction -> {
                    binding.exploreButton.visibility = View.VISIBLE
                    binding.exploreButton.text = action.label
                    binding.exploreButton.setOnClickListener {
                        exploreListenerRef?.get()?.invoke(action)
                    }
                }
                else -> {
                    binding.exploreButton.visibility = View.GONE
                }
            }
        }
    }

    inner class UpcomingVisitEntityViewHolder(private val binding: ClassSessionBinding) :
        BaseVisitViewHolder(binding.root) {

        /**
         * Fills the row and builds one accessibility description in the same order as the views,
         * with one line per value shown. Listeners are set again on every bind so that they
         * capture this row's entity and details rather than those of the item the view showed
         * before.
         */
        fun bind(itemState: DirectionAvailable) {
            val contentDescription = StringBuilder()

            // Every display string in this row comes from these details, computed with the
            // context.
            val upcomingVisitView = itemState.entity.toDetails(context)

            itemView.setOnClickListener {
                clickListenerRef?.get()?.invoke(itemState.entity)
            }

            binding.apply {
                // Date and Time
                startDate.text = upcomingVisitView.startDate
                contentDescription.append(upcomingVisitView.startDate).append('\n')

                startTime.text = upcomingVisitView.startTime
                contentDescription.append(upcomingVisitView.startTime).append('\n')

                timeZone.text = upcomingVisitView.timeZone
                if (upcomingVisitView.timeZone.isNotBlank()) {
                    timeZone.visibility = View.VISIBLE
                    // The description takes timeZoneName rather than the displayed timeZone text.
                    contentDescription.append(upcomingVisitView.timeZoneName).append('\n')
                }

                duration.text = upcomingVisitView.duration
                // The duration view gets its own description, and that description, not the
                // displayed text, is what goes into the row's description.
                duration.contentDescription = upcomingVisitView.durationDescription
                contentDescription.append(upcomingVisitView.durationDescription).append('\n')

                // Class Information
                className.text = upcomingVisitView.className
                contentDescription.append(upcomingVisitView.className).append('\n')

                if (upcomingVisitView.staffName.isNotBlank()) {
                    staffName.text = upcomingVisitView.staffName
                    staffName.visibility = View.VISIBLE
                    // A substitute is marked both by the label and by a name colour of
                    // brandColorSecondary instead of secondaryTextColor. Both branches assign a
                    // value, so a recycled row is reset.
                    staffSubstituteLabel.visibility =
                        if (upcomingVisitView.substituteStaff) View.VISIBLE else View.GONE

                    staffName.setTextColor(
                        staffName.context.getThemeColor(
                            if (upcomingVisitView.substituteStaff) R.attr.brandColorSecondary
                            else R.attr.secondaryTextColor
                        )
                    )
                    contentDescription.append(upcomingVisitView.staffName).append('\n')
                } else {
                    staffName.visibility = View.GONE
                }

                locationName.text = upcomingVisitView.locationName
                contentDescription.append(upcomingVisitView.locationName).append('\n')

                // Spot reservation data
                upcomingVisitView.spotReservationView?.let {
                    // Loads the icon URL through ImageBindingAdapter with null as its third
                    // argument; the label comes from formatLabel with the context.
                    ImageBindingAdapter.loadImage(spotIcon, it.iconUrl, null)
                    val spotLabel = it.formatLabel(context)
                    spotName.text = spotLabel

                    contentDescription.append(spotLabel).append('\n')
                }

                // Visibility is set outside the let so that both views are hidden when there is no
                // spot reservation. The icon also needs a non-null URL, while the name needs only
                // the reservation.
                spotIcon.visibility = if (upcomingVisitView.spotReservationView?.iconUrl != null) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                spotName.visibility = if (upcomingVisitView.spotReservationView != null) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

                // Waitlist data
                if (upcomingVisitView.waitlistPosition.isNotEmpty()) {
                    waitlistPosition.text = upcomingVisitView.waitlistPosition
                    waitlistLabel.visibility = View.VISIBLE
                    waitlistPosition.visibility = View.VISIBLE

                    contentDescription.append(upcomingVisitView.waitlistPosition).append('\n')
                } else {
                    waitlistLabel.visibility = View.GONE
                    waitlistPosition.visibility = View.GONE
                }

                // Action buttons
                secondaryAction.icon = if (itemState.secondaryActionLoading) {
                    null
                } else {
                    secondaryAction.context.getTintedDrawable(
                        color = secondaryAction.context.getThemeColor(R.attr.brandContrastingColor),
                        drawableRes = R.drawable.ic_livestream
                    )
                }

                secondaryProgressBar.visibility =
                    if (itemState.secondaryActionLoading) View.VISIBLE else View.GONE

                // Visibility depends only on whether the action is Hidden; the loading flag does
                // not affect it.
                secondaryAction.visibility =
                    if (upcomingVisitView.secondaryActionButton != ReviewAction.Hidden) View.VISIBLE else View.GONE

                secondaryAction.text = when {
                    itemState.secondaryActionLoading -> ""
                    else -> upcomingVisitView.secondaryActionButton.label.also { label ->
                        contentDescription.append(label).append('\n')
                    }
                }

                // Built from the adapter, the details and this holder, and set again on every bind
                // so that it uses this row's details.
                secondaryAction.setDebouncedClickAction(
                    HolderClickListener(
                        this@ProfileScheduleVisitAdapter,
                        upcomingVisitView,
                        this@UpcomingVisitEntityViewHolder
                    )
                )

                primaryProgressBar.visibility =
                    if (itemState.primaryActionLoading) View.VISIBLE else View.GONE

                // Follows the same loading rule as the secondary button: empty text while
                // primaryActionLoading, otherwise the label, which is also appended to the
                // description.
                actionButton.text = when {
                    itemState.primaryActionLoading -> ""
                    else -> upcomingVisitView.primaryActionButtonState.label.also { label ->
                        contentDescription.append(label).append('\n')
                    }
                }

                actionButton.setOnClickListener {
                    // layoutPosition is read when the click happens, not at bind time, so the
                    // index sent with the action reflects any moves since the last bind.
                    actionListenerRef?.get()
                        ?.invoke(
                            upcomingVisitView.primaryActionButtonState,
                            this@UpcomingVisitEntityViewHolder.layoutPosition
                        )
                }

                root.contentDescription = contentDescription
            }
        }
    }

    inner class PreviousVisitEntityViewHolder(private val binding: AppointmentItemBinding) :
        BaseVisitViewHolder(binding.root) {

        /**
         * Fills the same date, time, class, staff, location and spot fields as an upcoming row,
         * shows a rating bar only for a reviewed visit, then lays out the action buttons. The
         * button layout is reset before it is changed, because this view may earlier have shown a
         * visit with metrics.
         */
        fun bind(item: PreviousVisitView) {
            val contentDescription = StringBuilder()
            binding.apply {
                // Past rows are not clickable as a whole; passing null drops any listener set on
                // this view earlier.
                itemView.setOnClickListener(null)
                startDate.text = item.startDate
                contentDescription.append(item.startDate).append('\n')

                startTime.text = item.startTime
                contentDescription.append(item.startTime).append('\n')

                timeZone.text = item.timeZone
                if (item.timeZone.isNotBlank()) {
                    timeZone.visibility = View.VISIBLE
                    contentDescription.append(item.timeZoneName).append('\n')
                }

                duration.text = item.duration
                duration.contentDescription = item.durationDescription
                contentDescription.append(item.durationDescription).append('\n')

                className.text = item.className
                contentDescription.append(item.className).append('\n')

                if (item.staffName.isNotBlank()) {
                    staffName.text = item.staffName
                    staffName.visibility = View.VISIBLE
                    contentDescription.append(item.staffName).append('\n')
                } else {
                    staffName.visibility = View.GONE
                }

                locationName.text = item.locationName
                contentDescription.append(item.locationName).append('\n')

                item.spotReservationView?.let {
                    ImageBindingAdapter.loadImage(spotIcon, it.iconUrl, null)
                    val spotLabel = it.formatLabel(context)
                    spotName.text = spotLabel
                    contentDescription.append(spotLabel).append('\n')
                }

                spotIcon.visibility = if (item.spotReservationView?.iconUrl != null) View.VISIBLE
                else View.GONE
                spotName.visibility = if (item.spotReservationView != null) View.VISIBLE
                else View.GONE

                if (item.ratingState is ReviewEvent2.VisitReviewed) {
                    ratingBar.visibility = View.VISIBLE
                    // Reads the nested rating of the reviewed state and converts it to Float for
                    // the bar.
                    ratingBar.rating = (item.ratingState as ReviewEvent2.VisitReviewed)
                        .rating.rating.toFloat()
                } else {
                    ratingBar.visibility = View.GONE
                }
                root.contentDescription = contentDescription

                // Reset to default layout parameter
                resetActionButtonLayout(binding)

                // Try to assign the primary button
                bindActionButton(actionButton, item.actionButtonState, View.GONE)

                // Assign the view metrics button if the visit has metrics
                // show the view metrics button
                if (item.visitMetricsEntity?.hasMetrics == true) {
                    // With metrics, the primary button is bound again using INVISIBLE for the
                    // Hidden case, so it keeps its place at the start of the chain beside the
                    // metrics button instead of collapsing. Without metrics, the earlier GONE
                    // binding stands.
                    viewMetricsActionButton.visibility = View.VISIBLE
                    bindActionButton(actionButton, item.actionButtonState, View.INVISIBLE)

                    // Chains the primary button from the parent start to the metrics button's
                    // start and drops its end-to-parent constraint; resetActionButtonLayout undoes
                    // these settings on the next bind.
                    actionButton.updateLayoutParams<ConstraintLayout.LayoutParams> {
                        startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                        endToStart = R.id.view_metrics_action_button
                        horizontalChainStyle = ConstraintLayout.LayoutParams.CHAIN_SPREAD_INSIDE
                        endToEnd = ConstraintLayout.LayoutParams.UNSET
                    }

                    // The listener is built from the adapter and this past visit.
                    viewMetricsActionButton.setDebouncedClickAction(
                        ItemClickListener(this@ProfileScheduleVisitAdapter, item)
                    )
                }
            }
        }

        /**
         * For Hidden, the button takes the caller's visibility. Otherwise it is shown with the
         * action's label and a debounced listener built from the adapter, the action and this
         * holder.
         */
        private fun bindActionButton(
            button: Button,
            actionButtonState: ReviewAction,
            noneStateVisibility: Int
        ) {
            if (actionButtonState is ReviewAction.Hidden) {
                button.visibility = noneStateVisibility
            } else {
                button.visibility = View.VISIBLE
                button.text = actionButtonState.label

                button.setDebouncedClickAction(
                    PositionClickListener(
                        this@ProfileScheduleVisitAdapter,
                        actionButtonState,
                        this
                    )
                )
            }
        }

        /**
         * Restores the no-metrics layout: the metrics button is GONE and the primary button is
         * anchored only to the parent end.
         */
        private fun resetActionButtonLayout(binding: AppointmentItemBinding) {
            binding.apply {
                viewMetricsActionButton.visibility = View.GONE
                actionButton.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    startToStart = ConstraintLayout.LayoutParams.UNSET
                    endToStart = ConstraintLayout.LayoutParams.UNSET
                    endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                    horizontalChainStyle = ConstraintLayout.LayoutParams.CHAIN_SPREAD_INSIDE
                }
            }
        }
    }

    /**
     * Gives the base header logic the arrow icon, which is turned 180 degrees when expanded and 0
     * when collapsed.
     */
    private inner class HeaderViewHolder(private val binding: HeaderBinding) : HeaderHolder(binding.root) {

        override fun getArrowView(): View = binding.rightIcon

        override fun expandedRotation(): Int = 180

        override fun collapsedRotation(): Int = 0
    }

    companion object {
        /**
         * View type for a previous visit row
         */
        internal const val ITEM_APPOINTMENT = -591

        /**
         * View type for an upcoming visit row
         */
        internal const val ITEM_CLASS_SESSION = -590

        /**
         * View type for an empty placeholder row
         */
        internal const val ITEM_EMPTY = -589

        /**
         * Builds the namer the base uses for section titles: UPCOMING items get the upcoming
         * header string, and every other direction gets the previous header string. removeItem
         * finds the upcoming section by that same string, so both must use the same resource.
         */
        fun createHeaderTextProvider(context: Context): SectionedAdapter.SectionNamer<DirectionState> {
            return SectionedAdapter.SectionNamer { item ->
                context.getString(
                    if (item.direction == BookingTimeframe.UPCOMING) {
                        R.string.profile_schedule_upcoming_section_header_label
                    } else {
                        R.string.profile_schedule_previous_section_header_label
                    }
                )
            }
        }
    }
}
