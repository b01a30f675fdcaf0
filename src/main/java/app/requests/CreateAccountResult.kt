/*
 * Fetches one page of device messages as a Volley JsonObjectRequest GET. execute builds the URL
 * from the environment's base URL, with registration id and page as encoded query parameters. It
 * adds a bearer token when present and parses the JSON object with
 * GetAndroidMessagesResponseParser before calling the listener.
 */
package app.requests

import android.net.Uri
import api.ApiEndpoints
import app.api.parser.GetAndroidMessagesResponseParser
import app.data.ApiClient
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.weldaza.fma.model.GetAndroidMessagesResponse

/**
 * Loads the page [page] of the studio's messages to the signed-in member (access [token]) on this device (push
 * [registrationId]) from the WAP API.
 */
class CreateAccountResult(
    private val token: String?,
    private val registrationId: String,
    private val page: Int,
    private val listener: Response.Listener<GetAndroidMessagesResponse>,
    private val errorListener: Response.ErrorListener,
) {
    /**
     * Kept only so cancel can reach the last request that execute queued.
     */
    private var request: Request<*>? = null

    fun execute() {
        val url = Uri.parse(ApiEndpoints.getEnvironment().baseUrl + "api2/android_messages").buildUpon()
            .appendQueryParameter("registration_id", registrationId)
            .appendQueryParameter("page", page.toString())
            .build().toString()
        request = object : JsonObjectRequest(Request.Method.GET, url, null,
            { listener.onResponse(GetAndroidMessagesResponseParser.getInstance().parse2(it)) }, errorListener) {
            override fun getHeaders(): Map<String, String> =
                token?.let { mapOf("Authorization" to "Bearer $it") } ?: emptyMap()
        }.also { ApiClient.getInstance().requestQueue.add(it) }
    }

    fun cancel() {
        request?.cancel()
    }
}
