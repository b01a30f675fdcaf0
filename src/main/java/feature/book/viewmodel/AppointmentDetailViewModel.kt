/*
 * Backs an appointment detail screen that either shows a schedule item passed in saved state as a
 * bookable appointment or loads an already booked visit by site and visit id. Each outcome goes
 * into bookingRequests, and the derived streams are all built from that one flow: start-time
 * choices, end time, reservation rows, primary action label and status. User input (available
 * times, selected position, notes, row titles) goes into state flows that are combined with the
 * latest result. performPrimaryAction turns the current state into a Book, Cancel, Dismiss or
 * Retry action for the screen. Notes, the auto-signup flag and the schedule item are kept in the
 * SavedStateHandle.
 */
package feature.book.viewmodel

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.autocomplete.ApiResult
import app.autocomplete.SingleEventLiveData2
import app.booking.AppointmentUserViewModel
import app.booking.state.AppointmentAction
import app.booking.state.AppointmentActionLabel
import app.booking.state.AppointmentSlot
import app.booking.state.AppointmentTimes
import app.data.ApiClient
import app.datetime.DateFormatters
import app.model.entity.AuthState
import app.model3.AppointmentState
import app.sitesettings.GetSiteSettingsParam
import app.staff.GetStaffParam
import com.weldaza.fma.model.ScheduleItem
import com.weldaza.fma.model.Time
import com.weldaza.fma.model.Visit
import com.weldaza.fma.model.views.ReservationCellInfo
import com.weldaza.horizonfitnesscenter.R
import com.mindbodyonline.domain.AppointmentTypeVisit
import com.mindbodyonline.domain.BelvaRaStatus
import renmelix.interactor.AddressRepository
import renmelix.interactor.GetSelectedRelatedUserId
import feature.location.interactor.GetSiteSettings
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import logging.Logger
import net.time4j.PlainTime
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Date
import profile.interactor.GetUserLoginStatus
import profile.interactor.GymSettingsFlow
import schedule.mapping.toCancelStatus
import schedule.mapping.toScheduleItem
import schedule.mapping.toVisit
import staff.interactor.GetStaffInteractor
import belledex.toDate
import belledex.toLocalTime

class AppointmentDetailViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val mbDataService: ApiClient,
    private val getUserLoginStatus: GetUserLoginStatus,
    internal val getGymSettings: GymSettingsFlow,
    private val getSiteSettings: GetSiteSettings,
    private val getStaff: GetStaffInteractor,
    internal val bookAppointment: AddressRepository,
    private val getSelectedRelatedIdentityUserId: GetSelectedRelatedUserId,
    private val formatter: DateTimeFormatter = DateFormatters.getShortTimeFormatter(),
) : ViewModel() {

    /**
     * A missing key falls back to 0, which init treats as "no visit to load".
     */
    private val appointmentVisitId: Long = savedStateHandle[APPOINTMENT_VISIT_ID] ?: 0
    private val siteId: Long = savedStateHandle[SITE_ID] ?: 0

    /**
     * Receives the appointment through submitAppointmentData, both for a schedule item from
     * arguments and after a visit has been fetched.
     */
    val availabilityChecker = AppointmentUserViewModel(
        getGymSettings = getGymSettings,
        getSiteSettings = getSiteSettings,
        siteId = siteId,
    )


    /**
     * Holds only times of day, set through setAvailableTimes; they become full start times only
     * after being combined with the schedule item's start date.
     */
    private val availableDates = MutableStateFlow<List<PlainTime>>(emptyList())

    private val notes = MutableStateFlow("")

    /**
     * Pairs dialog visibility with a message resource, and starts visible so loading shows until
     * init or the fetch calls setLoading(false).
     */
    val progressDialog = MutableLiveData(true to R.string.progress_dialog_loading_message)

    /**
     * Replay of one with DROP_OLDEST means tryEmit never fails, and every collector, including the
     * combines below, first gets the latest result.
     */
    private val bookingRequests =
        MutableSharedFlow<ApiResult<AppointmentSlot>>(1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    /**
     * Its value stays null until a result has been delivered to it, and resolveAppointmentAction
     * treats that null as Dismiss.
     */
    val bookingState = bookingRequests.asLiveData()

    private val actionRequests = SingleEventLiveData2<AppointmentAction>()

    val actionState: LiveData<AppointmentAction> = actionRequests

    /**
     * Row titles by index: 0 location, 1 start, 2 end, 3 notes; while empty, no reservation rows
     * are produced.
     */
    private val itemTitles = MutableStateFlow<Array<String>>(emptyArray())

    private val visitStartTimes: Flow<LocalDateTime?> = VisitStartTimeFlow(bookingRequests)

    private val scheduleItemStartTimes: Flow<LocalDateTime?> = ScheduleItemStartTimeFlow(bookingRequests)

    /**
     * Keeps the schedule item's day and replaces hour and minute with each available time, so a
     * 09:00 start with times 10:30 and 11:00 gives 10:30 and 11:00 on that same day; a null
     * schedule start gives an empty list.
     */
    private val availableStartTimes: Flow<List<LocalDateTime>> =
        scheduleItemStartTimes.combine(availableDates) { scheduleStartDate, availableDates ->
            scheduleStartDate?.let { createStartTimes(it, availableDates) } ?: emptyList()
        }

    /**
     * Index into availableStartTimes, set by setSelectedPosition; it starts at the first entry.
     */
    private val selectedPosition = MutableStateFlow(0)

    private val selectedStartTimes = selectedPosition.combine(availableStartTimes, UserSelectedStartTimeFunction())

    /**
     * Gathers the user's choice, the booked visit's start and the schedule item's start into one
     * PossibleStartTimes value for StartTimeSelector.
     */
    private val possibleStartTimes: Flow<PossibleStartTimes> =
        combine(selectedStartTimes, visitStartTimes, scheduleItemStartTimes, PossibleStartTimesCombiner())

    private val appointmentTimes: Flow<AppointmentTimes?> =
        possibleStartTimes.combine(availableStartTimes, StartTimeSelector())

    /**
     * distinctUntilChanged keeps observers from getting an equal AppointmentTimes again when an
     * unrelated input re-emits.
     */
    val startTimeState = appointmentTimes.distinctUntilChanged().asLiveData()

    val statusState = ScheduleItemAvailabilityFlow(bookingRequests, this).asLiveData()

    /**
     * Set only by fetchAppointmentByVisit, so it stays null for a bookable appointment built from
     * arguments.
     */
    var belvaRaStatus: BelvaRaStatus? = null
        private set

    var visit: Visit? = null
        private set

    /**
     * A null label means no primary action is offered, as after a failed load.
     */
    val primaryActionLabel = bookingRequests
        .map { result ->
            when (result) {
                is ApiResult.Failure -> null
                is ApiResult.Success -> {
                    val appointment = result.value
                    when (appointment) {
                        is AppointmentSlot.BookedAppointment -> {
                            // Offers cancel only for the two statuses that cancellableAction turns
                            // into a Cancel action.
                            when (appointment.belvaRaStatus) {
                                BelvaRaStatus.NON_CANCELLABLE,
                                BelvaRaStatus.CANCELLED,
                                -> null

                                BelvaRaStatus.CANCELLABLE,
                                BelvaRaStatus.CANCELLABLE_LATE,
                                -> AppointmentActionLabel(R.string.appointment_cancel, R.color.cancelAction)
                            }
                        }

                        is AppointmentSlot.BookableAppointment -> {
                            // Each bookable emission reads gym settings and then, if appointments
                            // are enabled, site settings, to choose between a request label and a
                            // book label.
                            if (isAppointmentBookingEnabled().not()) {
                                null
                            } else if (appointmentsByRequestOnly()) {
                                AppointmentActionLabel(R.string.appointment_request_appointment, R.color.successAction)
                            } else {
                                AppointmentActionLabel(R.string.appointment_book_appointment, R.color.successAction)
                            }
                        }
                    }
                }
            }
        }
        .asLiveData()

    /**
     * Rebuilds the rows whenever the result, titles, notes or selected times change.
     */
    private val reservationItemsFlow = combine(
        bookingRequests,
        itemTitles,
        notes,
        appointmentTimes,
    ) { bookingResult, itemTitles, rosterShiftNotes, appointmentTimesResult ->
        if (bookingResult !is ApiResult.Success || itemTitles.isEmpty()) {
            emptyList()
        } else {
            val appointment = bookingResult.value
            // For a booked appointment, the visit's own end, converted to the system zone, wins
            // over the computed end.
            val visitEnd = (appointment as? AppointmentSlot.BookedAppointment)?.visit?.endDateTime
                ?.let { LocalDateTime.ofInstant(it.toInstant(), ZoneId.systemDefault()) }
            val start = appointmentTimesResult?.selectedStartTime
            val endByScheduleItem = calculateEndTime(appointment.scheduleItem, start)
            val endTime = visitEnd ?: endByScheduleItem
            val time = endTime?.format(formatter)
            // Only a bookable appointment shows arrows on the start and notes rows, so those rows
            // look editable before booking.
            val enabled = appointment is AppointmentSlot.BookableAppointment
            // Produces one entry per title with null for rows that have no value; a fifth title or
            // any later one always maps to null.
            itemTitles.mapIndexed { index, title ->
                when (index) {
                    0 -> appointment.scheduleItem.location?.name
                        ?.let { ReservationCellInfo(title, it) }

                    1 -> start?.format(formatter)
                        ?.let { ReservationCellInfo(title, it, isShowArrow = enabled) }

                    2 -> time?.let { ReservationCellInfo(title, it) }
                    // A booked appointment with empty notes gets no notes row, while a bookable
                    // one always gets one so notes can be added.
                    3 -> when {
                        rosterShiftNotes.isNotEmpty() || enabled ->
                            ReservationCellInfo(title, rosterShiftNotes, isShowArrow = enabled)

                        else -> null
                    }

                    else -> null
                }
            }
        }
    }

    val reservationItems = reservationItemsFlow.asLiveData()

    init {
        val scheduleItemFromArgs = scheduleItem
        // Uses the argument's schedule item without a network call when either id is missing; with
        // both ids set the visit is fetched even if an item is present, and with neither path
        // taken nothing is emitted and loading stays shown.
        if (scheduleItemFromArgs != null && (siteId == 0L || appointmentVisitId == 0L)) {
            val appointment = AppointmentSlot.BookableAppointment(scheduleItemFromArgs)
            bookingRequests.tryEmit(ApiResult.success(appointment))
            availabilityChecker.submitAppointmentData(appointment)
            setLoading(false)
        } else if (siteId != 0L && appointmentVisitId != 0L) {
            fetchAppointmentByVisit(siteId, appointmentVisitId)
        }

        // Auto-signup stays on only if it was requested and the gym settings allow appointments.
        viewModelScope.launch {
            val canAutoSignup = getGymSettings.getGymSettings().enableAppointments
            setAutoSignupEnabled(isAutoSignupEnabled() && canAutoSignup)
        }
    }

    private suspend fun isAppointmentBookingEnabled(): Boolean =
        getGymSettings.getGymSettings().enableAppointments

    /**
     * Without a bookable end, the schedule item's fixed end is used; otherwise the start (the
     * chosen one, or the item's) plus the session's default length, so 10:00 plus 45 gives 10:45,
     * and a missing length or start gives null.
     */
    private fun calculateEndTime(
        scheduleItem: ScheduleItem,
        startTime: LocalDateTime?,
    ): LocalDateTime? = when {
        scheduleItem.localBookableEndDateTime == null ->
            scheduleItem.localEndDateTime

        else -> {
            val start = startTime ?: scheduleItem.localStartDateTime
            val length = scheduleItem.sessionType?.defaultTimeLength
            length?.let { start?.plusMinutes(it.toLong()) }
        }
    }

    fun setAvailableTimes(times: List<Time>?) {
        // A null list clears the times, which empties the start-time choices.
        availableDates.value = (times ?: emptyList()).map { it.dateTime.toLocalTime() }
    }

    private fun createStartTimes(scheduleStartDate: LocalDateTime, availableDates: List<PlainTime>): List<LocalDateTime> {
        return availableDates.map { time -> scheduleStartDate.withHour(time.hour).withMinute(time.minute) }
    }

    fun isAutoSignupEnabled(): Boolean {
        return savedStateHandle[AUTO_SIGNUP] ?: false
    }

    fun setAutoSignupEnabled(value: Boolean) {
        savedStateHandle[AUTO_SIGNUP] = value
    }

    /**
     * The flag is cleared before collecting so the auto-signup runs once even if the screen is
     * recreated from saved state; the collection then lasts as long as viewModelScope.
     */
    fun startAutoSignupIfEnabled() {
        viewModelScope.launch {
            if (!isAutoSignupEnabled()) {
                return@launch
            }
            setAutoSignupEnabled(false)
            bookingRequests.collect(ReloadOnEmitCollector(this@AppointmentDetailViewModel))
        }
    }

    /**
     * Null is stored as an empty string both in memory and in saved state.
     */
    fun saveNotes(notes: String?) {
        this.notes.value = notes ?: ""
        savedStateHandle[SAVED_NOTES] = notes ?: ""
    }

    fun performPrimaryAction() {
        viewModelScope.launch {
            // A signed-out user gets Retry whatever the appointment state; a signed-in one gets
            // the action for the current booking result.
            val action = when (getUserLoginStatus()) {
                AuthState.AUTHENTICATED -> resolveAppointmentAction()
                AuthState.UNAUTHENTICATED -> AppointmentAction.Retry
            }
            actionRequests.setValue(action)
        }
    }

    private suspend fun resolveAppointmentAction(): AppointmentAction =
        when (val result = bookingState.value) {
            null, is ApiResult.Failure -> AppointmentAction.Dismiss
            is ApiResult.Success -> when (val appointment = result.value) {
                is AppointmentSlot.BookableAppointment -> primaryBookableAction(appointment)
                is AppointmentSlot.BookedAppointment -> cancellableAction(appointment)
            }
        }

    private suspend fun primaryBookableAction(appointment: AppointmentSlot.BookableAppointment): AppointmentAction {
        // Without a selected start time nothing can be booked, so the screen is dismissed;
        // otherwise the time goes out as a Date with the notes and the request-only flag.
        val startTime = startTimeState.value ?: return AppointmentAction.Dismiss
        return AppointmentAction.Book(
            appointment.scheduleItem,
            startTime.selectedStartTime.toDate(),
            getNotes(),
            appointmentsByRequestOnly(),
        )
    }

    private fun cancellableAction(appointment: AppointmentSlot.BookedAppointment): AppointmentAction {
        // Same status split as primaryActionLabel: the two cancellable statuses give a Cancel that
        // differs only in isLateCancel.
        return when (appointment.belvaRaStatus) {
            BelvaRaStatus.NON_CANCELLABLE,
            BelvaRaStatus.CANCELLED,
            -> AppointmentAction.Dismiss

            BelvaRaStatus.CANCELLABLE -> AppointmentAction.Cancel(
                appointment.scheduleItem,
                appointment.visit,
                isLateCancel = false,
            )

            BelvaRaStatus.CANCELLABLE_LATE -> AppointmentAction.Cancel(
                appointment.scheduleItem,
                appointment.visit,
                isLateCancel = true
            )
        }
    }

    /**
     * Gets the site settings and whether the "Appointments by request" setting is set.
     */
    private suspend fun appointmentsByRequestOnly(): Boolean {
        // A site id of 0 passes null instead of a parameter.
        val param = siteId.takeIf { it != 0L }?.let { GetSiteSettingsParam(it.toString()) }
        val siteSettings = getSiteSettings.asSuspending(param)
        return siteSettings.apptRequestsOnly
    }

    /**
     * Always uses the default loading message.
     */
    fun setLoading(isLoading: Boolean) = showLoading(isLoading)

    /**
     * postValue allows calls from any thread; several posts before the main thread runs keep only
     * the last pair.
     */
    fun showLoading(isLoading: Boolean, @StringRes message: Int = R.string.progress_dialog_loading_message) =
        progressDialog.postValue(isLoading to message)

    fun setItemTitles(itemTitles: Array<String>) {
        this.itemTitles.value = itemTitles
    }

    /**
     * Kept in saved state so init can read it back; fetchAppointmentByVisit overwrites it with the
     * mapped item.
     */
    var scheduleItem: ScheduleItem?
        get() = savedStateHandle[SCHEDULE_ITEM]
        set(value) {
            savedStateHandle[SCHEDULE_ITEM] = value
        }

    fun getSessionTypeName() = scheduleItem?.sessionType?.name

    fun getNotes() = notes.value

    fun setSelectedPosition(position: Int) {
        selectedPosition.value = position
    }

    fun submitBooking(
        scheduleItem: ScheduleItem,
        startTime: Date,
        notes: String,
        onComplete: (AppointmentState) -> Unit
    ) {
        // The booking work runs in the BookAppointmentCoroutine block, which is given this view
        // model and the completion callback.
        viewModelScope.launch(block = BookAppointmentCoroutine(startTime, onComplete, this, scheduleItem, notes))
    }

    /**
     * Turns the callback-based session manager call into a suspend call by handing the
     * continuation to both the response listener and the error listener.
     */
    private suspend fun fetchAppointmentVisit(
        siteId: Long,
        visitId: Long,
        userId: String?,
    ) = suspendCancellableCoroutine<AppointmentTypeVisit> { continuation ->
        mbDataService.sessionManager.getAppointmentTypeVisit(
            siteId.toString(),
            visitId,
            userId,
            AppointmentTypeResponseListener(continuation),
            AppointmentTypeErrorListener(continuation),
        )
    }

    /**
     * Shows loading right away, before the coroutine starts, and each path below ends with exactly
     * one emission into bookingRequests.
     */
    private fun fetchAppointmentByVisit(siteId: Long, visitId: Long) {
        setLoading(true)
        viewModelScope.launch {
            val result = try {
                val appointmentVisit = fetchAppointmentVisit(
                    siteId,
                    visitId,
                    getSelectedRelatedIdentityUserId.getSelectedIdentityUserIdValue(),
                )
                // A staff lookup failure is only logged and null is passed to the mappers, so the
                // appointment still loads without staff details.
                val staff = try {
                    getStaff(
                        GetStaffParam(
                            staffId = appointmentVisit.Staff.id,
                            siteId = siteId.toString(),
                        ),
                    )
                } catch (e: Exception) {
                    Logger.tag("AppointmentDetailViewModel")
                        .logError(e, "fetchAppointmentByVisit: Failed to fetch staff")
                    null
                }
                val appointment = AppointmentSlot.BookedAppointment(
                    scheduleItem = appointmentVisit.toScheduleItem(staff),
                    visit = appointmentVisit.toVisit(staff),
                    belvaRaStatus = appointmentVisit.toCancelStatus(),
                )
                // Stores the mapped parts before emitting, so the properties and saved state
                // already match by the time observers see the success.
                scheduleItem = appointment.scheduleItem
                visit = appointment.visit
                belvaRaStatus = appointment.belvaRaStatus
                availabilityChecker.submitAppointmentData(appointment)
                // Loads the visit's saved notes into both the notes flow and saved state, which
                // also fills the notes row.
                saveNotes(appointmentVisit.Notes)
                ApiResult.success(appointment)
            } catch (e: Exception) {
                ApiResult.failure(e)
            } finally {
                // Hides loading on success and failure alike, before the result is emitted.
                setLoading(false)
            }
            bookingRequests.tryEmit(result)
        }
    }

    /**
     * The start-time candidates from each source, any of which may be null.
     */
    internal data class PossibleStartTimes(
        val fromUser: LocalDateTime?,
        val fromVisit: LocalDateTime?,
        val fromScheduleItem: LocalDateTime?,
    )

    companion object {
        /**
         * Public so other code can use the same saved-state keys for notes and auto-signup.
         */
        const val SAVED_NOTES = "ScheduleAppointmentDetailFragment.SAVED_NOTES"
        const val AUTO_SIGNUP = "autoSignup"

        private const val APPOINTMENT_VISIT_ID = "appointmentVisitId"

        private const val SCHEDULE_ITEM = "scheduleItem"

        private const val SITE_ID = "siteId"
    }
}
