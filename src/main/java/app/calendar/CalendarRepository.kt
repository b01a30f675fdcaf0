/*
 * Reads and writes the device calendar through the Android calendar content provider as a reminder
 * data source. Calendars are listed as id and display name. Events are inserted into one calendar,
 * and alert reminders are attached to event ids. Both insert paths return the new row ids and
 * silently drop items that fail. countEvents deletes the events that match each item's title,
 * start and end, and returns the number of rows removed.
 */
package app.calendar

import android.content.ContentResolver
import android.content.ContentUris
import android.net.Uri
import android.provider.CalendarContract.Calendars
import android.provider.CalendarContract.Events
import android.provider.CalendarContract.Reminders
import androidx.core.content.contentValuesOf
import calendar.reminders.CalendarReminderDataSource
import calendar.model.CalendarEvent
import calendar.model.SourceItem

class CalendarRepository(private val contentResolver: ContentResolver) : CalendarReminderDataSource {

  override suspend fun getReminders(): List<SourceItem> {
    // A null cursor yields an empty list; use closes the cursor after reading.
    return contentResolver.query(
      Uri.parse("content://com.android.calendar/calendars"),
      arrayOf(
        Calendars._ID,                           // 0
        Calendars.CALENDAR_DISPLAY_NAME          // 1
      ),
      null,
      null,
      null
    )?.use {
      // This return leaves getReminders directly from inside use, after the cursor is closed.
      return mutableListOf<SourceItem>().apply {
          while (it.moveToNext()) {
            // Column indexes follow the projection order above: 0 is the id and 1 is the display
            // name.
            val id: Long = it.getLong(0)
            val displayName = it.getString(1)
            this += SourceItem(id, displayName)
          }
        }
    } ?: listOf()
  }

  override suspend fun scheduleReminders(
    reminderTimeInMinutes: Int,
    calendarEventIds: List<Long>
  ) : List<Long> {

    return calendarEventIds.mapNotNull {
      try {
        contentResolver.insert(
          Uri.parse("content://com.android.calendar/reminders"),
          contentValuesOf(
            Reminders.EVENT_ID to it,
            Reminders.METHOD to Reminders.METHOD_ALERT,
            Reminders.MINUTES to reminderTimeInMinutes
          )
        )?.run(ContentUris::parseId)
      } catch (e: Exception) {
        // A failed insert is skipped, so the result can be shorter than calendarEventIds and ids
        // no longer line up by position.
        null
      }
    }
  }

  override suspend fun countEvents(calendarEvents: List<CalendarEvent>): Int {
    return calendarEvents.map {
      // Delete counts are summed per event; two matching rows for one event and none for another
      // give 2.
      return@map contentResolver.delete(
        Uri.parse("content://com.android.calendar/events"),
        String.format("%s = ? and %s = ? and %s = ?", Events.TITLE, Events.DTSTART, Events.DTEND),
        arrayOf(
          it.title,
          it.start.toString(),
          it.end.toString()
        )
      )
    }.sum()
  }

  override suspend fun scheduleEvents(
    calendarId: Long,
    calendarEvents: List<CalendarEvent>
  ): List<Long>  = calendarEvents.mapNotNull {
    // Each row is flagged as having an alarm so reminders can be attached to it later.
    try {
      contentResolver.insert(
        Uri.parse("content://com.android.calendar/events"),
        contentValuesOf(
          Events.CALENDAR_ID to calendarId,
          Events.TITLE to it.title,
          Events.EVENT_LOCATION to it.location,
          Events.DESCRIPTION to it.description,
          Events.ALL_DAY to it.allDay,
          Events.DTSTART to it.start,
          Events.DTEND to it.end,
          Events.EVENT_TIMEZONE to it.timeZone,
          Events.HAS_ALARM to 1
        )
      )?.let(ContentUris::parseId)
    } catch (e: Exception) {
      // As with reminders, a failed event insert is dropped rather than aborting the rest of the
      // list.
      null
    }
  }

  companion object
}
