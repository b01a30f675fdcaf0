/*
 * Turns a class entity, its availability settings, an enrollment flag and a shared
 * calendar-enabled flag into display-ready LiveData for a class header. Callers push inputs
 * through the setters, which post to three private MutableLiveData sources. Text and capacity
 * values are mapped straight from the class data. Three MediatorLiveData flags combine several
 * sources through local variables captured in init. Adding the class to a calendar and listing
 * calendars run in viewModelScope and report back through callbacks rather than LiveData.
 */
package feature.book.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.autocomplete.ApiResult
import app.autocomplete.SingleEventLiveData2
import app.autocomplete.SuspendComposeResult
import app.datetime.DateFormatters
import app.datetime.DateRanges
import app.datetime.DurationFormatter
import app.model3.BookingState
import app.model3.ClassEntity
import app.model3.RoomType
import app.model3.ScheduleTime
import app.model3.UserCalendarEntity
import app.params.CalendarSnapshot
import book.interactor.AddClassesToCalendar
import book.interactor.ClassListSource
import app.availability.ClassAvailability
import classsettings.ClassSettings
import renmelix.interactor.HasRelatedUsers
import kotlinx.coroutines.launch
import profile.interactor.GetSelectedUserFirstName

/**
 * sharedCalendarEnabled is owned by the caller; this class only adds it as a source of
 * canAddToCalendar.
 */
class ClassHeaderViewModel(
    private val sharedCalendarEnabled: MediatorLiveData<Boolean>,
    internal val getUserCalendars: ClassListSource,
    private val addClassesToCalendar: AddClassesToCalendar,
    private val hasRelatedUsers: HasRelatedUsers,
    private val getIdentityUserFirstName: GetSelectedUserFirstName,
) : ViewModel() {
    /**
     * Source for every text mapping below, for showClassRoom, showClassCapacity and
     * canAddToCalendar, and the entity read by addToCalendar.
     */
    private val classData = MutableLiveData<ClassEntity>()
    private val isEnrollment = MutableLiveData<Boolean>()
    private val classAvailability = MutableLiveData<ClassAvailability>()
    /**
     * Exposed read-only as addedToCalendarEvent; only notifyAddedToCalendar sets it, always with
     * true.
     */
    private val addedToCalendarSignal = SingleEventLiveData2<Boolean>()

    val addedToCalendarEvent: LiveData<Boolean> = addedToCalendarSignal
    val titleText: LiveData<String> = classData.map { ResultMapper<ClassEntity, String>().apply(it) }
    val dateText: LiveData<String> = classData.map { formatDate(it.dateTime) }
    val timeText: LiveData<String> = classData.map { formatTime(it.dateTime) }
    val rangeText: LiveData<String> = classData.map { formatRange(it.dateTime) }
    val resourceText: LiveData<String> = classData.map { resourceName(it.resource) }
    /**
     * Remaining spaces taken from the bookability state, while totalCapacity below is the entity's
     * own capacity field.
     */
    val capacity: LiveData<Int> = classData.map { classCapacity(it.bookabilityState) }
    val totalCapacity: LiveData<Int> = classData.map { it.capacity }

    val showClassRoom: MediatorLiveData<Boolean>
    val showClassCapacity: MediatorLiveData<Boolean>
    val canAddToCalendar: MediatorLiveData<Boolean>
    val hasClassBooked: LiveData<Boolean> = classData.map { IsErrorMapper<ClassEntity, Boolean>().apply(it) }
    val isEnrolled: LiveData<Boolean> = classAvailability.map { StatusMapper<ClassAvailability, Boolean>().apply(it) }

    /**
     * Only a concrete start and end produce a duration, wrapped in parentheses; a TBD date gives
     * an empty string.
     */
    private fun formatRange(time: ScheduleTime): String {
        return when (time) {
            is ScheduleTime.StartDateTime -> {
                "(${DurationFormatter.formatDurationBetween(time.startDateTime, time.endDateTime)})"
            }

            else -> {
                ""
            }
        }
    }

    /**
     * States other than the three listed report 0 remaining spaces, for example a Booked class.
     */
    private fun classCapacity(bookability: BookingState): Int {
        return when (bookability) {
            is BookingState.NotBookable -> {
                bookability.remainingSpaces
            }

            is BookingState.Bookable -> {
                bookability.remainingSpaces
            }

            is BookingState.BookablePaymentRequired -> {
                bookability.remainingSpaces
            }

            else -> {
                0
            }
        }
    }

    /**
     * Each mediator keeps its inputs in local vars that start false, so a flag stays false until
     * every source it needs has emitted. MediatorLiveData only listens to its sources while it has
     * an active observer.
     */
    init {
        var showClassRoomAvailability = false
        var classHasResource = false
        showClassRoom = MediatorLiveData<Boolean>().apply {
            addSource(classAvailability) {
                showClassRoomAvailability = it.showClassRoom
                value = showClassRoomAvailability && classHasResource
            }
            addSource(classData) {
                // Any room type other than NoRoom counts as a resource, even one whose name
                // resourceName would render empty.
                classHasResource = it.resource !is RoomType.NoRoom
                value = showClassRoomAvailability && classHasResource
            }
        }
        var hasRemainingSpaces = false
        var isCapacityShowable = false
        var bookable = false
        showClassCapacity = MediatorLiveData<Boolean>().apply {
            addSource(classAvailability) {
                isCapacityShowable = it.showClassCapacity
                value = isCapacityShowable && bookable && hasRemainingSpaces
            }
            addSource(classData) {
                // Uses the total capacity field, not the remainingSpaces behind capacity, so a
                // full class with capacity 10 still passes this test.
                hasRemainingSpaces = it.capacity > 0
                bookable = if (
                    it.bookabilityState is BookingState.Bookable ||
                    it.bookabilityState is BookingState.BookablePaymentRequired
                ) true else false

                value = isCapacityShowable && bookable && hasRemainingSpaces
            }
        }

        // True when the calendar is enabled and the class is already booked or not bookable
        // for its kind (enrollment or single class).
        fun isBookable(isClassBooked: Boolean, isEnrollment: Boolean, isClassBookable: Boolean, isEnrollmentBookable: Boolean, isEnabledCalendar: Boolean) =
            !(!isClassBooked && (isEnrollment || isClassBookable) && (!isEnrollment || isEnrollmentBookable)) && isEnabledCalendar

        // Worked example: not booked, a single class that is classBookable, calendar enabled gives
        // inner true, negated false, so false. The same class once Booked gives true.
        var booked = false
        var enrollment = false
        var classBookable = false
        var enrollmentBookable = false
        var enabledCalendar = false
        canAddToCalendar = MediatorLiveData<Boolean>().apply {
            addSource(classData) {
                // The safe call lets a null entity count as not booked instead of throwing.
                booked = it?.bookabilityState is BookingState.Booked
                value = isBookable(booked, enrollment, classBookable, enrollmentBookable, enabledCalendar)
            }
            addSource(isEnrollment) {
                enrollment = it
                value = isBookable(booked, enrollment, classBookable, enrollmentBookable, enabledCalendar)
            }
            addSource(classAvailability) {
                classBookable = it.classBookable
                enrollmentBookable = it.enrollmentBookable
                value = isBookable(booked, enrollment, classBookable, enrollmentBookable, enabledCalendar)
            }
            addSource(sharedCalendarEnabled) { isCalendarEnabled ->
                enabledCalendar = isCalendarEnabled
                value = isBookable(booked, enrollment, classBookable, enrollmentBookable, enabledCalendar)
            }
        }
    }

    /**
     * Both branches use the long weekday-month-day formatter; a null from the formatter becomes an
     * empty string.
     */
    private fun formatDate(date: ScheduleTime): String {
        return when (date) {
            is ScheduleTime.StartDateTime -> {
                DateRanges.formatZonedDate(date.startDateTime, DateFormatters.getLongWeekdayMonthDayFormatter()).orEmpty()
            }

            is ScheduleTime.TbdStartDate -> {
                DateRanges.formatDate(date.startDate, DateFormatters.getLongWeekdayMonthDayFormatter()).orEmpty()
            }
        }
    }

    /**
     * A TBD date shows the literal TBD rather than a time.
     */
    private fun formatTime(time: ScheduleTime): String {
        return when (time) {
            is ScheduleTime.StartDateTime -> {
                DateRanges.formatZonedDateTime(time.startDateTime).orEmpty()
            }

            is ScheduleTime.TbdStartDate -> {
                "TBD"
            }
        }
    }

    /**
     * Only a named room yields text; NoRoom and any other type give an empty string.
     */
    private fun resourceName(resource: RoomType): String {
        return when (resource) {
            is RoomType.Room -> {
                resource.name
            }

            else -> {
                ""
            }
        }
    }

    /**
     * postValue delivers on the main thread later, so classData.value may not reflect this entity
     * right after the call returns.
     */
    fun setClassData(entity: ClassEntity) = classData.postValue(entity)

    fun setClassAvailability(entity: ClassAvailability) = classAvailability.postValue(entity)

    /**
     * Settings only feed availability, so this behaves exactly like setClassAvailability.
     */
    fun updateSettings(settings: ClassSettings) = setClassAvailability(settings.availability)

    fun setEnrollment(isEnrollment: Boolean) = this.isEnrollment.postValue(isEnrollment)

    fun notifyAddedToCalendar() {
        addedToCalendarSignal.postValue(true)
    }

    /**
     * Looks up the first name first, and only when related users exist, so the snapshot carries
     * null for a user with no related users.
     */
    fun addToCalendar(calendarId: Long, callback: ApiResult<Boolean>.() -> Unit) {
        viewModelScope.launch {
            val firstName = if (hasRelatedUsers()) {
                getIdentityUserFirstName()
            } else {
                null
            }

            SuspendComposeResult.runSuspend {
                // Reads the latest delivered value; if none has arrived, the check throws inside
                // runSuspend and that outcome is what reaches the callback.
                val classData = classData.value
                check(classData != null) { "Class data is null" }

                val calendarSnapshot = CalendarSnapshot(
                    calendarId = calendarId,
                    classes = listOf(classData),
                    userFirstName = firstName,
                )

                // The callback receives true when the interactor returns a non-empty result for
                // the one-class snapshot.
                addClassesToCalendar(calendarSnapshot)
                    .isNotEmpty()
            }.let(callback)
        }
    }

    /**
     * Calendars are fetched in viewModelScope and delivered by callback; if the scope is cleared
     * first, the callback may never run.
     */
    fun getCalendars(calendarsResult: (List<UserCalendarEntity>) -> Unit) {
        viewModelScope.launch {
            val calendars: List<UserCalendarEntity> = getUserCalendars()
            calendarsResult(calendars)
        }
    }

    /**
     * Delegates unchanged to getCalendars.
     */
    fun loadUserCalendars(callback: (List<UserCalendarEntity>) -> Unit) {
        getCalendars(callback)
    }

    companion object
}
