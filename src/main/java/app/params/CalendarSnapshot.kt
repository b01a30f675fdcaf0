/*
 * Groups a calendar id, its classes and a nullable user first name.
 */
package app.params

import app.model3.ClassEntity

class CalendarSnapshot(
    val calendarId: Long,
    val classes: List<ClassEntity>,
    val userFirstName: String?
)
