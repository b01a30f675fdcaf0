/*
 * Turns the callback-based GetClientsRequest into a suspending call that returns one Client.
 * getClient builds the request with an error listener and a response listener that share the same
 * continuation, registers cancellation and then sends it. Whichever listener fires resumes the
 * coroutine, either with the client or by throwing the VolleyError.
 */
package app.appointments

import api.remote.ClientApi
import app.model2.ClientRequest
import app.request.GetClientsRequest
import com.android.volley.Response
import com.android.volley.VolleyError
import com.weldaza.fma.model.Client
import com.weldaza.fma.model.GetClientsResponse
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Fetches [Client] model data.
 */
class ClientFetcher : ClientApi {

    override suspend fun getClient(
        params: ClientRequest
    ): Client {
        return suspendCancellableCoroutine { continuation ->
            val clientsRequest =
                GetClientsRequest(
                    ClientErrorListener(continuation),
                    ClientResponseListener(continuation),
                    !params.isLite,
                    params.siteId.toString()
                )

            // Cancelling the waiting coroutine cancels the request. The hook is registered before
            // send, so the request is never in flight without it.
            continuation.invokeOnCancellation { clientsRequest.cancel() }
            clientsRequest.send()
        }
    }

    private class ClientErrorListener(private val continuation: CancellableContinuation<Client>) :
        Response.ErrorListener {
        override fun onErrorResponse(error: VolleyError) {
            // Any Volley failure, including an HTTP error status, is thrown from getClient as the
            // VolleyError itself.
            continuation.resumeWithException(error)
        }
    }

    private class ClientResponseListener(private val continuation: CancellableContinuation<Client>) :
        Response.Listener<GetClientsResponse> {
        override fun onResponse(getclientsResponse: GetClientsResponse) {
            // Only the client field is returned, and the rest of GetClientsResponse is dropped.
            continuation.resume(getclientsResponse.client)
        }
    }
}
