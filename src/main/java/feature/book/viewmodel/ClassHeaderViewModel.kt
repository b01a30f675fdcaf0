package feature.book.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.calendar.GetUserCalendarsUseCase
import app.model3.UserCalendarEntity
import kotlinx.coroutines.launch

class ClassHeaderViewModel(
    private val getUserCalendarsUseCase: GetUserCalendarsUseCase,
) : ViewModel() {

    fun getCalendars(calendarsResult: (List<UserCalendarEntity>) -> Unit) {
        viewModelScope.launch {
            val calendars: List<UserCalendarEntity> = getUserCalendarsUseCase()
            calendarsResult(calendars)
        }
    }
}
