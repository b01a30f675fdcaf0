package calendar.reminders

import calendar.model.CalendarEvent
import calendar.model.SourceItem

/**
 * Interface for scheduling calendar reminders
 */
interface CalendarReminderDataSource {

    /**
     * Get all the scheduled reminders in the calendar
     */
    suspend fun getReminders(): List<SourceItem>

    /**
     * Schedule reminders in the calendar for the given events, with the reminder time in minutes.
     *
     * @return list of reminder identifiers
     */
    suspend fun scheduleReminders(reminderTimeInMinutes: Int, calendarEventIds: List<Long>): List<Long>

    /**
     * @return the number of events
     */
    suspend fun countEvents(calendarEvents: List<CalendarEvent>): Int

    /**
     * Schedules the given events in the calendar with the given id.
     *
     * @return the ids of the scheduled events
     */
    suspend fun scheduleEvents(calendarId: Long, calendarEvents: List<CalendarEvent>): List<Long>
}
