/*
 * Keeps enrollment schedules in memory, keyed by class schedule id, for one site at a time.
 * putSchedules stamps each list with the current time and records its site id. getSchedules clears
 * everything when asked about a different site, and it treats entries that are 30 minutes old or
 * older as absent.
 */
package app.db.dao

import com.mindbodyonline.domain.EnrollmentSchedule
import java.util.concurrent.TimeUnit
import kotlin.math.abs

class EnrollmentScheduleCache {
    private val cache: HashMap<String, EnrollmentScheduleCacheItem> = HashMap()
    private var currentSiteId: String = ""

    fun getSchedules(
        siteId: String,
        classScheduleId: String
    ): List<EnrollmentSchedule>? {
        if (siteId != currentSiteId) {
            clear()
        } // a different site invalidates the whole cache
        val cacheItem: EnrollmentScheduleCacheItem? = cache[classScheduleId]
        val cacheAge: Long =
            TimeUnit.MINUTES.toMillis(30) // We will grab new data if the cache for this  is over 30min old
        // abs keeps the age check working even when the stored timestamp is later than now. A list
        // stored at 0 and read at 29 minutes is returned; at exactly 30 minutes the result is
        // null, so the caller has to fetch again.
        return if (cacheItem == null || cacheAge <= abs((cacheItem.timestamp - System.currentTimeMillis()))) {
            null
        } else cacheItem.schedule
    }

    fun putSchedules(
        siteId: String,
        classScheduleId: String,
        schedule: List<EnrollmentSchedule>
    ) {
        val curTime =
            System.currentTimeMillis()
        currentSiteId = siteId
        cache.remove(classScheduleId)
        cache[classScheduleId] = EnrollmentScheduleCacheItem(
            schedule,
            curTime
        )
    }

    fun clear() {
        cache.clear()
    }

    data class EnrollmentScheduleCacheItem(
        val schedule: List<EnrollmentSchedule>,
        val timestamp: Long
    )
}
