@file:JvmName("ScheduleItemHelper")

package com.weldaza.fma.model.helpers

import com.weldaza.fma.model.ScheduleItem
import com.weldaza.fma.model.SessionType
import com.weldaza.fma.model.Time
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import dateformat.DateFormats

/*
 * Helpers for splitting out offered times into individual [ScheduleItem] entries.
 */

/**
 * Gets all of the active session times for a given schedule item.  The returned list
 * contains copies of those active times, moved to the item's start date, which fall
 * within its start and end datetimes range.  If none match, an empty list is returned.
 *
 * @param startDateTime The start datetime of the given item
 * @param endDateTime The end datetime of a schedule item
 * @return List that contains all active times on the given date that lie between
 * [startDateTime] and [endDateTime]
 */
private fun getActiveSessionTimesForItem(
    startDateTime: Date, endDateTime: Date,
    activeTimes: List<Time>
): List<Time> {
    // Returns new Time copies. The caller's activeTimes list and its Time objects are left
    // unchanged.
    val activeSessionTimes: MutableList<Time> =
        ArrayList()

    // initialize calendars for comparisons
    val cal: Calendar = GregorianCalendar()
    val itemStartCal: Calendar = GregorianCalendar()
    val itemEndCal: Calendar = GregorianCalendar()
    itemStartCal.time = startDateTime
    itemEndCal.time = endDateTime

    // for each active time in the schedule item...
    for (time in activeTimes) {
        // initialize a Calendar object to use for comparisons
        cal.time = time.dateTime

        // set year, month, and day of month from the item's start date time so that we
        // compare only the time of the day
        cal[Calendar.YEAR] = itemStartCal[Calendar.YEAR]
        // Only the start's calendar day is used. If the range runs past midnight, a time after
        // midnight lands before the start and is dropped.
        cal[Calendar.MONTH] = itemStartCal[Calendar.MONTH]
        cal[Calendar.DAY_OF_MONTH] = itemStartCal[Calendar.DAY_OF_MONTH]

        // Both ends are inclusive. Example: for a range of 09:00 to 11:00 on day D, an active time
        // of 09:30 on any day becomes D 09:30 and is kept. An active time of 11:30 is dropped.
        val isInRange = cal >= itemStartCal && cal <= itemEndCal

        // make sure the active time is within the schedule item's start and end date times
        if (isInRange) {
            // add the active time if it is within the time range
            val activeTime = Time()
            activeTime.dateTime = cal.time
            activeSessionTimes.add(activeTime)
        }
    }
    return activeSessionTimes
}

/**
 * True when some time's dateTime equals startTime exactly, to the millisecond.
 */
private fun isActiveTime(
    activeSessionTimes: List<Time>,
    startTime: Date
): Boolean {
    for (time in activeSessionTimes) {
        if (time.dateTime == startTime) {
            return true
        }
    }
    return false
}

/**
 * Splits out a list of schedule items into individual offered times.  Will assign an
 * [ScheduleItem.endDateTimeString] and assign a returned item's bookable end date time
 * (if it exists) for any new items generated.
 *
 * If [activeTimes] is null or empty, an empty list is returned.
 *
 * @receiver List of items that should be deaggregated.
 * @return List of aggregated [ScheduleItem] objects.
 * @see ScheduleItem.setEndDateTimeString
 * @see ScheduleItem.setBookableEndDateTimeString
 */
fun List<ScheduleItem>.splitByTimeLength(
    activeTimes: List<Time>?,
    apptStartByBookTime: Boolean
): List<ScheduleItem> {
    val aggregatedScheduleItems: MutableList<ScheduleItem> =
        ArrayList()

    // Null or empty activeTimes gives an empty list, even when there are items.
    if (!activeTimes.isNullOrEmpty()) {
        // for each schedule item in the provided list...
        for (item in this) {
            // start a builder for our new schedule items
            val builder = item.builder

            val bookableEndDateTime = item.bookableEndDateTime
            // The session length in milliseconds, or 0 when there is no session type. Example: 45
            // min is 45*60*1000 = 2,700,000. This is Int arithmetic, so lengths over 35,791
            // minutes overflow.
            val numMilliseconds = (item.sessionType?.defaultTimeLength ?: 0) * 60 * 1000

            // if the item has a start and a bookable end time, get the list of active session
            // times for the range of this item; if not create an empty list
            val itemActiveTimes =
                if (item.startDateTime != null && bookableEndDateTime != null) {
                    // Active times are matched against start to bookable end, not start to end.
                    // This list is only non-empty when both were non-null.
                    getActiveSessionTimesForItem(
                        item.startDateTime!!, bookableEndDateTime,
                        activeTimes
                    )
                } else {
                    ArrayList()
                }

            // if there are active times for this item...
            if (itemActiveTimes.isNotEmpty()) {
                // the first active time after this item's start date time
                val currentStartDateTime = itemActiveTimes[0]

                // One item per slot of numMilliseconds, starting at the first active time and
                // going while the slot start is not after the bookable end. Example: first active
                // 09:00, 30 min, bookable end 10:00 gives candidate slots at 09:00, 09:30 and
                // 10:00.
                if(apptStartByBookTime){

                    var currentDateTime = currentStartDateTime.dateTime

                    while(currentDateTime <= item.bookableEndDateTime) {

                        builder.startDateTimeString = DateFormats.DATE_TIME.format(currentDateTime)
                        var currentEndDateTime = Date(currentDateTime.time + numMilliseconds)
                        builder.endDateTimeString = DateFormats.DATE_TIME.format(currentEndDateTime)

                        // When the slot runs past the bookable end, the search window stops at the
                        // bookable end.
                        var addActiveSessionTimes = if (bookableEndDateTime != null && bookableEndDateTime.before(currentEndDateTime)) {
                            getActiveSessionTimesForItem(currentDateTime, bookableEndDateTime, itemActiveTimes)
                        } else {
                            getActiveSessionTimesForItem(
                                currentDateTime,
                                currentEndDateTime,
                                itemActiveTimes
                            )

                        }

                        // if there are active times for the current offered time add the item to the
                        // list
                        if (addActiveSessionTimes.isNotEmpty()) {
                            // the first active time on the offered time
                            val currentTime = addActiveSessionTimes[0]
                            // Carries a snapped start forward, so the next slot is counted from
                            // it.
                            var nextDateTime = currentDateTime

                            // if the current time is before the first active time, move the
                            // offered time to start at that active time
                            if (currentDateTime.before(currentTime.dateTime)) {
                                // The slot moves forward to the first active time inside it. Its
                                // end and its active-time window move with it.
                                nextDateTime = currentTime.dateTime
                                builder.startDateTimeString =
                                    DateFormats.DATE_TIME.format(nextDateTime)
                                currentEndDateTime = Date(nextDateTime.time + numMilliseconds)
                                builder.endDateTimeString =
                                    DateFormats.DATE_TIME.format(currentEndDateTime)

                                // update the active times
                                addActiveSessionTimes = getActiveSessionTimesForItem(
                                    currentTime.dateTime, currentEndDateTime, itemActiveTimes)

                            }

                            // set the bookable end date time of the item
                            // setting the bookable end date time based on the selected current time

                            val selectedEndTime = addActiveSessionTimes[addActiveSessionTimes.size - 1]

                            // if the item's bookable end date time is not before the last active time,
                            // use that active time as the bookable end date time of the offered time
                            if (item.bookableEndDateTime != null && item.bookableEndDateTime!!.compareTo(selectedEndTime.dateTime) >= 0) {
                                // The bookable end is the slot's last active time, unless the
                                // item's bookable end is earlier. In that case it falls back to
                                // the slot start.
                                builder.bookableEndDateTimeString =
                                    DateFormats.DATE_TIME.format(selectedEndTime.dateTime)
                            } else {
                                builder.bookableEndDateTimeString =
                                    DateFormats.DATE_TIME.format(currentDateTime)
                            }
                            aggregatedScheduleItems.add(builder.build())
                            // Example: the slot tried at 09:00 snaps to 09:10 with 30 min. The
                            // next slot tried is 09:40, not 09:30.
                            currentDateTime = nextDateTime

                        }
                        // a non-positive time length cannot advance the offered time
                        if (numMilliseconds <= 0) break
                        currentDateTime = Date(currentDateTime.time + numMilliseconds)
                    }

                } else {
                    // if current item's bookable end time is later than the last active time set
                    // the item's bookable end date time to the last active time
                    val itemBookableEndDateTime = item.bookableEndDateTime
                    // One item per source item. The bookable end may only move earlier, to the
                    // last active time. The end is always the item's original bookable end plus
                    // the length. Example: bookable end 18:00, last active 17:30, 60 min gives a
                    // bookable end of 17:30 and an end of 19:00.
                    if (itemBookableEndDateTime != null) {
                        val lastActiveTime =
                            itemActiveTimes[itemActiveTimes.size - 1].dateTime

                        if (itemBookableEndDateTime.after(lastActiveTime)) {
                            builder.bookableEndDateTimeString =
                                DateFormats.DATE_TIME.format(lastActiveTime)
                        }

                        builder.endDateTimeString = DateFormats.DATE_TIME.format(
                            Date(
                                item.bookableEndDateTime!!.time + numMilliseconds
                            )
                        )
                    }
                    aggregatedScheduleItems.add(builder.build())
                }
            }
        }
    }
    // Items come in source order, and each item's slots in time order.
    return aggregatedScheduleItems
}
