/*
 * Throws any VolleyError at a coroutine awaiting a nullable FavoriteClass. This keeps a failed
 * request apart from an empty result, which resumes with null.
 */
package app.appointments

import com.android.volley.Response
import com.android.volley.VolleyError
import com.mindbodyonline.domain.FavoriteClass
import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException

internal class FavoriteClassErrorListener(private val continuation: Continuation<FavoriteClass?>) :
    Response.ErrorListener {
    override fun onErrorResponse(error: VolleyError) {
        continuation.resumeWithException(error)
    }
}
