// Stand-in for Mindbody's time range model (not served by any registry), written from this app's callers.
package com.mindbodyonline.domain

import java.util.Calendar
import java.util.Date

/** A start and end time. */
class TimeRange {
    var start: Calendar? = null
    var end: Calendar? = null

    val startTime: Date? get() = start?.time
    val endTime: Date? get() = end?.time
}
