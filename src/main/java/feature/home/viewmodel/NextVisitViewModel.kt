/*
 * Backs the home screen's next-visit card. A NextVisitState pushed in through setVisitState feeds
 * several derived LiveData values. MediatorLiveData blocks combine that state with the site's
 * check-in window (loaded once in init), a local checked-in flag and an in-progress flag to choose
 * the primary action label and icon. onPrimaryActionClicked dispatches on that label to
 * navigation, class check-in or livestream joining, while onCancelClicked, cancelVisit and
 * leaveWaitlist drive cancellation. Each network action logs started, completed or failed
 * analytics, toggles isCheckingIn or isCancelling around the call, and reports its outcome through
 * its own event LiveData.
 */
package feature.home.viewmodel

import android.annotation.SuppressLint
import androidx.core.net.toUri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.ActionNames
import app.analytics.trackEvent
import app.analytics.BookingFlowNames
import app.analytics.ScreenIds
import app.analytics2.ActionNames as AnalyticsActionNames
import app.analytics2.OperationStatus
import app.analytics2.StatusSanitizer
import app.autocomplete.ApiResult
import app.autocomplete.SingleEventLiveData2
import app.autocomplete.SuspendComposeResult
import app.autocomplete.composeResult
import app.autocomplete.isTrue
import app.home.CancellationState
import app.home.EnrollmentState
import app.home.NextVisitState
import app.home.SpotReservationState
import app.home.VisitType
import app.logout.CancelAppointmentParam
import app.logout.CancelClassParam
import app.logout.CancelWaitlistParam
import app.model3.LivestreamSource
import app.model3.ScheduleTime
import app.util.AnalyticsManager
import app.video.interactor.BuildUriWithNonce
import book.interactor.SignInClient
import com.weldaza.horizonfitnesscenter.R
import feature.location.interactor.GetSiteSettings
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import profile.interactor.CancelAppointment
import profile.interactor.CancelClass
import profile.interactor.CancelWaitlist

/**
 * getSiteSettings is a plain constructor parameter read only by the init block; the other
 * collaborators are kept as properties and invoked per user action.
 */
class NextVisitViewModel(
    getSiteSettings: GetSiteSettings,
    internal val signInClient: SignInClient,
    private val cancelClass: CancelClass,
    private val cancelWaitlist: CancelWaitlist,
    private val cancelAppointment: CancelAppointment,
    private val buildUriWithNonce: BuildUriWithNonce
) : ViewModel() {

    /**
     * The single writable source for the card; only setVisitState writes it, and every value below
     * is derived from it.
     */
    private val visitStateSource = MutableLiveData<NextVisitState>()
    val visitState: LiveData<NextVisitState> = visitStateSource

    /**
     * Each of these is a Transformations.map view over visitState or over another mapped value, so
     * it recomputes on every new state, but, like any mapped LiveData, only while it has an active
     * observer.
     */
    val isClass: LiveData<Boolean> = visitState.map(NonEmptyTextMapper()::apply)
    val isLivestream: LiveData<Boolean> = visitState.map(TimedFilter()::apply)
    val minutesUntilCheckIn: LiveData<Int?> = visitState.map(CountdownMapper()::apply)
    val isBooked: LiveData<Boolean> = visitState.map(CancellableMapper()::apply)
    val visitTitle: LiveData<String> = visitState.map(SubtitleMapper()::apply)
    val visitSubtitle: LiveData<String?> = visitState.map(OptionalSubtitleMapper()::apply)
    val visitBadge: LiveData<SpotReservationState.Reserved?> = visitState.map(CheckInExtractor()::apply)
    /**
     * These form a chain: visitDetailText depends on visitBadge, and isLateCancellable depends on
     * visitDetailText, so one visitState emission updates all three in that order.
     */
    val visitDetailText: LiveData<String?> = visitBadge.map(CheckInValueExtractor()::apply)
    val isLateCancellable: LiveData<Boolean> = visitDetailText.map(NonEmptyStringFilter()::apply)
    val isWaitlisted: LiveData<Boolean> = visitBadge.map(NonNullFilter()::apply)
    /**
     * Set to true only after a successful check-in call and never reset here, so it stays true for
     * the life of this ViewModel even after a different visit state arrives.
     */
    private val checkedInAction = MutableLiveData<Boolean>(false)

    /**
     * True only for a CLASS visit whose enrollment state is Expired or that was checked in through
     * checkIn in this session. The local vars cache the latest value from each source so combine
     * can recompute when either side changes. For example, a class visit with NotEnrolled stays
     * false until checkedInAction turns true. primaryActionLabelSource reads this value as its
     * checked-in flag.
     */
    val canCheckIn = MediatorLiveData<Boolean>().apply {
        var isClass = false
        var alreadyCheckedIn = false
        var checkedInWithAction = false
        fun combine() {
            value = isClass && (alreadyCheckedIn || checkedInWithAction)
        }
        addSource(visitState) {
            isClass = it.type == VisitType.CLASS
            alreadyCheckedIn = it.enrollmentState == EnrollmentState.Expired
            combine()
        }
        addSource(checkedInAction) {
            checkedInWithAction = it
            combine()
        }
    }
    /**
     * Minutes before start during which check-in opens. It holds 0 until the site settings request
     * in init emits, and it falls back to 0 on failure.
     */
    private val checkInWindowMinutes = MutableLiveData<Int>(0)
    /**
     * True when the enrollment state is NotEnrolled and the visit either starts within the window
     * or is running now. With a 15-minute window, a start 10 minutes away gives 10, which is
     * inside 0..15, so true. A start 20 minutes away gives false. A start 5 minutes ago gives a
     * negative count, so only the in-progress check between start and end can make it true.
     */
    private val isCheckInWindowActive = MediatorLiveData<Boolean>().apply {
        var checkInWindowInMinutes = 0
        // Starting at -1 keeps the window check false until the first visit state arrives.
        var remainingTimeToStartInMinutes = -1
        var isBooked = false
        var isClassInProgress = false
        fun combine() {
            value = isBooked && (
                    (remainingTimeToStartInMinutes >= 0 && remainingTimeToStartInMinutes <= checkInWindowInMinutes) ||
                            isClassInProgress
                    )
        }
        addSource(checkInWindowMinutes) {
            checkInWindowInMinutes = it
            combine()
        }
        addSource(visitState) {
            isBooked = it.enrollmentState is EnrollmentState.NotEnrolled
            // ChronoUnit.MINUTES.between truncates toward zero, so 9 minutes 59 seconds counts as
            // 9, and anything within a minute either side of the start counts as 0. The clock is
            // read only when visitState emits, so the count does not advance with time and is not
            // recomputed when only the window value changes.
            remainingTimeToStartInMinutes = when (val startDateTime = it.dateTime) {
                is ScheduleTime.StartDateTime -> {
                    val now = ZonedDateTime.now()
                    ChronoUnit.MINUTES.between(
                        now,
                        startDateTime.startDateTime
                    ).toInt()
                }

                is ScheduleTime.TbdStartDate -> {
                    // A start date still to be decided counts as starting now, so it falls inside
                    // any window of zero or more minutes.
                    0
                }
            }
            isClassInProgress = when (val startDateTime = it.dateTime) {
                is ScheduleTime.StartDateTime -> {
                    val now = ZonedDateTime.now()
                    now.isAfter(startDateTime.startDateTime) && now.isBefore(startDateTime.endDateTime)
                }

                is ScheduleTime.TbdStartDate -> {
                    // Without a start time, the visit can never be treated as in progress.
                    false
                }
            }
            combine()
        }
    }
    /**
     * Raised while check-in or livestream joining runs. It both blocks onPrimaryActionClicked and
     * blanks the primary label.
     */
    private val isCheckingInSource = MutableLiveData<Boolean>(false)
    val isCheckingIn: LiveData<Boolean> = isCheckingInSource
    /**
     * Raised by the cancel and waitlist flows when they start, and cleared on completion or error.
     * onCancelClicked ignores taps while it is true.
     */
    private val isCancellingSource = MutableLiveData<Boolean>(false)
    val isCancelling: LiveData<Boolean> = isCancellingSource
    /**
     * Picks the string resource that also serves as the action key for onPrimaryActionClicked. Any
     * in-flight action yields empty_message. Otherwise a livestream always offers joining, a class
     * not flagged by canCheckIn and inside the window offers check-in, and everything else shows
     * view details. For example, a NotEnrolled class 5 minutes before start, with a 10-minute
     * window and no check-in yet, gives class_check_in.
     */
    val primaryActionLabelSource = MediatorLiveData<Int>().apply {
        var checkedIn = false
        var checkInWindowActive = false
        var isClass = false
        var isLivestream = false
        var primaryActionActive = false

        fun combine() {
            value = if (primaryActionActive) {
                R.string.empty_message
            } else {
                when {
                    isLivestream -> R.string.action_join_live_stream
                    isClass && !checkedIn && checkInWindowActive -> R.string.class_check_in
                    else -> R.string.view_details
                }
            }
        }
        // Starting at empty_message means a click before the first visit state arrives matches no
        // branch in onPrimaryActionClicked and does nothing.
        value = R.string.empty_message
        addSource(visitState) {
            isClass = it.type == VisitType.CLASS
            isLivestream = it.contentFormat is LivestreamSource.LivestreamMindbody
            combine()
        }
        addSource(canCheckIn) {
            checkedIn = it
            combine()
        }
        addSource(isCheckInWindowActive) {
            checkInWindowActive = it
            combine()
        }
        addSource(isCheckingIn) {
            primaryActionActive = it
            combine()
        }
    }

    /**
     * Derived solely from the label: only the join-livestream label gets an icon, and every other
     * label sets null, meaning no icon.
     */
    @SuppressLint("NullSafeMutableLiveData")
    val primaryActionIconSource = MediatorLiveData<Int?>().apply {
        value = null
        addSource(primaryActionLabelSource) {
            value = when (it) {
                R.string.action_join_live_stream -> R.drawable.ic_livestream
                else -> null
            }
        }
    }
    /**
     * Read-only outputs for the UI: navigation targets, check-in outcomes, livestream actions,
     * cancel states and waitlist states.
     */
    private val navigationEvents = SingleEventLiveData2<NavigationEvent>()
    val navigationTarget: LiveData<NavigationEvent> = navigationEvents

    private val checkInResults = SingleEventLiveData2<LoadResult>()
    val checkInResultsLive: LiveData<LoadResult> = checkInResults

    private val livestreamEvents = SingleEventLiveData2<LivestreamAction>()
    val livestreamResults: LiveData<LivestreamAction> = livestreamEvents

    private val cancelEvents = SingleEventLiveData2<LoadState>()
    val cancelResults: LiveData<LoadState> = cancelEvents

    private val waitlistEvents = SingleEventLiveData2<ScreenState>()
    val waitlistResults: LiveData<ScreenState> = waitlistEvents

    /**
     * Reached through onPrimaryActionClicked only when the label is class_check_in, yet it
     * rechecks the visit type against the current state. The data snapshot captured here is what
     * the call and analytics use, even if a newer state is posted meanwhile.
     */
    private fun checkIn() {
        val data = visitState.value ?: return
        if (data.type != VisitType.CLASS) return
        trackCheckIn(OperationStatus.startedStatus)
        isCheckingInSource.postValue(true)
        viewModelScope.launch {
            // Success sets checkedInAction, which flips canCheckIn and moves the label away from
            // class_check_in. Failure leaves that flag unchanged, so the check-in label can still
            // be offered.
            when (val result = SuspendComposeResult.runSuspend(CheckInContinuation(this@NextVisitViewModel, data))) {
                is ApiResult.Success -> {
                    trackCheckIn(OperationStatus.completedStatus)
                    AnalyticsManager.getInstance().trackEventWithProperties(
                        "SignInToClass",
                        mapOf(
                            "classID" to data.instanceId.toString()
                        )
                    )
                    checkedInAction.postValue(true)
                    checkInResults.postValue(LoadResult.Empty)
                }

                is ApiResult.Failure -> {
                    trackCheckIn(OperationStatus.failedStatus)
                    AnalyticsManager.getInstance().trackEventWithProperties(
                        "SignInToClass",
                        mapOf(
                            "classID" to data.instanceId.toString(),
                            "errorMessage" to result.error.message.toString()
                        )
                    )
                    checkInResults.postValue(LoadResult.LoadFailure(result.error))
                }
            }
            // Cleared after both branches, so the label and the click guard recover whichever
            // result the call returns.
            isCheckingInSource.postValue(false)
        }
    }

    /**
     * Classes and enrollments navigate by instanceId, appointments by visitId, and every target
     * carries siteId.
     */
    private fun NextVisitState.toNavigationEvent(): NavigationEvent =
        when (type) {
            VisitType.CLASS -> NavigationEvent.ViewClassDetails(instanceId, siteId)
            VisitType.ENROLLMENT -> NavigationEvent.ViewEnrollmentDetails(instanceId, siteId)
            VisitType.APPOINTMENT -> NavigationEvent.ViewAppointmentDetails(visitId, siteId)
        }

    /**
     * Does nothing unless the current enrollment state is Waitlisted, because the waitlist id
     * comes from that state.
     */
    fun leaveWaitlist() {
        val data = visitState.value ?: return
        val state = data.enrollmentState as? EnrollmentState.Waitlisted ?: return
        val waitlistId = state.waitlistId
        trackLeaveWaitlist(OperationStatus.startedStatus)
        // The result flow is collected in viewModelScope. onStart raises isCancelling, and both
        // catch and onCompletion lower it. A thrown error therefore ends the flow without posting
        // to waitlistEvents, while an ApiResult.Failure posts ErrorState.
        cancelWaitlist(CancelWaitlistParam(waitlistId, data.siteId.toString())).composeResult()
            .onEach {
                when (it) {
                    is ApiResult.Success -> {
                        trackLeaveWaitlist(OperationStatus.completedStatus)
                        AnalyticsManager.getInstance().trackEventWithProperties(
                            "RemoveWaitlist",
                            mapOf(
                                "classID" to data.instanceId.toString(),
                                "waitlistEntryID" to waitlistId.toString()
                            )
                        )
                        waitlistEvents.postValue(ScreenState.EmptyState)
                    }

                    is ApiResult.Failure -> {
                        trackLeaveWaitlist(OperationStatus.failedStatus)
                        AnalyticsManager.getInstance().trackEventWithProperties(
                            "RemoveWaitlist",
                            mapOf(
                                "classID" to data.instanceId.toString(),
                                "waitlistEntryID" to waitlistId.toString(),
                                "errorMessage" to it.error.message.toString()
                            )
                        )
                        waitlistEvents.postValue(ScreenState.ErrorState(it.error))
                    }
                }
            }
            .onStart { isCancellingSource.postValue(true) }
            .catch { isCancellingSource.postValue(false) }
            .onCompletion { isCancellingSource.postValue(false) }
            .launchIn(viewModelScope)
    }

    /**
     * Dispatches on the label currently held by primaryActionLabelSource instead of re-evaluating
     * the conditions, so the click runs the action that is shown. empty_message or null matches no
     * branch. The isCheckingIn guard stops repeated taps while an action runs.
     */
    fun onPrimaryActionClicked() {
        if (isCheckingIn.value.isTrue()) return
        when (primaryActionLabelSource.value) {
            R.string.view_details -> showVisitDetails()
            R.string.class_check_in -> checkIn()
            R.string.action_join_live_stream -> onLivestreamClicked()
        }
    }

    /**
     * Posts a request event instead of calling a cancel use case. A waitlisted class goes to
     * waitlistEvents as LoadingState; every other visit goes to cancelEvents as Requested,
     * carrying whether its cancellation state is LATE_CANCELLABLE. cancelVisit and leaveWaitlist
     * perform the actual calls.
     */
    fun onCancelClicked() {
        if (isCancelling.value.isTrue()) return
        val data = visitState.value ?: return
        val waitlistState = data.enrollmentState as? EnrollmentState.Waitlisted
        if (data.type == VisitType.CLASS && waitlistState != null) {
            waitlistEvents.postValue(ScreenState.LoadingState)
        } else {
            val isLateCancellation = data.cancellationState == CancellationState.LATE_CANCELLABLE
            cancelEvents.postValue(LoadState.Requested(isLateCancellation))
        }
    }

    fun showVisitDetails() {
        visitState.value?.let { navigationEvents.postValue(it.toNavigationEvent()) }
    }

    /**
     * Enrollments share the class cancellation call, and only appointments use the appointment
     * call. A missing visit state makes this a no-op.
     */
    fun cancelVisit(isLateCancellation: Boolean) {
        visitState.value?.let {
            when (it.type) {
                VisitType.CLASS, VisitType.ENROLLMENT -> cancelNextClass(isLateCancellation)
                VisitType.APPOINTMENT -> cancelNextAppointment(isLateCancellation)
            }

        }
    }

    /**
     * The checks run in order and the first match wins. An empty URL or an unavailable check-in
     * posts ConfirmAction, a started visit posts CancelAction, and only a visit passing all three
     * gets a nonce-bearing URI in LivestreamJoin.
     */
    private fun onLivestreamClicked() {
        viewModelScope.launch {
            val visit = visitState.value ?: return@launch
            val livestream = (visit.contentFormat as? LivestreamSource.LivestreamMindbody)
                ?: return@launch
            // Sanity check for livestream
            if (livestream.livestreamUrl.isEmpty()) {
                livestreamEvents.postValue(LivestreamAction.ConfirmAction)
                return@launch
            }
            if (visit.hasStarted()) {
                livestreamEvents.postValue(LivestreamAction.CancelAction)
                return@launch
            }
            if (!visit.isCheckInAvailable()) {
                livestreamEvents.postValue(LivestreamAction.ConfirmAction)
                return@launch
            }
            // isCheckingIn stays raised while the URL is built, which blanks the label and blocks
            // repeated clicks.
            isCheckingInSource.postValue(true)
            val authenticatedUrl = buildUriWithNonce(livestream.livestreamUrl)
            val uri = authenticatedUrl.toUri()
            livestreamEvents.postValue(LivestreamAction.LivestreamJoin(uri))
            isCheckingInSource.postValue(false)
        }
    }

    /**
     * The request is keyed by visitId, while analytics reports instanceId as appointmentID. The
     * late flag feeds only analytics and is not part of the request parameters.
     */
    private fun cancelNextAppointment(isLateCancellation: Boolean) {
        visitState.value?.let {
            trackCancelAppointment(isLateCancellation, OperationStatus.startedStatus)
            cancelAppointment(CancelAppointmentParam(it.visitId, it.siteId.toString())).composeResult()
                .onEach { result ->
                    when (result) {
                        is ApiResult.Success -> {
                            trackCancelAppointment(isLateCancellation, OperationStatus.completedStatus)
                            AnalyticsManager.getInstance().trackEventWithProperties(
                                "AddOrUpdateAppointmentsCancel",
                                mapOf(
                                    "appointmentID" to it.instanceId.toString(),
                                    "isLateCancel" to isLateCancellation.toString()
                                )
                            )
                            // Idle reports a finished cancellation, and Failure carries the error
                            // for display.
                            cancelEvents.postValue(LoadState.Idle)
                        }

                        is ApiResult.Failure -> {
                            trackCancelAppointment(isLateCancellation, OperationStatus.failedStatus)
                            AnalyticsManager.getInstance().trackEventWithProperties(
                                "AddOrUpdateAppointmentsCancel",
                                mapOf(
                                    "appointmentID" to it.instanceId.toString(),
                                    "isLateCancel" to isLateCancellation.toString(),
                                    "errorMessage" to result.error.message.toString()
                                )
                            )
                            cancelEvents.postValue(LoadState.Failure(result.error))
                        }
                    }
                }
                .onStart { isCancellingSource.postValue(true) }
                .catch { isCancellingSource.postValue(false) }
                .onCompletion { isCancellingSource.postValue(false) }
                .launchIn(viewModelScope)
        }
    }

    private fun cancelNextClass(isLateCancellation: Boolean) {
        // CancelClassParam takes siteId first and visitId second, the reverse of
        // CancelAppointmentParam's order. As with appointments, the late flag feeds only
        // analytics.
        visitState.value?.let { visit ->
            trackCancelClass(isLateCancellation, OperationStatus.startedStatus)
            cancelClass(CancelClassParam(visit.siteId.toString(), visit.visitId)).composeResult()
                .onEach { result ->
                    when (result) {
                        is ApiResult.Success -> {
                            trackCancelClass(isLateCancellation, OperationStatus.completedStatus)
                            AnalyticsManager.getInstance().trackEventWithProperties(
                                "RemoveClientsFromClasses",
                                mapOf(
                                    "classID" to visit.instanceId.toString(),
                                    "isLateCancel" to isLateCancellation.toString()
                                )
                            )
                            cancelEvents.postValue(LoadState.Idle)
                        }

                        is ApiResult.Failure -> {
                            trackCancelClass(isLateCancellation, OperationStatus.failedStatus)
                            AnalyticsManager.getInstance().trackEventWithProperties(
                                "RemoveClientsFromClasses",
                                mapOf(
                                    "classID" to visit.instanceId.toString(),
                                    "isLateCancel" to isLateCancellation.toString(),
                                    "errorMessage" to result.error.message.toString()
                                )
                            )
                            cancelEvents.postValue(LoadState.Failure(result.error))
                        }
                    }
                }
                .onStart { isCancellingSource.postValue(true) }
                .catch { isCancellingSource.postValue(false) }
                .onCompletion { isCancellingSource.postValue(false) }
                .launchIn(viewModelScope)
        }
    }

    /**
     * Maps the late flag to the late-cancel or early-cancel action name. The remaining fields tie
     * the event to the home screen and the appointment booking flow.
     */
    private fun trackCancelAppointment(isLateCancellation: Boolean, status: StatusSanitizer) {
        trackEvent(
            ActionNames.cancelAppointment,
            ScreenIds.homeScreen,
            BookingFlowNames.appointmentBooking,
            when (isLateCancellation) {
                true -> AnalyticsActionNames.lateCancelClientAction
                false -> AnalyticsActionNames.earlyCancelClientAction
            },
            status
        )
    }

    /**
     * Same mapping as for appointments, but tied to the class booking flow and the
     * remove-from-class action.
     */
    private fun trackCancelClass(isLateCancellation: Boolean, status: StatusSanitizer) {
        trackEvent(
            ActionNames.removeClientFromClass,
            ScreenIds.homeScreen,
            BookingFlowNames.classBooking,
            when (isLateCancellation) {
                true -> AnalyticsActionNames.lateCancelClientAction
                false -> AnalyticsActionNames.earlyCancelClientAction
            },
            status
        )
    }

    /**
     * Unlike the other helpers, check-in is reported against the class details screen id instead
     * of the home screen.
     */
    private fun trackCheckIn(status: StatusSanitizer) {
        trackEvent(
            ActionNames.checkinClientToClass,
            ScreenIds.classDetails,
            BookingFlowNames.classBooking,
            AnalyticsActionNames.checkinAction,
            status
        )
    }

    /**
     * Logs waitlist removal under the class booking flow from the home screen.
     */
    private fun trackLeaveWaitlist(status: StatusSanitizer) {
        trackEvent(
            ActionNames.removeClientFromWaitlist,
            ScreenIds.homeScreen,
            BookingFlowNames.classBooking,
            AnalyticsActionNames.removeWaitlistAction,
            status
        )
    }

    /**
     * Requested once per ViewModel. A failed result yields a 0-minute window, so only a start less
     * than a minute away or a visit already running opens check-in.
     */
    init {
        getSiteSettings()
            .composeResult()
            .onEach { checkInWindowMinutes.postValue(if (it is ApiResult.Success) it.value.classSignInWindowMin else 0) }
            .launchIn(viewModelScope)
    }

    /**
     * postValue lets this be called from any thread, but the value and everything derived from it
     * update only after the main thread runs the posted task.
     */
    fun setVisitState(visitState: NextVisitState) {
        visitStateSource.postValue(visitState)
    }
}
