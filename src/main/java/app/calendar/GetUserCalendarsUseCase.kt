package app.calendar

import app.model3.UserCalendarEntity
import app.remote.ClassRepository

/** The device calendars the user can add classes to. */
class GetUserCalendarsUseCase(
    private val classRepository: ClassRepository,
) {
    suspend operator fun invoke(): List<UserCalendarEntity> = classRepository.loadAllClasses()
}
