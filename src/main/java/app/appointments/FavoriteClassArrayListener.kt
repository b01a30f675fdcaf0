/*
 * Resumes a coroutine with the first FavoriteClass of a Volley array response, or with null when
 * the array is empty. Extra elements are ignored.
 */
package app.appointments

import com.android.volley.Response
import com.mindbodyonline.domain.FavoriteClass
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class FavoriteClassArrayListener(private val continuation: Continuation<FavoriteClass?>) :
    Response.Listener<Array<FavoriteClass>> {
    override fun onResponse(response: Array<FavoriteClass>) {
        continuation.resume(response.firstOrNull())
    }
}
