/*
 * Completes a Boolean coroutine with true on any successful Volley response and ignores the body,
 * which may be null.
 */
package app.appointments

import com.android.volley.Response
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

internal class VoidResponseListener(private val continuation: CancellableContinuation<Boolean>) :
    Response.Listener<Void> {
    override fun onResponse(response: Void?) {
        continuation.resume(true)
    }
}
