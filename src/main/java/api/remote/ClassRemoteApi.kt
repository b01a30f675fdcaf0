package api.remote

import com.mindbodyonline.domain.ClassPaymentStatus
import com.mindbodyonline.domain.FavoriteClass

/**
 * Class booking calls of the studio's API: booking, waitlist, cancelling and class details.
 */
interface ClassRemoteApi {
    suspend fun cancelWaitlist(waitlistId: Long, siteId: String): Boolean

    suspend fun addClientToWaitlist(classId: Long)

    suspend fun paymentStatus(classId: Long, subscriberId: Long): ClassPaymentStatus

    suspend fun addClientToClass(classId: Long)

    suspend fun cancelClass(visitId: Long, siteId: String): Boolean

    suspend fun classInformation(classId: Long, subscriberId: Long): FavoriteClass?
}
