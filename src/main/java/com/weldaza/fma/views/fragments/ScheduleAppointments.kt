/*
 * Lists appointment session types for the programs whose ids arrive as a string argument, using
 * the SoapListFragment flow. load builds the session types request, and onLoaded wraps the result
 * in a SessionTypeAdapter. A tap packs the chosen SessionType under the items screen's own
 * argument key, the key its sessionType property reads back.
 */
package com.weldaza.fma.views.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import app.adapters.SessionTypeAdapter
import app.location2.CredentialsManager
import app.request.GetSessionTypesRequest
import com.weldaza.fma.model.GetSessionTypesResponse
import com.weldaza.fma.model.SessionType
import com.weldaza.horizonfitnesscenter.R

/**
 * The appointments tab of the schedule: the appointment (session) types of the tab's programs
 * (app.schedule.tabs.ScheduleTabsAdapter gives their ids as "ScheduleMainAbstract.ARG_PROGRAM_IDS"), grouped by
 * program. Choosing one opens its bookable times (ScheduleAppointmentItemsFragment).
 */
class ScheduleAppointments : SoapListFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_schedule, container, false)

    override fun load() =
        GetSessionTypesRequest(arguments?.getString("ScheduleMainAbstract.ARG_PROGRAM_IDS"), ::onLoadError, ::onLoaded)

    private fun onLoaded(response: GetSessionTypesResponse) {
        // Without a gym, settings or value, the adapter is given 0 description lines.
        val descriptionLines = CredentialsManager.getInstance(context).getGym()?.settings?.appointmentsDescriptionLines ?: 0
        showItems(SessionTypeAdapter(requireContext(), response.sessionTypes.orEmpty(), descriptionLines))
    }

    override fun onItemClicked(item: Any?) {
        findNavController().navigate(
            R.id.scheduleAppointmentItemsFragment,
            bundleOf(ScheduleAppointmentItemsFragment.ARG_SESSION_TYPE to item as SessionType)
        )
    }
}
