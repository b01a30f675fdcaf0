/*
 * Reads the calendar reminder setting, kept as a string preference, and exposes it as an Int
 * through CalendarReminderSource.
 */
package app.preferences2

import android.content.Context
import android.content.SharedPreferences
import calendar.reminder.CalendarReminderSource
import com.weldaza.horizonfitnesscenter.R

class CalendarReminderStore(
    private val context: Context,
    private val preferences: SharedPreferences
) : CalendarReminderSource {
    /**
     * An absent key falls back to "0"; a stored non-numeric value such as "abc" makes toInt throw
     * NumberFormatException, which yields 0.
     */
    override fun getCalendarReminder(): Int =
        try {
            preferences.getString(
                context.getString(R.string.preference_key_calendar_reminder),
                "0"
            )?.toInt() ?: 0
        } catch (e: NumberFormatException) {
            0
        }

}
