/*
 * Formats the visit's day as long weekday-month-day text. An undecided start uses its plain date,
 * and a fixed start uses its zoned date-time.
 */
package feature.home.viewmodel

import androidx.arch.core.util.Function

import app.datetime.DateFormatters
import app.datetime.DateRanges
import app.home.NextVisitState
import app.model3.ScheduleTime

class SubtitleMapper : Function<Any?, String> {
    override fun apply(input: Any?): String {
        return when (val time = (input as NextVisitState).dateTime) {
            is ScheduleTime.TbdStartDate -> time.startDate.let {
                // A null result from the formatter becomes an empty string, so neither branch
                // returns null.
                return@let DateRanges.formatDate(it, DateFormatters.getLongWeekdayMonthDayFormatter()).orEmpty()
            }
            is ScheduleTime.StartDateTime -> time.startDateTime.let {
                return@let DateRanges.formatZonedDate(it, DateFormatters.getLongWeekdayMonthDayFormatter()).orEmpty()
            }
        }
    }
}
