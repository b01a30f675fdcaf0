package calendar.reminder

/** Source of the user's calendar reminder setting. */
interface CalendarReminderSource {
    /** The stored reminder setting (CalendarReminderStore reads it from preferences). */
    fun getCalendarReminder(): Int

    /** Minutes before a class to remind the user; 0 or less means no reminder. */
    fun reminderMinutes(): Int = getCalendarReminder()
}
