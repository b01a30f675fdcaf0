package app.data

import android.util.Base64
import api.ApiEndpoints
import api.remote.GenderOptionsResponse
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.mindbodyonline.domain.LiabilityRelease
import com.mindbodyonline.domain.Location
import java.io.File

/** Volley calls for a site's locations and its liability release documents. */
class LocationService(private val apiClient: ApiClient) {

    /** Loads the locations of the site [siteId]. */
    fun fetchLocations(
        siteId: Int,
        listener: Response.Listener<Array<Location>>,
        errorListener: Response.ErrorListener,
    ) {
        apiClient.enqueueGet(
            Request.Method.GET,
            ApiEndpoints.locationsUrl(),
            Array<Location>::class.java,
            ApiEndpoints.siteHeadersById(siteId),
            listener,
            errorListener
        )
    }

    fun getLocations(
        siteId: Int,
        listener: Response.Listener<Array<Location>>,
        errorListener: Response.ErrorListener,
    ) = fetchLocations(siteId, listener, errorListener)

    /** Loads the gender options the site [siteId] offers for client profiles. */
    fun getLocations(
        siteId: Int,
        includeInactive: Boolean,
        includeSystem: Boolean,
        successListener: (GenderOptionsResponse) -> Unit,
        errorListener: (VolleyError) -> Unit,
    ) {
        apiClient.enqueueGet(
            Request.Method.GET,
            ApiEndpoints.genderOptionsUrl(mapOf("includeInactive" to includeInactive, "includeSystem" to includeSystem)),
            GenderOptionsResponse::class.java,
            ApiEndpoints.siteHeadersById(siteId),
            successListener,
            errorListener
        )
    }

    /** Loads the liability release the user [userId] is asked to sign (the site's release if [userId] is null). */
    fun getLiabilityRelease(
        userId: Int?,
        listener: Response.Listener<LiabilityRelease>,
        errorListener: Response.ErrorListener,
    ) {
        apiClient.enqueueGet(
            Request.Method.GET,
            ApiEndpoints.liabilityReleaseUrl(userId?.toString()),
            LiabilityRelease::class.java,
            ApiEndpoints.defaultHeaders(),
            listener,
            errorListener
        )
    }

    /** Sends the client's signature image [file] agreeing to the liability release of the site [siteId]. */
    fun uploadLiabilityWaiver(
        file: File,
        siteId: Int,
        clientId: String,
        listener: Response.Listener<Void?>,
        errorListener: Response.ErrorListener,
    ) {
        val body = mapOf(
            "ClientId" to clientId,
            "Signature" to Base64.encodeToString(file.readBytes(), Base64.NO_WRAP),
        )
        apiClient.enqueueRequest(
            Request.Method.POST,
            ApiEndpoints.liabilityReleaseUrl(clientId),
            Void::class.java,
            ApiEndpoints.siteHeadersById(siteId),
            body,
            listener,
            errorListener
        )
    }
}
