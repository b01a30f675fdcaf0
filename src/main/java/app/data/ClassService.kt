/*
 * Sends class requests through the shared ApiClient, each with headers from
 * ApiEndpoints.siteHeaders(siteId). Joining a class or a waitlist is a POST of a one-entry body
 * carrying the class id to a collection under the user. Leaving is a DELETE on an entry URL, which
 * takes the visit or waitlist entry id rather than the class id. The read calls return service
 * categories, payment status and class details. No method keeps state or returns a value, so
 * results arrive only through the listeners.
 */
package app.data

import api.ApiEndpoints
import com.android.volley.Request
import com.android.volley.Response
import com.mindbodyonline.domain.ClassPaymentStatus
import com.mindbodyonline.domain.FavoriteClass
import com.weldaza.fma.core.data.remote.model.ServiceCategory
import com.weldaza.fma.feature.authentication.domain.IdentityUserId

/**
 * Volley calls for a site's classes: booking, waitlist, cancellation, payment status and service categories.
 * [siteId] is sent as the site header; [userId] is the identity user the call is for.
 */
class ClassService(private val apiClient: ApiClient) {

    fun fetchServiceCategories(
        siteId: String,
        listener: Response.Listener<Array<ServiceCategory>>,
        errorListener: Response.ErrorListener,
    ) {
        // The URL carries no user, so the list depends only on the site chosen by the header.
        apiClient.enqueueGet(
            Request.Method.GET,
            ApiEndpoints.serviceCategoriesUrl(),
            Array<ServiceCategory>::class.java,
            ApiEndpoints.siteHeaders(siteId),
            listener,
            errorListener
        )
    }

    fun addClientToClass(
        siteId: String,
        classId: Long,
        userId: String,
        listener: Response.Listener<Void>,
        errorListener: Response.ErrorListener,
    ) {
        // Booking posts to the user's visits collection. For example, classId 812 gives the body
        // {"ClassId": 812}.
        apiClient.enqueueRequest(
            Request.Method.POST,
            ApiEndpoints.userVisitsUrl(userId),
            Void::class.java,
            ApiEndpoints.siteHeaders(siteId),
            mapOf("ClassId" to classId),
            listener,
            errorListener
        )
    }

    fun cancelClass(
        siteId: String,
        visitId: Long,
        userId: String,
        listener: Response.Listener<Void>,
        errorListener: Response.ErrorListener,
    ) {
        // Cancelling needs the visit id, not the class id that was sent to addClientToClass.
        apiClient.enqueueGet(
            Request.Method.DELETE,
            ApiEndpoints.userVisitUrl(userId, visitId),
            Void::class.java,
            ApiEndpoints.siteHeaders(siteId),
            listener,
            errorListener
        )
    }

    fun addToWaitlist(
        siteId: String,
        classId: Long,
        userId: String,
        listener: Response.Listener<Void>,
        errorListener: Response.ErrorListener,
    ) {
        // Same body as addClientToClass, but sent to the user's waitlist collection.
        apiClient.enqueueRequest(
            Request.Method.POST,
            ApiEndpoints.userWaitlistUrl(userId),
            Void::class.java,
            ApiEndpoints.siteHeaders(siteId),
            mapOf("ClassId" to classId),
            listener,
            errorListener
        )
    }

    fun removeFromWaitlist(
        waitlistEntryId: Long,
        siteId: String,
        userId: String,
        listener: Response.Listener<Void>,
        errorListener: Response.ErrorListener,
    ) {
        // Removal is addressed by the waitlist entry id, so the class id alone is not enough to
        // leave a waitlist.
        apiClient.enqueueGet(
            Request.Method.DELETE,
            ApiEndpoints.userWaitlistEntryUrl(userId, waitlistEntryId),
            Void::class.java,
            ApiEndpoints.siteHeaders(siteId),
            listener,
            errorListener
        )
    }

    /** What the user [userId] must pay to book the class [classId]. */
    fun getPaymentStatus(
        siteId: String,
        classId: Int,
        userId: String,
        listener: Response.Listener<ClassPaymentStatus>,
        errorListener: Response.ErrorListener,
    ) {
        // classId is an Int here, while booking takes a Long. Both the class id and the user id go
        // into the URL.
        apiClient.enqueueGet(
            Request.Method.GET,
            ApiEndpoints.paymentStatusUrl(classId, userId),
            ClassPaymentStatus::class.java,
            ApiEndpoints.siteHeaders(siteId),
            listener,
            errorListener
        )
    }

    /** The class [classId] as seen by the user [identityUserId]. */
    fun getClassInformation(
        siteId: String,
        classId: Int,
        identityUserId: IdentityUserId,
        listener: Response.Listener<Array<FavoriteClass>>,
        errorListener: Response.ErrorListener,
    ) {
        // Only the class id and the identity user are set among the nine classesUrl arguments; the
        // others are null. The result is still decoded as an array.
        apiClient.enqueueGet(
            Request.Method.GET,
            ApiEndpoints.classesUrl(null, null, null, null, classId, null, null, identityUserId, null),
            Array<FavoriteClass>::class.java,
            ApiEndpoints.siteHeaders(siteId),
            listener,
            errorListener
        )
    }
}
