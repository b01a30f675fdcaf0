/*
 * Builds a GET request for a user's passes and hands it to the OAuth helper. The caller's
 * listeners then receive either the parsed answer or the error.
 */
package connect

import api.remote.EndpointProvider
import app.auth.OAuthHelper
import com.android.volley.Request
import com.weldaza.fma.core.data.remote.model.UserPassesResponse
import android.net.Uri
import request.ApiRequest

/** Volley calls to the Connect v3 REST API, sent through the [OAuthHelper]. */
class ConnectV3Api(
    private val environmentManager: EndpointProvider,
    private val oAuthHelper: OAuthHelper,
) {
    fun getUserPasses(
        path: String,
        query: Map<String, String>,
        successListener: (UserPassesResponse) -> Unit,
        errorListener: (Throwable) -> Unit,
    ) {
        // The path is appended already encoded, so callers must escape it themselves; the query
        // values are encoded by appendQueryParameter. For example, path "42" gives
        // ".../rest/user/42/passes?...".
        val url = Uri.parse(environmentManager.endpoint.restApiUrl).buildUpon()
            .appendEncodedPath("rest/user/$path/passes")
            .apply { query.forEach { (name, value) -> appendQueryParameter(name, value) } }
            .build()
            .toString()
        // A null parsed body becomes an empty UserPassesResponse, so successListener is never
        // given null.
        val request = ApiRequest(
            Request.Method.GET,
            url,
            UserPassesResponse::class.java,
            HashMap(),
            { response -> successListener(response ?: UserPassesResponse()) },
            { error -> errorListener(error) },
        )
        // The request is passed only to oAuthHelper.sign; nothing in this method adds it to a
        // queue.
        oAuthHelper.sign(request)
    }
}
