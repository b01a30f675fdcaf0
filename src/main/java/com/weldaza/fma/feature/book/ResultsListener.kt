/*
 * Selects the calendar directly when exactly one is returned; an empty list or several calendars
 * go to showCalendarChoices instead.
 */
package com.weldaza.fma.feature.book

import app.model3.UserCalendarEntity

internal class ResultsListener(private val fragment: ClassDetailFragment) : Function1<List<UserCalendarEntity>, Unit> {
    override fun invoke(calendars: List<UserCalendarEntity>) {
        if (calendars.size == 1) {
            val selected = calendars.first()
            fragment.selectCalendar(selected.id)
        } else {
            fragment.showCalendarChoices(calendars)
        }
    }
}
