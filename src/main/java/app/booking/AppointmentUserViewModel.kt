/*
 * Turns appointment slots submitted from the UI into two LiveData streams: whether booking is
 * enabled, and which string resource describes the user's booking. Each slot goes through a shared
 * flow that replays the latest one. Both streams map each slot, looking up gym or site settings
 * with a suspending call every time. Until submitAppointmentData is called, only userTextId emits,
 * and it sends its empty placeholder.
 */
package app.booking

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import app.booking.state.AppointmentSlot
import app.sitesettings.GetSiteSettingsParam
import com.weldaza.horizonfitnesscenter.R
import feature.location.interactor.GetSiteSettings
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import profile.interactor.GymSettingsFlow

class AppointmentUserViewModel(
    private val getGymSettings: GymSettingsFlow,
    private val getSiteSettings: GetSiteSettings,
    private val siteId: Long?,
) : ViewModel() {

    // replay = 1 hands the latest submitted data to observers that subscribe later.
    private val appointmentDataFlow = MutableSharedFlow<AppointmentSlot>(
        replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * Booked slots give false; for bookable slots the gym-wide booking flag decides, and it is
     * fetched again for every submitted slot.
     */
    val bookingEnabled =
        appointmentDataFlow.map {
            if (it is AppointmentSlot.BookableAppointment) isAppointmentBookingEnabled()
            else false
        }.asLiveData()

    val userTextId: LiveData<Int> =
        appointmentDataFlow.map { appointmentData ->
            val requestsOnly = appointmentsByRequestOnly()
            // A bookable slot reads as a request or a booking depending on the site's
            // requests-only setting. A booked slot depends only on whether its visit is confirmed.
            when (appointmentData) {
                is AppointmentSlot.BookableAppointment -> {
                    if (requestsOnly) R.string.requesting_for_user
                    else R.string.booking_for_user
                }
                is AppointmentSlot.BookedAppointment -> {
                    if (appointmentData.visit.isConfirmed()) R.string.booked_for_user
                    else R.string.requested_for_user
                }
            }
        }.onStart { emit(R.string.empty_message) }
            .asLiveData()


    private suspend fun appointmentsByRequestOnly(): Boolean {
        // A site id of 0 means no specific site
        val id = siteId
            .takeIf { it != 0L }
            ?.toString()?.let {
                GetSiteSettingsParam(
                    siteId = it
                )
            }

        val set = getSiteSettings.asSuspending(id)

        val out  = set.apptRequestsOnly

        return out
    }

    private suspend fun isAppointmentBookingEnabled(): Boolean {
        return getGymSettings.getGymSettings().enableAppointmentBooking
    }

    /**
     * With replay 1 and DROP_OLDEST, tryEmit never has to wait, so a newer slot simply replaces an
     * older one that was not consumed.
     */
    fun submitAppointmentData(appointmentData: AppointmentSlot) {
        appointmentDataFlow.tryEmit(appointmentData)
    }
}
