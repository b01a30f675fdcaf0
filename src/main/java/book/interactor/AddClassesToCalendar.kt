/*
 * Adds the snapshot's classes to its calendar through the repository, then schedules reminders for
 * the returned event ids when the stored lead time allows, and returns those ids.
 */
package book.interactor

import app.params.CalendarSnapshot
import app.remote.ClassRepository
import calendar.reminder.CalendarReminderSource
import app.model3.AsyncFunction

class AddClassesToCalendar(
    private val classRepository: ClassRepository,
    private val userSettingsStorage: CalendarReminderSource
) : AsyncFunction<CalendarSnapshot?, List<Long>> {
    override suspend fun invoke(param: CalendarSnapshot?): List<Long> {
        // A null snapshot fails before anything is written to the calendar.
        if (param == null) throw IllegalArgumentException()

        val calendarEventIds = classRepository.addClassesToCalendar(
            calendarId = param.calendarId,
            classes = param.classes,
            userFirstName = param.userFirstName
        )

        // Reminders are only scheduled when a positive lead time is configured
        userSettingsStorage.reminderMinutes().let { minutes ->
            if (minutes > 0) {
                // Reminders attach to exactly the event ids created just above.
                classRepository.scheduleClassReminders(minutes, calendarEventIds)
            }
        }
        return calendarEventIds
    }
}
