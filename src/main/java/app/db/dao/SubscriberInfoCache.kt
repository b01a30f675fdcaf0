/*
 * Holds at most one subscriber info value in memory, for a single site, and returns it only while
 * it is less than a day old. put stamps the time and the site, and getIfFresh drops the value when
 * a different site is asked for.
 */
package app.db.dao

import app.model3.ConsumerIdentityFlag
import java.util.concurrent.TimeUnit
import kotlin.math.abs

class SubscriberInfoCache {

    private var cachedInfo: ConsumerIdentityFlag? = null

    private var cachedAtMillis: Long = 0L

    private var cachedSiteId = ""

    fun getIfFresh(siteId: String): ConsumerIdentityFlag? {
        // Asking for another site clears the value, so a later call for the first site also gets
        // null until put runs again.
        if (siteId != cachedSiteId) {
            clear()
        }
        return if (cachedInfo != null &&
            TimeUnit.DAYS.toMillis(1) > abs(cachedAtMillis - System.currentTimeMillis())
        ) {
            cachedInfo
        } else {
            null
        }
    }

    /**
     * Cache the [siteId]'s [subscriberInfo], subscriber info is cached per site (one site at any
     * given time).
     */
    fun put(siteId: String, subscriberInfo: ConsumerIdentityFlag) {
        cachedAtMillis = System.currentTimeMillis()
        cachedSiteId = siteId
        cachedInfo = subscriberInfo
    }

    fun clear() {
        cachedInfo = null
    }
}
