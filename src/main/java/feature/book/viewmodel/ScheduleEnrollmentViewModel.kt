/*
 * Books a class from a view model coroutine and reports the outcome to a callback, sending only
 * the schedule id, turned into a string, in the request.
 */
package feature.book.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.booking2.EnrollmentPresenter
import com.weldaza.fma.model.ClassSchedule
import renmelix.interactor.BookEnrollmentUseCase
import kotlinx.coroutines.launch
import v4.EnrollmentRequest

class ScheduleEnrollmentViewModel constructor(
    private val bookEnrollment: BookEnrollmentUseCase,
) : ViewModel() {

    fun enroll(
        classSchedule: ClassSchedule,
        listener: EnrollmentPresenter.Callback2
    ) {
        // The job belongs to viewModelScope, so clearing the view model cancels it.
        viewModelScope.launch {
            try {
                val response = bookEnrollment(
                    EnrollmentRequest(
                        scheduleId = classSchedule.id.toString()
                    )
                )
                listener.onEnrolled(classSchedule, response)
            } catch (e: Exception) {
                listener.onError(e)
            }
        }
    }

}
