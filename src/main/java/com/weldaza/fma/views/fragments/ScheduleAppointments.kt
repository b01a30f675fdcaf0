package com.weldaza.fma.views.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import app.adapters.SectionedAdapter
import app.adapters.SessionTypeAdapter
import app.location2.CredentialsManager
import app.request.GetSessionTypesRequest
import com.android.volley.VolleyError
import com.weldaza.fma.model.GetSessionTypesResponse
import com.weldaza.fma.model.SessionType
import com.weldaza.horizonfitnesscenter.R

/**
 * The appointments tab of the schedule: the appointment (session) types of the tab's programs
 * (app.schedule.tabs.ScheduleTabsAdapter gives their ids as "ScheduleMainAbstract.ARG_PROGRAM_IDS"), grouped by
 * program. Choosing one opens its bookable times (ScheduleAppointmentItemsFragment).
 */
class ScheduleAppointments : EngageRecyclerViewFragment(), SectionedAdapter.SelectionListener<Any> {
    private var request: GetSessionTypesRequest? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_schedule, container, false)

    override fun onResume() {
        super.onResume()
        if (shouldRefresh()) onRefresh()
    }

    override fun onPause() {
        super.onPause()
        request?.cancel()
        setRefreshing(false)
    }

    override fun onRefresh() {
        request?.cancel()
        setRefreshing(true)
        request = GetSessionTypesRequest(arguments?.getString("ScheduleMainAbstract.ARG_PROGRAM_IDS"), ::onLoadError, ::onLoaded)
            .also { it.execute() }
    }

    private fun onLoaded(response: GetSessionTypesResponse) {
        markRefreshed()
        setRefreshing(false)
        val descriptionLines = CredentialsManager.getInstance(context).getGym()?.settings?.appointmentsDescriptionLines ?: 0
        @Suppress("UNCHECKED_CAST")
        applyAdapter(SessionTypeAdapter(requireContext(), response.sessionTypes.orEmpty(), descriptionLines).also {
            it.setListener(this as SectionedAdapter.SelectionListener<SessionType>)
        })
    }

    private fun onLoadError(error: VolleyError) {
        setRefreshing(false)
        updateEmptyVisibility()
        dialogHelper.showError()
    }

    override fun onItemClicked(item: Any?) {
        findNavController().navigate(
            R.id.scheduleAppointmentItemsFragment,
            bundleOf(ScheduleAppointmentItemsFragment.ARG_SESSION_TYPE to item as SessionType)
        )
    }
}
