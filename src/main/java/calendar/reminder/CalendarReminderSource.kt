package calendar.reminder

/** Source of the user's calendar reminder setting. */
interface CalendarReminderSource {
    /** Minutes before a class to remind the user; 0 or less means no reminder. */
    fun reminderMinutes(): Int
}
