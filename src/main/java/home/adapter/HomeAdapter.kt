/*
 * Shows a vertical list of differently typed view models, one layout per view-model class, as a
 * RecyclerView ListAdapter. getItemViewType maps each item's runtime class to a type code.
 * onCreateViewHolder inflates the matching data-binding layout through one of the private create
 * helpers, and onBindViewHolder casts the binding back and hands it the item. All three steps must
 * agree on the same code-to-class pairing. The shared lifecycleOwner is given to every inflated
 * binding and to the nested list adapters, so their LiveData-backed views update while that owner
 * is active.
 */
package home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ListAdapter
import app.binding2.EmptyStateBaseBinding
import app.binding2.LastVisitModuleBinding
import app.binding2.NewVideosModuleBinding
import app.binding2.NextVisitModuleBinding
import app.binding2.UpcomingClassesModuleBinding
import app.binding2.ViewCustomMessageModuleBinding
import app.ui.loadstate.BindingViewHolder
import com.weldaza.horizonfitnesscenter.R
import feature.home.viewmodel.EntityViewModel
import feature.home.viewmodel.LastVisitViewModel
import feature.home.viewmodel.NextVisitViewModel
import feature.home.viewmodel.ReviewListViewModel
import feature.home.viewmodel.ScheduleViewModel
import feature.home.viewmodel.TriggerViewModel

/**
 * Changes to the list are diffed with HomeItemDiffCallback, which treats items of the same class
 * as the same entry.
 */
class HomeAdapter(
    private val lifecycleOwner: LifecycleOwner
) : ListAdapter<ViewModel, BindingViewHolder<ViewDataBinding>>(HomeItemDiffCallback()) {

    /**
     * These are the view type codes. Their values only need to be distinct, but each one must be
     * used consistently in getItemViewType, onBindViewHolder and onCreateViewHolder.
     */
    companion object {
        private const val CUSTOM_MESSAGE = 0
        private const val NEXT_VISIT_VIEWMODEL = 1
        private const val NO_UPCOMING_VISIT_VIEWMODEL = 2
        private const val UPCOMING_CLASSES_VIEWMODEL = 3
        private const val LAST_VISIT_VIEWMODEL = 4
        private const val VIDEO_VIEWMODEL = 5
    }

    /**
     * Each `is` check is tested in order and the first match wins. Any ViewModel outside these six
     * classes throws IllegalStateException, so only these types may be submitted to the adapter.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is EntityViewModel -> CUSTOM_MESSAGE
        is NextVisitViewModel -> NEXT_VISIT_VIEWMODEL
        is TriggerViewModel -> NO_UPCOMING_VISIT_VIEWMODEL
        is ScheduleViewModel -> UPCOMING_CLASSES_VIEWMODEL
        is LastVisitViewModel -> LAST_VISIT_VIEWMODEL
        is ReviewListViewModel -> VIDEO_VIEWMODEL
        else -> throw IllegalStateException()
    }

    /**
     * The type is derived again from the position rather than stored on the holder. If the binding
     * created for a code differed from the cast below, binding would fail with ClassCastException.
     */
    override fun onBindViewHolder(holder: BindingViewHolder<ViewDataBinding>, position: Int) {
        val viewDataBinding = holder.binding
        when (getItemViewType(position)) {
            CUSTOM_MESSAGE -> (viewDataBinding as ViewCustomMessageModuleBinding).setViewModel(
                getItem(position) as EntityViewModel)
            NEXT_VISIT_VIEWMODEL -> (viewDataBinding as NextVisitModuleBinding).setViewModel(
                getItem(position) as NextVisitViewModel)
            UPCOMING_CLASSES_VIEWMODEL -> (viewDataBinding as UpcomingClassesModuleBinding).setViewModel(
                getItem(position) as ScheduleViewModel)
            LAST_VISIT_VIEWMODEL -> (viewDataBinding as LastVisitModuleBinding).setViewModel(
                getItem(position) as LastVisitViewModel)
            // Assigning the viewModel property calls the same generated setter that the other
            // branches call explicitly.
            NO_UPCOMING_VISIT_VIEWMODEL -> (viewDataBinding as EmptyStateBaseBinding).viewModel =
                getItem(position) as TriggerViewModel
            VIDEO_VIEWMODEL -> (viewDataBinding as NewVideosModuleBinding).setViewModel(
                getItem(position) as ReviewListViewModel)
        }
    }

    /**
     * Every helper inflates with attachToParent false, because RecyclerView attaches the item view
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<ViewDataBinding> {
        val binding = when (viewType) {
            CUSTOM_MESSAGE -> createCustomMessageHolder(parent, lifecycleOwner)
            NEXT_VISIT_VIEWMODEL -> createNextVisitHolder(parent, lifecycleOwner)
            NO_UPCOMING_VISIT_VIEWMODEL -> createNoUpcomingVisitHolder(parent, lifecycleOwner)
            UPCOMING_CLASSES_VIEWMODEL -> createUpcomingClassesHolder(parent, lifecycleOwner)
            LAST_VISIT_VIEWMODEL -> createLastVisitHolder(parent, lifecycleOwner)
            VIDEO_VIEWMODEL -> createNewVideosHolder(parent, lifecycleOwner)
            else -> throw IllegalStateException()
        }

        // The concrete binding is widened to ViewDataBinding so that one holder type serves all
        // six layouts.
        return BindingViewHolder(binding)
    }

    private fun createCustomMessageHolder(parent: ViewGroup, lifecycleOwner: LifecycleOwner) =
        ViewCustomMessageModuleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            .apply {
                this.lifecycleOwner = lifecycleOwner
            }

    private fun createNextVisitHolder(parent: ViewGroup, lifecycleOwner: LifecycleOwner) =
        NextVisitModuleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            .apply {
                this.lifecycleOwner = lifecycleOwner
                // The accessibility label is the section_heading format filled with the section
                // name. It is set once at creation, so rebinding a recycled holder to new data
                // leaves it unchanged.
                dateText.contentDescription =
                    parent.context.getString(R.string.section_heading, parent.context.getString(R.string.your_next_visit))
            }

    private fun createNoUpcomingVisitHolder(parent: ViewGroup, lifecycleOwner: LifecycleOwner) =
        EmptyStateBaseBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            .apply {
                this.lifecycleOwner = lifecycleOwner
            }

    private fun createLastVisitHolder(parent: ViewGroup, lifecycleOwner: LifecycleOwner): LastVisitModuleBinding {
        return LastVisitModuleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            .apply {
                this.lifecycleOwner = lifecycleOwner
                valueView.contentDescription =
                    parent.context.getString(R.string.section_heading, parent.context.getString(R.string.your_last_visit))
            }
    }

    private fun createUpcomingClassesHolder(
        parent: ViewGroup,
        lifecycleOwner: LifecycleOwner,
    ): UpcomingClassesModuleBinding {
        return UpcomingClassesModuleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            .apply {
                this.lifecycleOwner = lifecycleOwner
                // Each holder of this type gets its own nested adapter, which shares this
                // adapter's lifecycleOwner.
                recyclerView.adapter = UpcomingClassesAdapter(lifecycleOwner)
                recyclerView.addItemDecoration(
                    DividerItemDecoration(
                        parent.context,
                        DividerItemDecoration.VERTICAL
                    ).apply {
                        // If the drawable resolves to null, setDrawable is skipped and the
                        // decoration keeps its default divider.
                        ContextCompat.getDrawable(
                            parent.context,
                            R.drawable.list_divider_with_horizontal_margin
                        )?.let {
                            setDrawable(it)
                        }
                    }
                )
                titleText.contentDescription =
                    parent.context.getString(R.string.section_heading, parent.context.getString(R.string.upcoming))
            }
    }

    private fun createNewVideosHolder(parent: ViewGroup, lifecycleOwner: LifecycleOwner) =
        NewVideosModuleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            .apply {
                this.lifecycleOwner = lifecycleOwner
                // This nested list gets its own adapter and a horizontal divider whose drawable is
                // the transparent_list_divider resource.
                videoList.adapter = NewVideosAdapter(lifecycleOwner)
                videoList.addItemDecoration(
                    DividerItemDecoration(
                        parent.context,
                        DividerItemDecoration.HORIZONTAL
                    ).apply {
                        ContextCompat.getDrawable(
                            parent.context,
                            R.drawable.transparent_list_divider
                        )?.let {
                            setDrawable(it)
                        }
                    }
                )

                // As with the other sections, the title's label is built from section_heading and
                // fixed at creation.
                titleText.contentDescription =
                    parent.context.getString(R.string.section_heading, parent.context.getString(R.string.new_videos))
            }

}
