package app.util

import java.time.ZonedDateTime

/** Compares two date-times by their instant; a missing date-time comes first. */
fun compareDateTimes(first: ZonedDateTime?, second: ZonedDateTime?): Int = compareValues(first, second)
