/*
 * Gives the visit's start time as short time text, or null when the start date is still undecided,
 * so that no time is shown.
 */
package feature.home.viewmodel

import androidx.arch.core.util.Function

import app.datetime.DateFormatters
import app.datetime.DateRanges
import app.home.NextVisitState
import app.model3.ScheduleTime

class OptionalSubtitleMapper : Function<Any?, String?> {
    override fun apply(input: Any?): String? {
        return (input as NextVisitState).dateTime.let {
            // The when has no else branch, so it must cover every ScheduleTime kind; adding a new
            // kind stops this from compiling until it is handled.
            return@let when (val scheduleTime = it) {
                is ScheduleTime.TbdStartDate -> null
                is ScheduleTime.StartDateTime -> {
                    DateRanges.formatZonedDateTime(scheduleTime.startDateTime, DateFormatters.getShortTimeFormatter())
                }
            }
        }
    }
}
