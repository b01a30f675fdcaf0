/*
 * Holds the spot reservation state and an optional action that is held back until
 * dispatchPendingAction sends it as a single event.
 */
package feature.book.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.autocomplete.SingleEventLiveData2
import app.booking.state.BookingEvent
import app.home.SpotReservationState

class SpotReservationViewModel : ViewModel() {

    private val stateLiveData = MutableLiveData<SpotReservationState>()
    private val actionSource = SingleEventLiveData2<BookingEvent.SpotSelection.SyreNix>()
    private var pendingAction: BookingEvent.SpotSelection.SyreNix? = null
    private val actionLiveData: LiveData<BookingEvent.SpotSelection.SyreNix> = actionSource

    fun setState(spotReservationState: SpotReservationState, action: BookingEvent.SpotSelection.SyreNix?) {
        // Assigned with value, so setState must run on the main thread, unlike the postValue used
        // for the action.
        stateLiveData.value = spotReservationState
        pendingAction = action
    }

    fun dispatchPendingAction() {
        // The pending action is not cleared, so each call posts it again, and a null action posts
        // nothing.
        pendingAction?.let {
            actionSource.postValue(it)
        }
    }

    fun getStateLiveData(): MutableLiveData<SpotReservationState> {
        return stateLiveData
    }

    fun getActionLiveData(): LiveData<BookingEvent.SpotSelection.SyreNix> {
        return actionLiveData
    }
}
