/*
 * onViewCreated binds the tabbed pager layout, makes the toolbar the action bar and connects a
 * ScheduleTabsAdapter to the pager and the tab strip. Three view model streams then drive the
 * screen: loading toggles the indicator, the tab result fills the adapter or shows the empty or
 * error panel, and the filter setting rebuilds the options menu. The binding is held only between
 * onViewCreated and onDestroyView, and renderEmpty does nothing outside that window. Tab titles
 * use the tab's own name and fall back to a string resource chosen by tab type.
 */
package app.booking

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.autocomplete.ApiResult
import app.binding2.TabbedPagerBinding
import app.model3.Tab
import app.schedule.tabs.ScheduleTabsAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.weldaza.horizonfitnesscenter.R
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The Book tab: the schedule's tabs (classes, appointments, enrollments, single-day enrollments or links, as the
 * location's settings or its subscriber tabs say), one page each. The toolbar's date selector and filter act on the
 * page shown.
 */
class BookFragment : Fragment(R.layout.tabbed_pager) {

    private val viewModel: BookViewModel by viewModel()
    private var binding: TabbedPagerBinding? = null
    /**
     * Cached because onCreateOptionsMenu reads it after invalidateOptionsMenu; the filter item
     * stays hidden until the first value arrives.
     */
    private var showFilter = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = TabbedPagerBinding.bind(view).also { this.binding = it }
        // Ties the toolbar binding to the view's lifecycle rather than the fragment's.
        binding.appToolbar.lifecycleOwner = viewLifecycleOwner
        (activity as? AppCompatActivity)?.setSupportActionBar(binding.appToolbar.toolbar)
        // Without this, onCreateOptionsMenu is not called and the filter item never appears.
        setHasOptionsMenu(true)

        val adapter = ScheduleTabsAdapter(this)
        binding.tabViewPager.adapter = adapter
        // Positions the adapter has no tab for get a null title.
        TabLayoutMediator(binding.tabLayout, binding.tabViewPager) { tab, position ->
            tab.text = adapter.getTab(position)?.let(::titleOf)
        }.attach()

        // The refresh button, shown only after a failure, asks the view model to reload the tabs.
        binding.emptyViewContainer.refreshButton.setOnClickListener { viewModel.refreshTabs(true) }

        viewModel.getLoading().observe(viewLifecycleOwner) { loading ->
            binding.loadingIndicator.isVisible = loading
        }
        viewModel.getTabs().observe(viewLifecycleOwner) { result ->
            when (result) {
                is ApiResult.Success -> {
                    adapter.setTabs(result.value)
                    // The strip and divider show only with two or more tabs; with one tab, only
                    // its page is visible.
                    binding.tabLayout.isVisible = result.value.size > 1
                    binding.tabDivider.isVisible = result.value.size > 1
                    // An empty list shows the empty panel only when loading is not true, so a null
                    // loading value counts as finished.
                    renderEmpty(result.value.isEmpty() && viewModel.getLoading().value != true, null)
                }
                is ApiResult.Failure -> {
                    // A failure clears every page and shows the error panel with its refresh
                    // button.
                    adapter.setTabs(emptyList())
                    renderEmpty(true, result.error)
                }
            }
        }
        viewModel.scheduleFilterSetting.observe(viewLifecycleOwner) { show ->
            showFilter = show
            // Rebuilds the menu so onCreateOptionsMenu applies the new showFilter value.
            activity?.invalidateOptionsMenu()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_schedule, menu)
        menu.findItem(R.id.filter)?.isVisible = showFilter
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun renderEmpty(empty: Boolean, error: Throwable?) {
        // Returns without effect once onDestroyView has cleared the binding.
        val binding = binding ?: return
        binding.emptyViewContainer.root.isVisible = empty
        binding.tabViewPager.isVisible = !empty
        binding.emptyViewContainer.emptyActionButton.isVisible = false
        // Retrying only makes sense after an error, so the refresh button shows only then; the
        // empty-action button is always hidden.
        binding.emptyViewContainer.refreshButton.isVisible = error != null
        binding.emptyViewContainer.refreshButton.setText(R.string.refresh)
        binding.emptyViewContainer.emptyHeader.text = getString(
            if (error != null) R.string.generic_error_message_header else R.string.schedule_no_tabs
        )
        // Without an error the sub header is blank, and only the no-tabs header is shown.
        binding.emptyViewContainer.emptySubHeader.text =
            if (error != null) getString(R.string.generic_error_message_sub_header) else ""
    }

    private fun titleOf(tab: Tab): String {
        val name = when (tab) {
            is Tab.TabClasses -> tab.name
            is Tab.TabAppointments -> tab.name
            is Tab.TabEnrollments -> tab.name
            is Tab.TabSingleDayEnrollments -> tab.name
            is Tab.TabLink -> tab.name
        }
        // Empty or whitespace-only names fall back to the per-type string below.
        if (name.isNotBlank()) return name
        return getString(
            when (tab) {
                is Tab.TabClasses -> R.string.schedule_tab_classes
                is Tab.TabAppointments -> R.string.schedule_tab_appointments
                is Tab.TabEnrollments -> R.string.schedule_tab_enrollments
                is Tab.TabSingleDayEnrollments -> R.string.schedule_tab_single_day_enrollments
                is Tab.TabLink -> R.string.schedule_tab_classes
            }
        )
    }
}
