/*
 * Holds the check-in state of one booked class visit and checks the client in through the sign-in
 * client. updateSession must supply a session first, because checkIn does nothing while the
 * session state is empty. checkIn logs a started event and raises the progress flag, then calls
 * the client in viewModelScope. It then clears the flag and either marks the session checked in or
 * posts the error, logging completed or failed.
 */
package feature.book.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.analytics.ActionNames
import app.analytics.BookingFlowNames
import app.analytics.trackEvent
import app.analytics.ScreenIds
import app.analytics2.ActionNames as AnalyticsActionNames
import app.analytics2.OperationStatus
import app.analytics2.StatusSanitizer
import app.autocomplete.ApiResult
import app.autocomplete.SingleEventLiveData2
import app.autocomplete.SuspendComposeResult
import app.model3.BookingState
import app.params.SiteVisitParams
import book.interactor.SignInClient
import checkin.ClassCheckedInView
import kotlinx.coroutines.launch

class ClassCheckedInViewModel(
    private val signInClient: SignInClient,
) : ViewModel() {

    private val sessionState: MutableLiveData<ClassCheckedInView> = MutableLiveData()

    private val _errors: SingleEventLiveData2<Throwable> = SingleEventLiveData2()

    val errors: LiveData<Throwable> = _errors

    /**
     * Emits nothing until the session state has been set at least once.
     */
    val isCheckedIn: LiveData<Boolean> = sessionState.map { it.checkedIn }

    private val _inProgressState: MutableLiveData<Boolean> = MutableLiveData(false)

    val checkInProgressState: LiveData<Boolean> = _inProgressState

    private fun trackCheckInEvent(status: StatusSanitizer) {
        trackEvent(
            ActionNames.checkinClientToClass,
            ScreenIds.classDetails,
            BookingFlowNames.classBooking,
            AnalyticsActionNames.checkinAction,
            status,
        )
    }

    fun checkIn() {
        // The session captured here supplies the call's ids and is the base of the updated state,
        // even if a newer session arrives during the call.
        val sessionViewState = sessionState.value
        if (sessionViewState != null) {
            trackCheckInEvent(OperationStatus.startedStatus)
            _inProgressState.postValue(true)
            viewModelScope.launch {
                val dataResult = SuspendComposeResult.runSuspend {
                    signInClient.invoke(
                        SiteVisitParams(
                            siteId = sessionViewState.siteId,
                            visitId = sessionViewState.visitId,
                        )
                    )
                }
                // The flag is cleared before the result is inspected, so it goes back to false on
                // success and on failure alike.
                _inProgressState.postValue(false)
                when (dataResult) {
                    is ApiResult.Success -> {
                        trackCheckInEvent(OperationStatus.completedStatus)
                        // Set directly rather than posted, since viewModelScope runs this
                        // coroutine on the main thread.
                        sessionState.value =
                            sessionViewState.copy(checkedIn = true)
                    }

                    is ApiResult.Failure -> {
                        trackCheckInEvent(OperationStatus.failedStatus)
                        _errors.postValue(dataResult.error)
                    }
                }
            }
        }
    }

    fun updateSession(
        state: BookingState.Booked,
        siteId: String,
    ) {
        // postValue applies the session later on the main thread, so a checkIn made right after
        // this call may still find the old or empty session.
        sessionState.postValue(
            ClassCheckedInView(
                siteId = siteId,
                visitId = state.visitId,
                checkedIn = state.checkedIn,
            )
        )
    }
}
