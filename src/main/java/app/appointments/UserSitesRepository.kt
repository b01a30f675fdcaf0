/*
 * Turns the callback methods of ApiKeyProvider into suspending calls that list a user's sites and
 * remove a subscriber. Each call suspends and passes a success listener and an error listener that
 * share one continuation. It then resumes with the converted result or throws the VolleyError.
 * Resuming one continuation twice throws IllegalStateException, so only one listener per call may
 * complete it.
 */
package app.appointments

import api.remote.UserSiteApi
import app.data.ApiKeyProvider
import com.android.volley.Response
import com.android.volley.VolleyError
import com.mindbodyonline.domain.UserSite
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

class UserSitesRepository(private val remoteUserService: ApiKeyProvider) : UserSiteApi {
    override suspend fun getUserSites(): List<UserSite> =
        suspendCancellableCoroutine { continuation ->
            remoteUserService.fetchUserSites(UserSitesListener(continuation), UserSitesErrorListener(continuation))
        }

    override suspend fun removeSubscriber(userId: Long, subscriberId: Long) =
        suspendCancellableCoroutine<Unit> { continuation ->
            remoteUserService.removeUserSubscriber(
                userId,
                subscriberId,
                SubscriptionUpdateListener(continuation),
                SubscriptionUpdateErrorListener(continuation)
            )
        }

    private class UserSitesListener(private val continuation: CancellableContinuation<List<UserSite>>) :
        Response.Listener<Array<UserSite>> {
        override fun onResponse(response: Array<UserSite>) {
            // asList wraps the array rather than copying it. An empty array yields an empty list,
            // not an error.
            continuation.resume(response.asList())
        }
    }

    private class UserSitesErrorListener(private val continuation: CancellableContinuation<List<UserSite>>) :
        Response.ErrorListener {
        override fun onErrorResponse(error: VolleyError) {
            // Failures reach the caller of getUserSites as the raw VolleyError, with no mapping.
            continuation.resumeWithException(error)
        }
    }

    private class SubscriptionUpdateListener(private val continuation: CancellableContinuation<Unit>) :
        Response.Listener<Void> {
        /**
         * The body is ignored and may be null. Any successful response completes the removal with
         * Unit.
         */
        override fun onResponse(response: Void?) {
            continuation.resume(Unit)
        }
    }

    private class SubscriptionUpdateErrorListener(private val continuation: CancellableContinuation<Unit>) :
        Response.ErrorListener {
        /**
         * A failed removal is thrown from removeSubscriber as the VolleyError itself.
         */
        override fun onErrorResponse(error: VolleyError) {
            continuation.resumeWithException(error)
        }
    }
}
