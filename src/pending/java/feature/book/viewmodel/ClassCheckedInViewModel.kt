package feature.book.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.analytics.ActionNames
import app.analytics.AnalyticsTracker
import app.analytics.BookingFlowNames
import app.analytics.ScreenIds
import app.analytics2.OperationLog
import app.analytics2.OperationStatus
import app.autocomplete.ApiResult
import app.autocomplete.SingleEventLiveData2
import app.autocomplete.SuspendComposeResult
import app.model3.BookingState
import app.params.SiteVisitParams
import book.interactor.SignInClient
import checkin.CheckedInView
import kotlinx.coroutines.launch

class ClassCheckedInViewModel(
    private val signInClient: SignInClient,
) : ViewModel() {

    private val sessionState: MutableLiveData<CheckedInView> = MutableLiveData()

    private val _errors: SingleEventLiveData2<Throwable> = SingleEventLiveData2()

    val errors: LiveData<Throwable> = _errors

    val isCheckedIn: LiveData<Boolean> = sessionState.map { it.checkedIn }

    private val _inProgressState: MutableLiveData<Boolean> = MutableLiveData(false)

    val checkInProgressState: LiveData<Boolean> = _inProgressState

    private fun trackCheckInEvent(status: String) {
        AnalyticsTracker.trackEvent(
            actionName = ActionNames.checkinClientToClass,
            screenId = ScreenIds.classDetails,
            flowId = BookingFlowNames.classBooking,
            actionLogDescription = OperationLog.checkinAction,
            operationStatus = status,
        )
    }

    fun checkIn() {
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
                _inProgressState.postValue(false)
                when (dataResult) {
                    is ApiResult.Success -> {
                        trackCheckInEvent(OperationStatus.completedStatus)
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
        sessionState.postValue(
            CheckedInView(
                siteId = siteId,
                visitId = state.visitId,
                checkedIn = state.checkedIn,
            )
        )
    }
}
