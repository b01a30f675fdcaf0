/*
 * Bridges a Volley add-or-update response into a suspended coroutine, resuming it with the card or
 * with an ApiException.
 */
package app.buy

import com.android.volley.Response
import com.weldaza.fma.model.AddOrUpdateClientResponse
import com.weldaza.fma.model.ClientCreditCard
import kotlinx.coroutines.CancellableContinuation
import payment.authentication.ApiException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class AddOrUpdateClientListener(
    private val continuation: CancellableContinuation<ClientCreditCard>,
    private val card: ClientCreditCard
) : Response.Listener<AddOrUpdateClientResponse> {

    override fun onResponse(response: AddOrUpdateClientResponse) {
        if (response.isSuccess) {
            // On success it returns the card given at construction, not data from the response.
            continuation.resume(card)
        } else {
            // On failure the response's error code and message go into the ApiException that
            // resumes the caller.
            continuation.resumeWithException(ApiException(response.errorCode, response.message))
        }
    }

}
