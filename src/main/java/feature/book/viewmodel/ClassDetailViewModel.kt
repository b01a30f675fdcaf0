/*
 * Backs a class detail screen: it loads one class and its settings, derives display flags and
 * action labels from them, and runs the booking, waitlist, cancellation, livestream and
 * spot-reservation flows. classEntityLiveData, classSettingsLiveData and isSyreNix are the main
 * sources, and each MediatorLiveData keeps the last value of its inputs in local vars and
 * recomputes whenever any of them emits. primaryAction and secondaryAction start work in
 * viewModelScope and report results through actionLiveData for dialogs and navigation,
 * bookingEvents for failures, and requiredInfoLiveData when the client lacks required details. A
 * spot pick from handleSyreNixResult stores reservationId and spotId and reloads the class; once
 * the class is booked, finishSyreNixBooking confirms that reservation and clears both fields.
 * Every startBusy needs a matching endBusy, because a shared counter keeps isBusy true while any
 * operation is running.
 */
package feature.book.viewmodel

import app.analytics.BookingFlowNames
import app.analytics.ActionNames
import app.analytics.ScreenIds
import app.analytics.trackEvent
import app.analytics2.ActionNames as AnalyticsActionNames
import app.analytics2.StatusSanitizer
import app.analytics2.OperationStatus
import android.annotation.SuppressLint
import android.net.Uri
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.visit.CancellationState
import book.interactor.AddClassesToCalendar
import book.interactor.AddClientToClass
import book.interactor.AddClientToWaitlist
import book.interactor.ClassListSource
import book.interactor.GetClassDetails
import book.interactor.GetClassDetailsState
import book.interactor.GetClassSettings
import book.interactor.GetVisitCancellationState
import book.interactor.SignInClient
import app.model3.BookingState
import app.model3.ClassEntity
import app.model3.ScheduleTime
import app.model3.StaffRecord
import app.booking.state.BookingEvent
import app.booking.state.CancelState
import app.params.AddClientToClassParam
import app.params.AddClientToWaitlistParam
import app.params.GetClassDetailsParam
import app.params.GetClassDetailsStateParam
import classsettings.ClassSettings
import classsettings.IntegrationType
import classui.bookingMessageRes
import classui.primaryActionTextRes
import classui.secondaryActionTextRes
import classui.toClassSummary
import classevents.ClassSummary
import classui.toLivestreamAction
import classui.toPrimaryAction
import clients.formatClientId
import com.weldaza.fma.core.domain.SubscriberClientId
import com.weldaza.horizonfitnesscenter.R
import com.mindbodyonline.syrenix.ui.param.ClassConfiguration
import com.mindbodyonline.syrenix.ui.result.ReservationResult
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.video.interactor.BuildUriWithNonce
import app.navigation.locations.GetLocationMode
import app.navigation.locations.GetSubscriberClientHasRequiredInfo
import logging.AppLog
import app.mapper.toClassConfiguration
import renmelix.interactor.GetSelectedRelatedUserId
import renmelix.interactor.HasRelatedUsers
import app.presentation.SubscriberClientRequiredInfoResult
import usecase.ClassInstanceLookup
import usecase.ConfirmReservation
import usecase.ReservationLookup
import app.autocomplete.SuspendComposeResult
import app.autocomplete.ApiResult
import app.autocomplete.SingleEventLiveData
import result.orFalse
import app.autocomplete.composeResult
import selection.RelatedUserSelection
import mapping2.toBookingInfo
import app.model.SpotAvailability
import app.model.SpotId
import app.model.SpotReservation
import app.model.VisitId
import app.renmelix.GetSelectedSubscriberClientIdUseCase
import app.util.AnalyticsManager
import profile.interactor.CancelClass
import profile.interactor.CancelWaitlist
import profile.interactor.GetSelectedUserFirstName
import profile.interactor.GetUserLoginStatus
import app.logout.CancelClassParam
import app.logout.CancelWaitlistParam
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit
import java.util.concurrent.atomic.AtomicInteger

class ClassDetailViewModel(
    internal val getClassDetails: GetClassDetails,
    internal val getClassDetailsState: GetClassDetailsState,
    internal val getUserLoginStatus: GetUserLoginStatus,
    internal val getSelectedSubscriberClientId: GetSelectedSubscriberClientIdUseCase,
    internal val getSubscriberClientHasRequiredInfo: GetSubscriberClientHasRequiredInfo,
    internal val isSyreNixClass: ClassInstanceLookup,
    internal val getReservation: ReservationLookup,
    internal val confirmReservation: ConfirmReservation,
    getLocationMode: GetLocationMode,
    getClassSettings: GetClassSettings,
    signInClient: SignInClient,
    getUserCalendars: ClassListSource,
    addClassesToCalendar: AddClassesToCalendar,
    hasRelatedUsers: HasRelatedUsers,
    getIdentityUserFirstName: GetSelectedUserFirstName,
    internal val addClientToClass: AddClientToClass,
    internal val addClientToWaitlist: AddClientToWaitlist,
    internal val getVisitCancellationState: GetVisitCancellationState,
    private val cancelClass: CancelClass,
    private val cancelWaitlist: CancelWaitlist,
    internal val buildUriWithNonce: BuildUriWithNonce,
    private val getSelectedRelatedIdentityUserId: GetSelectedRelatedUserId
) : ViewModel() {

    /**
     * Pending SyreNix reservation, set by handleSyreNixResult when a spot is reserved.
     * finishSyreNixBooking confirms it and clears it, and puts it back if confirmation fails.
     * While it is non-null, handleBookingAction takes the regular booking path and
     * finishClassBooking routes to finishSyreNixBooking.
     */
    internal var reservationId: String? = null
    /**
     * Spot chosen together with reservationId; it is set and cleared alongside it. When it is
     * present, the confirm step uses the refreshing call.
     */
    internal var spotId: String? = null
    /**
     * Cached by loadClass before each fetch; hasSubscriberClient reads it to decide whether the
     * SyreNix labels apply.
     */
    internal var subscriberClientId: SubscriberClientId? = null

    internal val classEntityLiveData = MutableLiveData<ClassEntity>()

    /**
     * Starts with the default settings, so every mediator that reads settings has a value before
     * the real settings arrive in init.
     */
    internal val classSettingsLiveData = MutableLiveData<ClassSettings>(ClassSettings.defaultSettings)

    /**
     * Null means no spot reservation was found, or the lookup threw. getSpotReservation compares
     * the previous value with the new one to detect a changed spot.
     */
    internal val spotReservationLiveData = MutableLiveData<SpotReservation?>()

    /**
     * Whether the current load is an enrollment rather than a class. loadClass sets it
     * synchronously, before its coroutine starts, so mediators see it before the class data
     * arrives.
     */
    private val isEnrollmentLiveData = MutableLiveData(false)

    /**
     * Has no initial value, so addCalendarEnabled stays false until setPermissionDenied is called
     * at least once.
     */
    private val permissionDenied = MutableLiveData<Boolean>()

    /**
     * Carries one-off outcomes such as ClassBooked, LoginRequired or SyreNix.Open to the screen.
     * Only the read-only actionResults is exposed.
     */
    internal val actionLiveData = SingleEventLiveData<CancelState>()
    val actionResults: LiveData<CancelState> = actionLiveData

    /**
     * Receives the required-info result whenever booking stops because billing info, required
     * fields or a client id is missing.
     */
    private val requiredInfoLiveData = SingleEventLiveData<SubscriberClientRequiredInfoResult>()
    val requiredInfoResults: LiveData<SubscriberClientRequiredInfoResult> = requiredInfoLiveData

    /**
     * True only when settings allow add-to-calendar and permission has been reported as not
     * denied. For example, settings enabled with no setPermissionDenied call yet gives false, and
     * a later setPermissionDenied(false) turns it true.
     */
    private val addCalendarEnabled = MediatorLiveData<Boolean>().apply {
        var addToCalendarEnabled = false
        var permissionNotDeniedPermanently = false
        fun update() {
            value = addToCalendarEnabled && permissionNotDeniedPermanently
        }
        addSource(classSettingsLiveData) {
            addToCalendarEnabled = it.addToCalendarEnabled
            update()
        }
        addSource(permissionDenied) {
            permissionNotDeniedPermanently = !it
            update()
        }
    }

    /**
     * For every class emission, asks the SyreNix lookup whether the class instance takes spot
     * reservations. Any exception counts as SpotAvailability.False, so a failed lookup still emits
     * and unblocks showBookingActions.
     */
    private val isSyreNix = MediatorLiveData<SpotAvailability>().apply {
        addSource(classEntityLiveData) { classEntity ->
            val classConfiguration = classEntity.toClassConfiguration(false, false)
            viewModelScope.launch {
                val availability = try {
                    isSyreNixClass.findClassInstance(classConfiguration.classInstanceId, classConfiguration.classLocation)
                } catch (e: Exception) {
                    SpotAvailability.False
                }
                // A booked SyreNix class also loads the client's reserved spot, using the visit id
                // from the booked state.
                if (availability is SpotAvailability.True) {
                    (classEntity.bookabilityState as? BookingState.Booked)?.let { booked ->
                        getSpotReservation(VisitId(booked.visitId.toString()), classConfiguration)
                    }
                }
                this@apply.value = availability
            }
        }
    }

    /**
     * The header section shares addCalendarEnabled, so its calendar option follows both the
     * settings and the permission state.
     */
    val calendarStateHolder = ClassHeaderViewModel(
        addCalendarEnabled,
        getUserCalendars,
        addClassesToCalendar,
        hasRelatedUsers,
        getIdentityUserFirstName
    )

    val infoSection = WaitlistStatusViewModel()

    val descriptionSection = ClassDetailsViewModel()

    val staffSection = BookingStatusViewModel()

    val spotReservationSection = SpotReservationViewModel()

    val signInSection = ClassCheckedInViewModel(signInClient)

    val locationSection = SingleEntityViewModel()

    val relatedUserSelection = RelatedUserSelection()

    val bookingEvents = MutableLiveData<BookingEvent>()

    /**
     * Resolves to the class's booking message when mobile sign-up is enabled for the current kind,
     * otherwise to class_no_booking_online. isMobileBookingEnabled is recomputed only when
     * settings emit, using the isEnrollment value held at that moment.
     */
    val bookingMessage = MediatorLiveData<Int>().apply {
        var isEnrollment = false
        var isMobileBookingEnabled = false
        var messageStringRes = R.string.empty_message

        @StringRes
        fun message(): Int =
            if (isMobileBookingEnabled) messageStringRes else R.string.class_no_booking_online

        addSource(isEnrollmentLiveData) {
            isEnrollment = it
            value = message()
        }
        addSource(classSettingsLiveData) {
            // Picks the enrollment flag or the class flag according to isEnrollment. For example,
            // isEnrollment=false with classMobileSignUpEnabled=true gives true whatever
            // enrollmentMobileSignUpEnabled is.
            isMobileBookingEnabled = isEnrollment && it.enrollmentMobileSignUpEnabled ||
                !isEnrollment && it.classMobileSignUpEnabled
            value = message()
        }
        addSource(classEntityLiveData) {
            messageStringRes = if (it != null) {
                // The message depends on the login state read at this emission; it is not
                // recomputed if the login state changes later.
                it.bookingMessageRes(getUserLoginStatus.isAuthenticated())
            } else {
                R.string.empty_message
            }
            value = message()
        }
    }

    /**
     * Label for the main button. It starts as empty_message and is recomputed on class or SyreNix
     * emissions.
     */
    val primaryActionText = MediatorLiveData<Int>().apply {
        var data: ClassEntity? = null
        var syreNix = false
        fun update() {
            val classEntity = data
            value = if (classEntity != null) {
                classEntity.primaryActionTextRes(getUserLoginStatus.isAuthenticated(), syreNix)
            } else {
                R.string.empty_message
            }
        }
        value = R.string.empty_message
        addSource(classEntityLiveData) {
            data = it
            update()
        }
        addSource(isSyreNix) {
            // This label uses the SyreNix variant only if the class has at least one remaining
            // spot and a client id is cached. remainingSpots=0 therefore falls back to the regular
            // label.
            syreNix = it.hasAvailableSpots() && hasSubscriberClient()
            update()
        }
    }

    @SuppressLint("NullSafeMutableLiveData")
    val primaryActionIcon = MediatorLiveData<Int?>().apply {
        value = null
        addSource(primaryActionText) {
            value = if (it == R.string.action_join_live_stream) R.drawable.ic_livestream else null
        }
    }

    val secondaryActionText = MediatorLiveData<Int>().apply {
        var data: ClassEntity? = null
        var syreNix = false
        fun update() {
            val classEntity = data
            value = if (classEntity != null) {
                // Unlike the primary label, this one treats any SpotAvailability.True as SyreNix
                // regardless of the remaining spot count. It also passes whether a related user is
                // selected.
                classEntity.secondaryActionTextRes(
                    getUserLoginStatus.isAuthenticated(),
                    syreNix,
                    getSelectedRelatedIdentityUserId() != null
                )
            } else {
                R.string.empty_message
            }
        }
        value = R.string.empty_message
        addSource(classEntityLiveData) {
            data = it
            update()
        }
        addSource(isSyreNix) {
            syreNix = it is SpotAvailability.True && hasSubscriberClient()
            update()
        }
    }

    val showLoadError = MutableLiveData(false)

    /**
     * Staff is shown when settings enable it and the instructor is not StaffRecord.Unspecified. A
     * null entity makes staffMasked false.
     */
    val showStaff = MediatorLiveData<Boolean>().apply {
        var staffMasked = false
        var showStaffSetting = false
        fun update() {
            value = showStaffSetting && !staffMasked
        }
        addSource(classEntityLiveData) {
            staffMasked = it?.instructor is StaffRecord.Unspecified
            update()
        }
        addSource(classSettingsLiveData) {
            showStaffSetting = it.showStaff
            update()
        }
    }

    val showLocation = MutableLiveData(false)

    /**
     * Requires a booked class and a SyreNix-enabled class, and requires that
     * spotReservationLiveData has emitted at least once. The third flag is non-null after any
     * emission, whether the reservation was null or not.
     */
    val showSpotReservation = MediatorLiveData<Boolean>().apply {
        var isClassBooked = false
        var isSyreNixEnabled = false
        var isThereSpotReservation: Boolean? = null
        fun update() {
            value = isClassBooked && isSyreNixEnabled && isThereSpotReservation != null
        }
        addSource(classEntityLiveData) {
            isClassBooked = it.bookabilityState is BookingState.Booked
            update()
        }
        addSource(isSyreNix) {
            isSyreNixEnabled = it is SpotAvailability.True
            update()
        }
        addSource(spotReservationLiveData) {
            isThereSpotReservation = it == null
            update()
        }
    }

    /**
     * Check-in is offered to a booked client from checkInWindowInMinutes before the start until
     * the class ends. For example, with a 30 minute window, a start 20 minutes away gives 20 in
     * 0..30, so true; 45 minutes away gives false.
     */
    val isCheckInAvailable = MediatorLiveData<Boolean>().apply {
        var isBooked = false
        var checkInWindowInMinutes = 0
        // -1 lies outside every 0..window range, so check-in stays off until a class with a
        // schedule arrives.
        var remainingTimeToStartInMinutes = -1
        var isClassInProgress = false
        fun update() {
            value = isBooked &&
                (remainingTimeToStartInMinutes in 0..checkInWindowInMinutes || isClassInProgress)
        }
        addSource(classSettingsLiveData) {
            checkInWindowInMinutes = it.checkInWindowInMinutes
            update()
        }
        addSource(classEntityLiveData) { classEntity ->
            isBooked = classEntity?.bookabilityState is BookingState.Booked
            // A TBD start counts as 0 minutes away, which is inside any window of zero or more.
            // ChronoUnit.MINUTES.between truncates, so 29 minutes 59 seconds counts as 29, and a
            // past start gives a negative value.
            remainingTimeToStartInMinutes = when (val schedule = classEntity.dateTime) {
                is ScheduleTime.TbdStartDate -> 0
                is ScheduleTime.StartDateTime ->
                    ChronoUnit.MINUTES.between(ZonedDateTime.now(), schedule.startDateTime).toInt()
            }
            // Covers the time after the start, when the minute count is negative. Both ends are
            // exclusive, so the exact start and end instants count as not in progress.
            isClassInProgress = when (val schedule = classEntity.dateTime) {
                is ScheduleTime.TbdStartDate -> false
                is ScheduleTime.StartDateTime -> {
                    val time = ZonedDateTime.now()
                    time.isAfter(schedule.startDateTime) && time.isBefore(schedule.endDateTime)
                }
            }
            update()
        }
    }

    val hasClassDetails: LiveData<Boolean> =
        classEntityLiveData.map { DataPresenceFilter().apply(it) }

    /**
     * Booking buttons stay hidden until the SyreNix lookup has emitted once. After that they show
     * when mobile sign-up is enabled for the current kind and the class has no booking message.
     */
    val showBookingActions = MediatorLiveData<Boolean>().apply {
        var classMobileSignUpEnabled = false
        var enrollmentMobileSignUpEnabled = false
        var isMessage = false
        var isEnrollment = false
        var syreNixDone = false
        fun update() {
            value = syreNixDone &&
                (isEnrollment && enrollmentMobileSignUpEnabled || !isEnrollment && classMobileSignUpEnabled) &&
                !isMessage
        }
        addSource(isEnrollmentLiveData) {
            isEnrollment = it
            update()
        }
        addSource(classEntityLiveData) {
            // A null entity or any message other than empty_message counts as a message, which
            // hides the actions.
            isMessage = !(it != null &&
                it.bookingMessageRes(getUserLoginStatus.isAuthenticated()) == R.string.empty_message)
            update()
        }
        addSource(classSettingsLiveData) {
            classMobileSignUpEnabled = it.classMobileSignUpEnabled
            enrollmentMobileSignUpEnabled = it.enrollmentMobileSignUpEnabled
            update()
        }
        addSource(isSyreNix) {
            syreNixDone = true
            update()
        }
    }

    /**
     * False only when the non-SyreNix primary label of a loaded class is empty_message.
     */
    val hasPrimaryAction: LiveData<Boolean> = classEntityLiveData.map { classEntity ->
        !(classEntity != null &&
            classEntity.primaryActionTextRes(getUserLoginStatus.isAuthenticated(), false) == R.string.empty_message)
    }

    /**
     * Because && binds tighter than ||, a booked or waitlisted class shows this regardless of the
     * other flags. Otherwise all of these must hold: multi-booking is enabled for a
     * non-enrollment, the class is bookable, the integration is not Fitmetrix, the class is not
     * SyreNix, and no related user is selected.
     */
    val showBookMultiple = MediatorLiveData<Boolean>().apply {
        var isFitmetrix = false
        var isBookMultipleEnabled = false
        var isBookable = false
        var isBookedOrWaitlisted = false
        var isEnrollment = false
        var isSyreNixEnabled = false
        fun update() {
            value = isBookMultipleEnabled && isBookable && !isFitmetrix && !isSyreNixEnabled &&
                getSelectedRelatedIdentityUserId() == null || isBookedOrWaitlisted
        }
        addSource(classSettingsLiveData) {
            isFitmetrix = it.integrationType is IntegrationType.Fitmetrix
            // Uses whatever isEnrollment held when settings last emitted; it is recomputed only on
            // the next settings emission.
            isBookMultipleEnabled = it.bookMultipleEnabled && !isEnrollment
            update()
        }
        addSource(classEntityLiveData) {
            val state = it?.bookabilityState
            isBookable = state is BookingState.Bookable || state is BookingState.BookablePaymentRequired
            isBookedOrWaitlisted = state is BookingState.Booked || state is BookingState.Waitlisted
            update()
        }
        addSource(isEnrollmentLiveData) {
            isEnrollment = it
            update()
        }
        addSource(isSyreNix) {
            isSyreNixEnabled = it is SpotAvailability.True
            update()
        }
    }

    /**
     * Flips to true on the first non-null class and then detaches from the source, so later
     * reloads never reset it to false.
     */
    val isFirstLoadDone = MediatorLiveData<Boolean>().apply {
        value = false
        addSource(classEntityLiveData) {
            if (it != null) {
                value = true
                removeSource(classEntityLiveData)
            }
        }
    }

    internal val isBusyLiveData = MutableLiveData(false)
    val isBusy: LiveData<Boolean> = isBusyLiveData

    // Number of running operations; the busy flag clears when it drops below one.
    private val busyCounter = AtomicInteger(0)

    /**
     * True only for a Fitmetrix integration whose class is in a bookable state, with or without
     * payment required.
     */
    val isFitmetrixBookable = MediatorLiveData<Boolean>().apply {
        var isEnabled = false
        var isBookable = false
        fun update() {
            value = isEnabled && isBookable
        }
        addSource(classSettingsLiveData) {
            isEnabled = it.integrationType is IntegrationType.Fitmetrix
            update()
        }
        addSource(classEntityLiveData) {
            val state = it?.bookabilityState
            isBookable = state is BookingState.Bookable || state is BookingState.BookablePaymentRequired
            update()
        }
    }

    /**
     * Recomputed from the settings' availability each time settings emit.
     */
    val errorMessage: LiveData<String> =
        classSettingsLiveData.map { ErrorMessageMapper().apply(it.availability) }

    init {
        // A failed location-mode fetch is logged and treated as multi-location, so the location
        // section is shown.
        getLocationMode().composeResult().onEach { result ->
            val isSingleLocation = when (result) {
                is ApiResult.Success -> result.value.isSingleLocation
                is ApiResult.Failure -> {
                    AppLog.error(result.error, "Error fetching location mode.")
                    false
                }
            }
            showLocation.postValue(!isSingleLocation)
        }.launchIn(viewModelScope)

        // A failed settings fetch is logged and replaced by the defaults, so downstream mediators
        // always receive settings.
        getClassSettings().composeResult().onEach { result ->
            val settings = when (result) {
                is ApiResult.Success -> result.value
                is ApiResult.Failure -> {
                    AppLog.error(result.error, "Error fetching class settings. Emitting default values ")
                    ClassSettings.defaultSettings
                }
            }
            // The two sections are updated before the LiveData post, so they already hold these
            // settings when the mediators recompute.
            calendarStateHolder.updateSettings(settings)
            descriptionSection.updateSettings(settings)
            classSettingsLiveData.postValue(settings)
        }.launchIn(viewModelScope)
    }

    /**
     * Reports that the chosen spot could not be confirmed. It attaches a fresh SyreNix.Open action
     * so the screen can offer another pick, plus the current add-to-calendar flag.
     */
    internal suspend fun postSpotNotAvailable(classEntity: ClassEntity, classConfiguration: ClassConfiguration) {
        actionLiveData.postValue(
            CancelState.SyreNix.SpotNotAvailable(
                getSyreNixAction(classEntity.name, classConfiguration),
                classEntity,
                addCalendarEnabled.value.orFalse()
            )
        )
    }

    /**
     * Maps the class to its primary booking action for the current integration type. It returns
     * null only if no settings value is present; the field starts with the defaults.
     */
    private fun primaryActionFor(clientId: SubscriberClientId, classEntity: ClassEntity): CancelState? {
        val value = classSettingsLiveData.value
        return if (value != null) classEntity.toPrimaryAction(value.integrationType, clientId) else null
    }

    /**
     * Adds the client to the waitlist. Success posts WaitlistJoined. Failure posts BookingFailed
     * and reloads the class so the screen reflects the server's state, keeping the current
     * enrollment flag.
     */
    internal suspend fun requestWaitList(classEntity: ClassEntity, siteId: Long) {
        startBusy()
        val result = SuspendComposeResult {
            addClientToWaitlist(AddClientToWaitlistParam(classEntity.id))
        }
        if (result is ApiResult.Success) {
            trackBookClass(OperationStatus.completedStatus)
            AnalyticsManager.getInstance().trackEventWithProperties(
                "CrossRegionalWaitlistClientsToClasses",
                mapOf("classID" to classEntity.id.toString())
            )
            actionLiveData.postValue(CancelState.Booking.WaitlistJoined(classEntity))
        } else if (result is ApiResult.Failure) {
            trackBookClass(OperationStatus.failedStatus)
            AnalyticsManager.getInstance().trackEventWithProperties(
                "CrossRegionalAddClientsToClasses",
                mapOf(
                    "classID" to classEntity.id.toString(),
                    "errorMessage" to result.error.message.toString(),
                    "isWaitList" to (classEntity.bookabilityState is BookingState.NoAvailability).toString()
                )
            )
            bookingEvents.postValue(BookingEvent.BookingFailed)
            loadClass(classEntity.id, siteId, isEnrollmentLiveData.value.orFalse())
        }
        endBusy()
    }

    /**
     * Every booking analytics event shares these names and differs only in status (started,
     * completed or failed).
     */
    private fun trackBookClass(status: StatusSanitizer) {
        trackEvent(
            ActionNames.addClientToClass,
            ScreenIds.classDetails,
            BookingFlowNames.classBooking,
            AnalyticsActionNames.addClientAction,
            status
        )
    }

    /**
     * The action name distinguishes late from early cancellation; the other names are shared with
     * the booking events.
     */
    internal fun trackCancelClass(isLate: Boolean, status: StatusSanitizer) {
        trackEvent(
            ActionNames.removeClientFromClass,
            ScreenIds.classDetails,
            BookingFlowNames.classBooking,
            if (isLate) AnalyticsActionNames.lateCancelAction else AnalyticsActionNames.earlyCancelAction,
            status
        )
    }

    internal fun trackLeaveWaitlist(status: StatusSanitizer) {
        trackEvent(
            ActionNames.removeClientFromWaitlist,
            ScreenIds.classDetails,
            BookingFlowNames.classBooking,
            AnalyticsActionNames.removeWaitlistAction,
            status
        )
    }

    internal suspend fun getSyreNixAction(
        className: String,
        classConfiguration: ClassConfiguration
    ): CancelState.SyreNix.Open {
        // A missing client id becomes the empty string in the action.
        val clientId = getSelectedSubscriberClientId()
        return CancelState.SyreNix.Open(classConfiguration, (clientId ?: "").toString(), className)
    }

    /**
     * Decides how a booking tap proceeds and owns its own busy span, so each early return ends
     * busy first. A failed required-info check posts BookingFailed, and any other non-success
     * result returns silently.
     */
    internal suspend fun handleBookingAction(classEntity: ClassEntity) {
        startBusy()
        val hasRequiredInfoResult = SuspendComposeResult { getSubscriberClientHasRequiredInfo() }
        val requiredInfo = when (hasRequiredInfoResult) {
            is ApiResult.Failure -> {
                trackBookClass(OperationStatus.failedStatus)
                bookingEvents.postValue(BookingEvent.BookingFailed)
                endBusy()
                return
            }
            is ApiResult.Success -> hasRequiredInfoResult.value
            else -> {
                endBusy()
                return
            }
        }
        val id = getSelectedSubscriberClientId()
        // The regular booking path applies when a reservation is already pending, when the class
        // has no SyreNix spots left, or when it is not in a bookable state. Otherwise the SyreNix
        // spot picker is opened.
        if (reservationId != null || !isSyreNix.value.hasAvailableSpots() ||
            classEntity.bookabilityState !is BookingState.Bookable &&
            classEntity.bookabilityState !is BookingState.BookablePaymentRequired
        ) {
            // Regular booking needs billing info, all required fields and a client id; if any is
            // missing, the required-info result goes to the screen instead.
            if (requiredInfo.hasBillingInfo && requiredInfo.hasRequiredFields && id != null) {
                val action = primaryActionFor(id, classEntity)
                if (action != null) {
                    val siteId = classEntity.location.siteId.toLong()
                    // BookClass and JoinWaitlist run here. Pricing options and booking info are
                    // passed to the screen, and anything else is only logged.
                    if (action is CancelState.Booking.BookClass) {
                        bookClass(classEntity, siteId)
                    } else if (action is CancelState.Booking.JoinWaitlist) {
                        requestWaitList(classEntity, siteId)
                    } else if (action is CancelState.Booking.ShowPricingOptions ||
                        action is CancelState.Booking.ShowBookingInfo
                    ) {
                        actionLiveData.postValue(action)
                    } else {
                        AppLog.debug("Primary action triggered with nothing to do")
                    }
                }
            } else {
                trackBookClass(OperationStatus.failedStatus)
                requiredInfoLiveData.postValue(requiredInfo)
            }
        } else if (!requiredInfo.hasRequiredFields || id == null) {
            trackBookClass(OperationStatus.failedStatus)
            requiredInfoLiveData.postValue(requiredInfo)
        } else {
            actionLiveData.postValue(
                getSyreNixAction(classEntity.name, classEntity.toClassConfiguration(false, false))
            )
        }
        endBusy()
    }

    /**
     * After a SyreNix pick, posts Book or JoinWaitlist with the pending reservationId. Otherwise
     * the regular booking flow runs again.
     */
    internal fun handleBookableState(classEntity: ClassEntity, waitlistable: Boolean, fromSyreNix: Boolean) {
        if (fromSyreNix) {
            if (waitlistable) {
                actionLiveData.postValue(CancelState.SyreNix.JoinWaitlist(reservationId, null))
            } else {
                actionLiveData.postValue(CancelState.SyreNix.Book(reservationId, null))
            }
        } else {
            handleBooking(classEntity)
        }
    }

    /**
     * Clears the busy flag once the counter drops below 1, so extra calls keep it cleared instead
     * of leaving it stuck.
     */
    internal fun endBusy() {
        if (busyCounter.decrementAndGet() < 1) {
            isBusyLiveData.postValue(false)
        }
    }

    internal fun startBusy() {
        busyCounter.incrementAndGet()
        // Posts true on every call, even when the counter was already above zero.
        isBusyLiveData.postValue(true)
    }

    /**
     * Reloads the current class and then continues by its new state. NoAvailability and
     * NotApplicable continue as waitlistable, bookable states continue as booking, Booked and
     * Waitlisted stop, and any other state reruns handleBooking. It does nothing before the first
     * load.
     */
    internal fun reloadClass(fromSyreNix: Boolean = false) {
        val value = classEntityLiveData.value ?: return
        val siteId = value.location.siteId.toLong()
        loadClass(value.id, siteId, isEnrollmentLiveData.value.orFalse()) {
            when (it.bookabilityState) {
                is BookingState.NoAvailability, is BookingState.NotApplicable ->
                    handleBookableState(it, true, fromSyreNix)
                is BookingState.Bookable, is BookingState.BookablePaymentRequired ->
                    handleBookableState(it, false, fromSyreNix)
                is BookingState.Booked, is BookingState.Waitlisted -> Unit
                else -> handleBooking(it)
            }
        }
    }

    /**
     * Adds the client to the class. Success hands off to finishClassBooking. Failure posts
     * BookingFailed and reloads the class.
     */
    internal suspend fun bookClass(classEntity: ClassEntity, siteId: Long) {
        startBusy()
        val result = SuspendComposeResult {
            addClientToClass(AddClientToClassParam(classEntity.id))
        }
        if (result is ApiResult.Success) {
            trackBookClass(OperationStatus.completedStatus)
            AnalyticsManager.getInstance().trackEventWithProperties(
                "CrossRegionalAddClientsToClasses",
                mapOf("classID" to classEntity.id.toString())
            )
            finishClassBooking(classEntity)
        } else if (result is ApiResult.Failure) {
            trackBookClass(OperationStatus.failedStatus)
            AnalyticsManager.getInstance().trackEventWithProperties(
                "CrossRegionalAddClientsToClasses",
                mapOf(
                    "classID" to classEntity.id.toString(),
                    "errorMessage" to result.error.message.toString(),
                    "isWaitList" to (classEntity.bookabilityState is BookingState.NoAvailability).toString()
                )
            )
            bookingEvents.postValue(BookingEvent.BookingFailed)
            loadClass(classEntity.id, siteId, isEnrollmentLiveData.value.orFalse())
        }
        endBusy()
    }

    /**
     * Falls back to the current class when none is passed, and does nothing if neither exists. The
     * started event is tracked before the coroutine launches.
     */
    private fun executeBookingAction(classEntity: ClassEntity? = null) {
        val entity = classEntity ?: classEntityLiveData.value ?: return
        trackBookClass(OperationStatus.startedStatus)
        viewModelScope.launch {
            startBusy()
            handleBookingAction(entity)
            endBusy()
        }
    }

    /**
     * An Open action is routed through joinLivestreamClicked to add the nonce. NotStarted and
     * Ended go straight to the screen, and any other action is ignored.
     */
    private fun executeLivestreamAction() {
        val classEntity = classEntityLiveData.value ?: return
        viewModelScope.launch {
            startBusy()
            val action = classEntity.toLivestreamAction()
            if (action is CancelState.Livestream.Open) {
                joinLivestreamClicked(action.uri)
            } else if (action == CancelState.Livestream.NotStarted || action == CancelState.Livestream.Ended) {
                actionLiveData.postValue(action)
            }
            endBusy()
        }
    }

    /**
     * Refetches the class so the booked state and its visit id are current. If the fetch fails,
     * the passed entity is used instead. A pending reservation sends the flow to spot confirmation
     * rather than a plain ClassBooked.
     */
    internal suspend fun finishClassBooking(classEntity: ClassEntity) {
        startBusy()
        val classResult = SuspendComposeResult {
            getClassDetails(GetClassDetailsParam(classEntity.id, classEntity.location.siteId.toLong()))
        }
        if (classResult is ApiResult.Success) {
            if (reservationId != null) {
                finishSyreNixBooking(classResult.value)
            } else {
                postClassBooked(classResult.value)
            }
        } else if (classResult is ApiResult.Failure) {
            if (reservationId != null) {
                finishSyreNixBooking(classEntity)
            } else {
                postClassBooked(classEntity)
            }
        }
        endBusy()
    }

    /**
     * The optional spot number is wrapped as a SpotId, so the booked dialog can show the reserved
     * spot.
     */
    private fun postClassBooked(classEntity: ClassEntity, spotNumber: String? = null) {
        actionLiveData.postValue(
            CancelState.Booking.ClassBooked(
                classEntity,
                addCalendarEnabled.value.orFalse(),
                if (spotNumber != null) SpotId(spotNumber) else null
            )
        )
    }

    /**
     * Confirms the pending spot for a booked class. A non-booked class returns early and keeps the
     * pending ids.
     */
    internal suspend fun finishSyreNixBooking(classEntity: ClassEntity) {
        startBusy()
        val bookingState = classEntity.bookabilityState
        if (bookingState !is BookingState.Booked) {
            endBusy()
            return
        }
        val classConfiguration = classEntity.toClassConfiguration(false, false)
        // Read before the confirm call. If the spot reservation section is already visible, no
        // ClassBooked dialog is posted after a successful confirm.
        val showBookedClass = !showSpotReservation.value.orFalse()
        val pendingReservationId = reservationId
        val pendingSpotId = spotId
        // The pending ids are cleared before the network call so a concurrent finish cannot
        // confirm the same reservation twice. They are restored only on failure.
        reservationId = null
        spotId = null
        if (pendingReservationId == null) {
            endBusy()
            return
        }
        val visitId = VisitId(bookingState.visitId.toString())
        val confirmResult = SuspendComposeResult {
            val clientId = formatClientId(SubscriberClientId.idOf(getSelectedSubscriberClientId()))
            // With a spot id, the refreshing confirm runs first; a null result from it, or no spot
            // id, falls back to the plain confirm by reservation id.
            val reservation = if (pendingSpotId != null) {
                confirmReservation.confirmReservationWithRefresh(
                    pendingReservationId,
                    pendingSpotId,
                    classConfiguration.classInstanceId,
                    classConfiguration.classLocation,
                    clientId.value,
                    visitId.value
                )
            } else {
                null
            }
            reservation ?: confirmReservation.confirmReservation(pendingReservationId, classConfiguration.classLocation, visitId.value)
        }
        if (confirmResult is ApiResult.Success) {
            // Reloads the spot reservation so the section shows the confirmed spot.
            getSpotReservation(visitId, classConfiguration)
            if (showBookedClass) {
                postClassBooked(classEntity, pendingSpotId)
            }
        } else if (confirmResult is ApiResult.Failure) {
            // Restoring the reservation id keeps the regular path in handleBookingAction and lets
            // a later retry confirm again.
            reservationId = pendingReservationId
            postSpotNotAvailable(classEntity, classConfiguration)
        }
        endBusy()
    }

    /**
     * Chooses the action from the label currently shown, so the button does what its text says.
     * Labels other than these four do nothing, and a signed-out user gets LoginRequired.
     */
    fun primaryAction() {
        if (getUserLoginStatus.isAuthenticated()) {
            val value = primaryActionText.value
            if (value == R.string.action_book || value == R.string.class_waitlist_button ||
                value == R.string.action_book_your_spot
            ) {
                executeBookingAction()
            } else if (value == R.string.action_join_live_stream) {
                executeLivestreamAction()
            }
        } else {
            actionLiveData.postValue(CancelState.Booking.LoginRequired)
        }
    }

    /**
     * Does nothing before the class loads; a signed-out user gets LoginRequired.
     */
    fun secondaryAction() {
        val classEntity = classEntityLiveData.value ?: return
        if (getUserLoginStatus.isAuthenticated()) {
            when (classEntity.bookabilityState) {
                is BookingState.Bookable, is BookingState.BookablePaymentRequired ->
                    actionLiveData.postValue(CancelState.Booking.BookingOptions(classEntity))
                is BookingState.Booked -> {
                    viewModelScope.launch {
                        startBusy()
                        // For a booked class, the cancellation state decides between the early and
                        // late confirm dialogs. Any other state posts CancellationNotAllowed with
                        // the location name, and a failed lookup posts RequestFailed.
                        val result = SuspendComposeResult(
                            SecondaryActionCancellationResult(this@ClassDetailViewModel, classEntity)
                        )
                        if (result is ApiResult.Success) {
                            when (result.value) {
                                CancellationState.EARLY_CANCELLABLE ->
                                    actionLiveData.postValue(CancelState.Booking.ConfirmEarlyCancel)
                                CancellationState.LATE_CANCELLABLE ->
                                    actionLiveData.postValue(CancelState.Booking.ConfirmLateCancel)
                                else -> bookingEvents.postValue(
                                    BookingEvent.CancellationNotAllowed(classEntity.location.locationName)
                                )
                            }
                        } else if (result is ApiResult.Failure) {
                            bookingEvents.postValue(BookingEvent.RequestFailed)
                        }
                        endBusy()
                    }
                }
                is BookingState.Waitlisted -> actionLiveData.postValue(CancelState.Booking.WaitlistOptions)
                else -> AppLog.debug("Secondary Action triggered with nothing to do")
            }
        } else {
            actionLiveData.postValue(CancelState.Booking.LoginRequired)
        }
    }

    /**
     * Acts only on a waitlisted class, using its waitlist entry id. Each emitted result tracks the
     * outcome and ends one busy span.
     */
    fun leaveWaitlist() {
        val classEntity = classEntityLiveData.value ?: return
        val siteId = classEntity.location.siteId.toLong()
        (classEntity.bookabilityState as? BookingState.Waitlisted)?.let { waitlisted ->
            trackLeaveWaitlist(OperationStatus.startedStatus)
            startBusy()
            cancelWaitlist.invoke(CancelWaitlistParam(waitlisted.waitlistEntryId, siteId.toString()))
                .composeResult()
                .onEach { result ->
                    if (result is ApiResult.Success) {
                        trackLeaveWaitlist(OperationStatus.completedStatus)
                        AnalyticsManager.getInstance().trackEventWithProperties(
                            "RemoveWaitlist",
                            mapOf(
                                "classID" to classEntity.id.toString(),
                                "waitlistEntryID" to waitlisted.waitlistEntryId.toString()
                            )
                        )
                        actionLiveData.postValue(CancelState.Booking.WaitlistLeft)
                    } else if (result is ApiResult.Failure) {
                        trackLeaveWaitlist(OperationStatus.failedStatus)
                        AnalyticsManager.getInstance().trackEventWithProperties(
                            "RemoveWaitlist",
                            mapOf(
                                "classID" to classEntity.id.toString(),
                                "waitlistEntryID" to waitlisted.waitlistEntryId.toString(),
                                "errorMessage" to result.error.message.toString()
                            )
                        )
                        bookingEvents.postValue(BookingEvent.RequestFailed)
                    }
                    endBusy()
                }
                .launchIn(viewModelScope)
        }
    }

    /**
     * Starts a load; LoadClassResultHandler receives every result together with the optional
     * onLoaded callback. Error display is reset and the client id is refreshed before the request,
     * so hasSubscriberClient reflects the current client.
     */
    fun loadClass(
        classId: Long,
        siteId: Long,
        isEnrollment: Boolean,
        onLoaded: ((ClassEntity) -> Unit)? = null
    ) {
        isEnrollmentLiveData.value = isEnrollment
        calendarStateHolder.setEnrollment(isEnrollment)
        viewModelScope.launch {
            startBusy()
            showLoadError.postValue(false)
            subscriberClientId = getSelectedSubscriberClientId()
            // The flow is launched in this coroutine, so it is cancelled with viewModelScope.
            getClassDetailsState(GetClassDetailsStateParam(classId, siteId))
                .composeResult()
                .onEach(LoadClassResultHandler(this@ClassDetailViewModel, onLoaded))
                .launchIn(this)
        }
    }

    /**
     * Cancels the visit of a booked class. isLate chooses the analytics action and is recorded as
     * a property. Success posts ClassCancelled and failure posts RequestFailed.
     */
    fun cancelClass(isLate: Boolean) {
        val classEntity = classEntityLiveData.value ?: return
        val siteId = classEntity.location.siteId.toLong()
        startBusy()
        (classEntity.bookabilityState as? BookingState.Booked)?.let { booked ->
            trackCancelClass(isLate, OperationStatus.startedStatus)
            cancelClass.invoke(CancelClassParam(siteId.toString(), booked.visitId))
                .composeResult()
                .onEach { result ->
                    if (result is ApiResult.Success) {
                        trackCancelClass(isLate, OperationStatus.completedStatus)
                        AnalyticsManager.getInstance().trackEventWithProperties(
                            "RemoveClientsFromClasses",
                            mapOf(
                                "classID" to classEntity.id.toString(),
                                "isLateCancel" to isLate.toString()
                            )
                        )
                        actionLiveData.postValue(CancelState.Booking.ClassCancelled)
                    } else if (result is ApiResult.Failure) {
                        trackCancelClass(isLate, OperationStatus.failedStatus)
                        AnalyticsManager.getInstance().trackEventWithProperties(
                            "RemoveClientsFromClasses",
                            mapOf(
                                "classID" to classEntity.id.toString(),
                                "isLateCancel" to isLate.toString(),
                                "errorMessage" to result.error.message.toString()
                            )
                        )
                        bookingEvents.postValue(BookingEvent.RequestFailed)
                    }
                    endBusy()
                }
                .launchIn(viewModelScope)
        }
    }

    /**
     * Reloads the class and then runs primaryAction against the fresh state, so the label that
     * decides the action is current.
     */
    fun reloadAndContinue() {
        val value = classEntityLiveData.value ?: return
        val siteId = value.location.siteId.toLong()
        loadClass(value.id, siteId, isEnrollmentLiveData.value.orFalse()) {
            primaryAction()
        }
    }

    /**
     * Looks up the reservation for a visit; a thrown exception counts as no reservation.
     */
    internal fun getSpotReservation(visitId: VisitId, classConfiguration: ClassConfiguration) {
        viewModelScope.launch {
            val reservation = try {
                getReservation.findReservation(visitId.value, classConfiguration.classLocation)
            } catch (e: Exception) {
                null
            }
            val newSpotId = reservation?.spotId
            val currentSpotId = spotReservationLiveData.value?.spotId
            // A change is reported only when both the old and new spot ids exist and differ. For
            // example, A3 changing to B1 posts SpotChanged(B1), while no previous reservation
            // posts nothing.
            if (newSpotId != null && currentSpotId != null && currentSpotId != newSpotId) {
                actionLiveData.postValue(CancelState.SyreNix.SpotChanged(newSpotId))
            }
            spotReservationLiveData.postValue(reservation)
            val section = spotReservationSection
            val state = reservation.toBookingInfo()
            val currentClass = classEntityLiveData.value
            val syreNixAction = if (currentClass != null) {
                getSyreNixAction(currentClass.name, classConfiguration)
            } else {
                null
            }
            // The section receives a SpotSelection event only when a class is loaded, and that
            // event carries the pending reservationId.
            section.setState(state, syreNixAction?.let { BookingEvent.SpotSelection.SyreNix(reservationId, null) })
        }
    }

    internal fun handleBooking(classEntity: ClassEntity) {
        viewModelScope.launch {
            startBusy()
            handleBookingAction(classEntity)
            endBusy()
        }
    }

    /**
     * A null availability, False, or True with 0 remaining spots all count as no available spots.
     */
    private fun SpotAvailability?.hasAvailableSpots(): Boolean {
        return this is SpotAvailability.True && remainingSpots > 0
    }

    private fun hasSubscriberClient(): Boolean {
        return subscriberClientId != null
    }

    /**
     * Adds a nonce to the stream URI before handing it to the screen as an Open action.
     */
    internal fun joinLivestreamClicked(uri: Uri) {
        viewModelScope.launch {
            startBusy()
            val url = buildUriWithNonce(uri.toString())
            actionLiveData.postValue(CancelState.Livestream.Open(Uri.parse(url)))
            endBusy()
        }
    }

    /**
     * Uses postValue, so addCalendarEnabled is updated on the main thread and may also be called
     * from other threads.
     */
    fun setPermissionDenied(value: Boolean) {
        permissionDenied.postValue(value)
    }

    /**
     * Null until a class has loaded.
     */
    fun getClassSummary(): ClassSummary? {
        return classEntityLiveData.value?.toClassSummary()
    }

    /**
     * A reserved spot stores its ids, and a full class clears them. Both then reload with
     * fromSyreNix=true so the booking continues by the new state. Any other result only toggles
     * busy.
     */
    fun handleSyreNixResult(result: ReservationResult) {
        viewModelScope.launch {
            startBusy()
            if (result is ReservationResult.Reserved || result is ReservationResult.Full) {
                if (result is ReservationResult.Reserved) {
                    reservationId = result.reservationId.toString()
                    spotId = result.spotId.toString()
                } else {
                    reservationId = null
                    spotId = null
                }
                reloadClass(true)
            }
            endBusy()
        }
    }

    /**
     * Resumes the regular flow: the class is reloaded and its new state decides the next step,
     * with no SyreNix shortcut.
     */
    fun continueBooking() {
        viewModelScope.launch {
            startBusy()
            reloadClass()
            endBusy()
        }
    }
}
