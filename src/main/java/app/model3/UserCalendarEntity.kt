/*
 * Pairs a calendar's numeric id with its name; equality compares both fields.
 */
package app.model3

data class UserCalendarEntity(
    val id: Long,
    val name: String
)
