package app.data

import api.ApiEndpoints
import com.android.volley.Request
import com.android.volley.Response
import com.mindbodyonline.domain.Enrollment
import com.weldaza.fma.feature.authentication.domain.IdentityUserId
import network.Request2
import java.time.ZonedDateTime

/** Volley calls for a site's class schedule as the selected user sees it. */
class AppointmentDetails2(private val apiClient: ApiClient) {

    /**
     * Up to [count] classes of the location [locationId] of the site [siteId] between [startDate] and [endDate],
     * limited to [programIds]; [classId] narrows the list to one class.
     */
    fun getClasses(
        siteId: String,
        locationId: Int,
        identityUserId: String?,
        startDate: ZonedDateTime?,
        endDate: ZonedDateTime?,
        programIds: IntArray?,
        count: Int?,
        classId: Int?,
        includeRelatedPrograms: Boolean?,
        listener: Response.Listener<Array<Enrollment>>,
        errorListener: Response.ErrorListener,
    ): Request2<Array<Enrollment>> = apiClient.enqueueGet(
        Request.Method.GET,
        ApiEndpoints.classesUrl(
            locationId.toString(), count, null, programIds, classId, startDate, endDate,
            IdentityUserId.fromNullable(identityUserId), includeRelatedPrograms
        ),
        Array<Enrollment>::class.java,
        ApiEndpoints.siteHeaders(siteId),
        listener,
        errorListener
    )
}
