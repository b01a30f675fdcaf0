package calendar.model

/** An event written to or removed from the device calendar; times are epoch milliseconds. */
data class CalendarEvent(
    val title: String,
    val description: String,
    val location: String,
    val allDay: Boolean,
    val start: Long,
    val end: Long,
    val timeZone: String
)
