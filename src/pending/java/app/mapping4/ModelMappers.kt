package app.mapping4

import app.model3.UserCalendarEntity
import app.source.SourceItem

fun List<SourceItem>.toItemList(): List<UserCalendarEntity> {
    return this.map { it.toItem() }
}

fun SourceItem.toItem(): UserCalendarEntity {
    return UserCalendarEntity(
        calendarId = this.calendarId,
        name = this.calendarName
    )
}
