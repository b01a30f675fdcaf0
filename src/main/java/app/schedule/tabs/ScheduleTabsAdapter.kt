/*
 * Supplies a ViewPager2 with one fragment per Tab, and setTabs replaces the whole tab list. Item
 * ids come from each tab's itemsId(), so FragmentStateAdapter can match existing fragments to tabs
 * after the list changes. Each created fragment receives its tab's group ids as one comma-joined
 * string argument. Link tabs get a bare Fragment.
 */
package app.schedule.tabs

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.mapper.itemsId
import app.model3.Tab
import com.weldaza.fma.views.fragments.ScheduleAppointments
import com.weldaza.fma.views.fragments.ScheduleClasses
import com.weldaza.fma.views.fragments.ScheduleEnrollments
import com.weldaza.fma.views.fragments.ScheduleSingleDayEnrollments

class ScheduleTabsAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
    /**
     * Starts empty, so the pager shows no pages until setTabs is called.
     */
    private var tabs: List<Tab> = emptyList()

    override fun getItemCount(): Int {
        return tabs.size
    }

    override fun getItemId(position: Int): Long = tabs[position].itemsId()

    /**
     * Must agree with getItemId: the adapter keeps a saved fragment only while some current tab
     * still yields its id, and find stops at the first match.
     */
    override fun containsItem(itemId: Long): Boolean = tabs.find { it.itemsId() == itemId } != null

    override fun createFragment(position: Int): Fragment {
        return when (val tab = tabs[position]) {
            is Tab.TabAppointments -> ScheduleAppointments()
            is Tab.TabClasses -> ScheduleClasses()
            is Tab.TabEnrollments -> ScheduleEnrollments()
            is Tab.TabSingleDayEnrollments -> ScheduleSingleDayEnrollments()
            is Tab.TabLink -> Fragment()
        }.also {
            // Looks the tab up again by position, so it is the same tab matched in the when above.
            it.arguments = buildArguments(tab = tabs[position])
        }
    }

    fun setTabs(tabs: List<Tab>) {
        this.tabs = tabs
        // Refreshes every page because no diff is computed; the stable ids let the pager keep
        // fragments whose tabs remain.
        notifyDataSetChanged()
    }

    fun getTab(position: Int): Tab? {
        // Returns null for an out-of-range position, whereas getItemId and createFragment index
        // directly and would throw.
        return tabs.getOrNull(position)
    }

    private fun buildArguments(tab: Tab): Bundle {
        val ids = when (tab) {
            is Tab.TabAppointments -> tab.groupIds
            is Tab.TabClasses -> tab.groupIds
            is Tab.TabEnrollments -> tab.groupIds
            is Tab.TabSingleDayEnrollments -> tab.groupIds
            is Tab.TabLink -> emptyList()
        }
        return Bundle().apply {
            // For example, group ids 3 and 7 are stored as "3,7".
            putString("ScheduleMainAbstract.ARG_PROGRAM_IDS", ids.joinToString(","))
        }
    }
}
