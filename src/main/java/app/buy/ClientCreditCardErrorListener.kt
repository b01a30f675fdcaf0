/*
 * Bridges a Volley error callback to a suspended coroutine: any request failure resumes the
 * waiting ClientCreditCard continuation by throwing the VolleyError at its suspension point.
 */
package app.buy

import com.android.volley.Response
import com.android.volley.VolleyError
import com.weldaza.fma.model.ClientCreditCard
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resumeWithException

internal class ClientCreditCardErrorListener(private val continuation: CancellableContinuation<ClientCreditCard>) :
    Response.ErrorListener {
    override fun onErrorResponse(error: VolleyError) {
        continuation.resumeWithException(error)
    }
}
