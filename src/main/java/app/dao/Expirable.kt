/*
 * Lets cached entities tell whether lastUpdated is further from System.currentTimeMillis than a
 * maximum age, which defaults to one day (86,400,000 ms).
 */
package app.dao

import java.util.concurrent.TimeUnit
import kotlin.math.abs

interface Expirable {
    val lastUpdated: Long

    val maxAgeUnit: TimeUnit
        get() = defaultUnit

    val maxAge: Long
        get() = 1

    fun isStale(time: Long = maxAge, timeUnit: TimeUnit = maxAgeUnit): Boolean {
        // abs makes a lastUpdated that lies in the future count the same way as one in the past.
        return timeUnit.toMillis(time) < abs(lastUpdated - System.currentTimeMillis())
    }

    companion object {
        val defaultUnit = TimeUnit.DAYS
    }
}
