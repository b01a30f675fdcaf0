/*
 * Converts calendar source items into user calendar entities, copying only the calendar id and
 * name.
 */
package app.mapping4

import app.model3.UserCalendarEntity
import calendar.model.SourceItem

fun List<SourceItem>.toItemList(): List<UserCalendarEntity> {
    return this.map { it.toItem() }
}

fun SourceItem.toItem(): UserCalendarEntity {
    return UserCalendarEntity(
        id = this.calendarId,
        name = this.calendarName
    )
}
