/*
 * Holds the state for a booking-confirmation dialog: the booked class, whether the dialog is
 * shown, and integer result events that closeDialog and openBookingsList post for an observer.
 * getCalendars supplies calendars to choose from. addToCalendar then maps the stored class into a
 * one-entry CalendarSnapshot for that calendar id, so setBookedClass must have run first.
 */
package feature.book.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.autocomplete.ApiResult
import app.autocomplete.SingleEventLiveData2
import app.autocomplete.SuspendComposeResult
import app.booking.state.BookedClassDialogArgument
import app.model3.UserCalendarEntity
import app.params.CalendarSnapshot
import book.interactor.AddClassesToCalendar
import book.interactor.ClassListSource
import renmelix.interactor.HasRelatedUsers
import kotlinx.coroutines.launch
import profile.interactor.GetSelectedUserFirstName
import belvara.ClassEntityMapper

class BookingConfirmedDialogViewModel(
    private val getUserCalendars: ClassListSource,
    private val addClassesToCalendar: AddClassesToCalendar,
    private val hasRelatedUsers: HasRelatedUsers,
    private val getIdentityUserFirstName: GetSelectedUserFirstName,
) : ViewModel() {

    private val _bookedClass: MutableLiveData<BookedClassDialogArgument> =
        MutableLiveData()
    /**
     * Derived from _bookedClass, so it emits nothing until setBookedClass has posted a value.
     */
    val bookedClassName: LiveData<String> = _bookedClass.map { it.className }

    /**
     * Starts as true, so the dialog counts as shown until setShown(false) posts otherwise.
     */
    private val _isShown: MutableLiveData<Boolean> = MutableLiveData(true)
    val isDialogShown: LiveData<Boolean> = _isShown

    private val _resultEvents: SingleEventLiveData2<Int> = SingleEventLiveData2()
    val resultEvents: LiveData<Int> = _resultEvents

    fun closeDialog() {
        // -1: dialog closed
        _resultEvents.postValue(-1)
    }

    fun addToCalendar(calendarId: Long, callback: (ApiResult<Boolean>) -> Unit) {
        viewModelScope.launch {
            // The user's first name is only passed along when related users exist
            val observedUserFirstName = if (hasRelatedUsers()) {
                getIdentityUserFirstName()
            } else {
                null
            }
            callback(
                SuspendComposeResult.runSuspend {
                    // Read when the block runs rather than captured earlier, so a missing class
                    // throws inside the runSuspend block and not before it.
                    val classData = _bookedClass.value
                        ?: error("Class data is null")
                    // Yields true when addClassesToCalendar returns a non-empty collection and
                    // false when it returns an empty one.
                    addClassesToCalendar(
                        CalendarSnapshot(
                            calendarId,
                            listOf(
                                ClassEntityMapper.map(classData)
                            ),
                            observedUserFirstName,
                        )
                    ).isNotEmpty()
                }
            )
        }
    }

    fun openBookingsList() {
        // -2: open the bookings list
        _resultEvents.postValue(-2)
    }

    fun getCalendars(callback: (List<UserCalendarEntity>) -> Unit) {
        viewModelScope.launch {
            val calendars = getUserCalendars()
            // The callback runs inside the viewModelScope coroutine, after getUserCalendars
            // returns.
            callback.invoke(calendars)
        }
    }

    fun setBookedClass(bookedClass: BookedClassDialogArgument) {
        // postValue applies the value later on the main thread, so _bookedClass.value may still
        // hold the previous class right after this call.
        _bookedClass.postValue(bookedClass)
    }

    fun setShown(show: Boolean) {
        _isShown.postValue(show)
    }
}
