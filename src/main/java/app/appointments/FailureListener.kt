/*
 * Adapts a Volley error callback to a coroutine awaiting a Boolean: any VolleyError is thrown at
 * the suspended caller unchanged.
 */
package app.appointments

import com.android.volley.Response
import com.android.volley.VolleyError
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

internal class FailureListener(private val continuation: CancellableContinuation<Boolean>) :
    Response.ErrorListener {
    override fun onErrorResponse(error: VolleyError) {
        continuation.resumeWithException(error)
    }
}
