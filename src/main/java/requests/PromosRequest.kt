/*
 * Sends a Volley GET for one promo group's promos on the shared ApiClient queue. The JSON array is
 * parsed with Gson and the list goes to the listener, while any failure goes to the error
 * listener. The request built by execute is kept so that cancel can stop it.
 */
package requests

import api.ApiEndpoints
import app.data.ApiClient
import com.android.volley.NetworkResponse
import com.android.volley.ParseError
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.HttpHeaderParser
import com.google.gson.Gson
import com.weldaza.fma.model.Promo

/** Loads the promos of the promo group [promoGroupId] from the WAP API (`api2/promos/{id}`), with the member's [accessToken]. */
class PromosRequest(
    private val accessToken: String?,
    private val promoGroupId: Long?,
    private val listener: Response.Listener<List<Promo>>,
    private val errorListener: Response.ErrorListener,
) {
    /**
     * Set by execute. Calling cancel before execute does nothing, and a second execute keeps only
     * the newest request.
     */
    private var request: Request<*>? = null

    fun execute() {
        val url = ApiEndpoints.getEnvironment().baseUrl + "api2/promos/$promoGroupId"
        request = object : Request<List<Promo>>(Method.GET, url, errorListener) {
            // When there is no token, no Authorization header is sent.
            override fun getHeaders(): Map<String, String> =
                accessToken?.let { mapOf("Authorization" to "Bearer $it") } ?: emptyMap()

            // Any exception while decoding the body becomes a ParseError, which Volley passes to
            // errorListener.
            override fun parseNetworkResponse(response: NetworkResponse): Response<List<Promo>> = try {
                val promos = Gson().fromJson(String(response.data, Charsets.UTF_8), Array<Promo>::class.java).toList()
                Response.success(promos, HttpHeaderParser.parseCacheHeaders(response))
            } catch (e: Exception) {
                Response.error(ParseError(e))
            }

            override fun deliverResponse(response: List<Promo>) = listener.onResponse(response)
        }.also { ApiClient.getInstance().requestQueue.add(it) }
    }

    fun cancel() {
        request?.cancel()
    }
}
