/*
 * Turns a Volley request failure into an exception thrown from the suspended caller waiting on the
 * shared continuation.
 */
package app.checkin

import com.android.volley.Response
import com.android.volley.VolleyError
import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException

class BillingErrorListener(
	private val continuation: Continuation<Boolean>,
) : Response.ErrorListener {
	override fun onErrorResponse(e: VolleyError) {
		continuation.resumeWithException(e)
	}
}
