package calendar.model

/** A calendar on the device that class reminders can be added to. */
data class SourceItem(
    val calendarId: Long,
    val calendarName: String
)
