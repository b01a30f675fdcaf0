package api.remote

import com.mindbodyonline.domain.UserSite

/** The user's sites (studio subscriptions) on the studio's API. */
interface UserSiteApi {
    suspend fun getUserSites(): List<UserSite>

    suspend fun removeSubscriber(userId: Long, subscriberId: Long)
}
