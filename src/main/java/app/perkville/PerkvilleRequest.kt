package app.perkville

import android.net.Uri
import api.ApiEndpoints
import app.api.parser.GetBalanceResponseParser
import app.api.parser.GetPerksResponseParser
import app.api.parser.GetVouchersResponseParser
import app.api.parser.JsonParser2
import app.api.parser.RedeemPointsResponseParser
import app.data.ApiClient
import com.android.volley.NetworkResponse
import com.android.volley.ParseError
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.HttpHeaderParser
import com.weldaza.fma.model.GetBalanceResponse
import com.weldaza.fma.model.PKVGetPerksResponse
import com.weldaza.fma.model.PKVGetVouchersResponse
import com.weldaza.fma.model.PKVRedeemPointsResponse
import org.json.JSONObject

/**
 * A call to Perkville's API (`Environment.perkvilleUrl` + [path]) with the member's [accessToken] and the [form]
 * (POST); its JSON answer is read by [parser].
 */
open class PerkvilleRequest<T>(
    private val method: Int,
    private val path: String,
    private val accessToken: String?,
    private val form: Map<String, String>,
    private val parser: JsonParser2<T>,
    private val listener: Response.Listener<T>,
    private val errorListener: Response.ErrorListener,
) {
    /**
     * Holds the last request enqueued. cancel therefore has nothing to stop before execute runs,
     * and reaches only the latest call if execute runs twice.
     */
    private var request: Request<*>? = null

    fun execute() {
        val url = ApiEndpoints.getEnvironment().perkvilleUrl + path
        request = object : Request<T>(method, url, errorListener) {
            // A null or empty token sends no Authorization header, while "abc" sends "Bearer abc".
            override fun getHeaders(): Map<String, String> =
                accessToken?.takeIf { it.isNotEmpty() }?.let { mapOf("Authorization" to "Bearer $it") } ?: emptyMap()

            // Volley form-encodes these into the body of the POST, and the GET subclasses pass an
            // empty map.
            override fun getParams(): Map<String, String> = form

            override fun parseNetworkResponse(response: NetworkResponse): Response<T> = try {
                // Runs on Volley's worker thread. Any failure, from bad JSON to the parser
                // throwing, becomes a ParseError for errorListener instead of a crash.
                Response.success(parser.parse2(JSONObject(String(response.data, Charsets.UTF_8))), HttpHeaderParser.parseCacheHeaders(response))
            } catch (e: Exception) {
                Response.error(ParseError(e))
            }

            override fun deliverResponse(response: T) = listener.onResponse(response)
        }.also { ApiClient.getInstance().requestQueue.add(it) }
    }

    /**
     * Before execute, or after the call has already been delivered, this has no effect.
     */
    fun cancel() {
        request?.cancel()
    }
}

/** The Perkville user [email] with their points balance; a failure when they are not on Perkville. */
class GetBalanceRequest(email: String, accessToken: String?, listener: Response.Listener<GetBalanceResponse>, errorListener: Response.ErrorListener) :
    PerkvilleRequest<GetBalanceResponse>(Request.Method.GET, "users/" + Uri.encode(email), accessToken, emptyMap(),
        GetBalanceResponseParser.getInstance(), listener, errorListener)

/** The studio's perks, earning and redeeming. */
class GetPerksRequest(accessToken: String?, listener: Response.Listener<PKVGetPerksResponse>, errorListener: Response.ErrorListener) :
    PerkvilleRequest<PKVGetPerksResponse>(Request.Method.GET, "perks", accessToken, emptyMap(),
        GetPerksResponseParser.getInstance(), listener, errorListener)

/** The vouchers of the Perkville user [email]. */
class GetVouchersRequest(email: String, accessToken: String?, listener: Response.Listener<PKVGetVouchersResponse>, errorListener: Response.ErrorListener) :
    PerkvilleRequest<PKVGetVouchersResponse>(Request.Method.GET, "users/" + Uri.encode(email) + "/vouchers", accessToken, emptyMap(),
        GetVouchersResponseParser.getInstance(), listener, errorListener)

/** Redeems the perk [perkId] with the points of [email]: the voucher issued and the balance left. */
class RedeemPointsRequest(email: String, perkId: Int, accessToken: String?, listener: Response.Listener<PKVRedeemPointsResponse>, errorListener: Response.ErrorListener) :
    PerkvilleRequest<PKVRedeemPointsResponse>(Request.Method.POST, "users/" + Uri.encode(email) + "/vouchers", accessToken,
        mapOf("perk_id" to perkId.toString()), RedeemPointsResponseParser.getInstance(), listener, errorListener)
