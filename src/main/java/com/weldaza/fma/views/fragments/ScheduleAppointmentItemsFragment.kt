/*
 * Loads the bookable times for the session type in the arguments over a window from today's local
 * midnight to a midnight some days later, and lists them sorted by date, then staff name.
 * SoapListFragment drives the flow: it calls load for the request, onLoaded hands the sorted items
 * to showItems, and a tap navigates to the detail screen with the chosen item.
 */
package com.weldaza.fma.views.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.NavigationUI
import app.adapters.ScheduleListAdapter
import app.binding2.FragmentAppointmentsItemsBinding
import app.location2.CredentialsManager
import app.request.GetBookableItemsRequest
import com.weldaza.fma.model.GetBookableItemsResponse
import com.weldaza.fma.model.ScheduleItem
import com.weldaza.fma.model.SessionType
import java.time.LocalDate
import java.time.ZoneId
import java.util.Date

/**
 * The bookable times of one appointment type (the [ARG_SESSION_TYPE] argument) from today over the gym's appointment
 * days ahead (SOAP GetBookableItems), by day, with their staff. Choosing one opens it to book
 * (ScheduleAppointmentDetailFragment).
 */
class ScheduleAppointmentItemsFragment : SoapListFragment() {
    /**
     * Read from the arguments on every access rather than cached; it is null when no argument was
     * given, and then the toolbar has no title and the request gets a null id.
     */
    private val sessionType: SessionType?
        get() = arguments?.let { BundleCompat.getParcelable(it, ARG_SESSION_TYPE, SessionType::class.java) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentAppointmentsItemsBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        NavigationUI.setupWithNavController(binding.toolbarBinding.toolbar, findNavController())
        binding.toolbarBinding.toolbar.title = sessionType?.name
        return binding.root
    }

    override fun load(): GetBookableItemsRequest {
        val settings = CredentialsManager.getInstance(context).getGym()?.settings
        val today = LocalDate.now()
        // The window length is the gym setting, or 14 days when there is no gym, settings or
        // value. For example, with no setting and today as day 1, the window ends at the start of
        // day 15.
        val until = today.plusDays((settings?.appointmentsDaysAhead ?: DEFAULT_DAYS_AHEAD).toLong())
        return GetBookableItemsRequest(sessionType?.id, null, today.toDate(), until.toDate(), ::onLoadError, ::onLoaded)
    }

    /**
     * Converts in the device's time zone, so both ends of the window are local midnights expressed
     * as instants.
     */
    private fun LocalDate.toDate(): Date = Date.from(atStartOfDay(ZoneId.systemDefault()).toInstant())

    private fun onLoaded(response: GetBookableItemsResponse) {
        // A null list in the response shows as empty, and the response's comparator orders the
        // items before the adapter sees them.
        val items = response.scheduleItems.orEmpty().sortedWith(GetBookableItemsResponse.getItemComparatorByDateThenStaffName())
        showItems(ScheduleListAdapter(requireContext(), items, CredentialsManager.getInstance(context).getGym()?.settings))
    }

    override fun onItemClicked(item: Any?) {
        val scheduleItem = item as ScheduleItem
        // A missing or non-numeric site id becomes 0 rather than failing; the cast expects the
        // adapter to deliver ScheduleItem objects.
        val siteId = CredentialsManager.getInstance(context).getSite().siteId?.toLongOrNull() ?: 0L
        findNavController().navigate(
            ScheduleAppointmentItemsFragmentDirections.toScheduleAppointmentDetailFragment(0L, siteId, scheduleItem, false)
        )
    }

    companion object {
        const val ARG_SESSION_TYPE = "ScheduleAppointmentItemsFragment.ARG_SESSION_TYPE"
        private const val DEFAULT_DAYS_AHEAD = 14
    }
}
