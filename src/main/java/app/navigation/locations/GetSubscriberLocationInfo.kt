/*
 * Wraps the callback-based LocationLoadTask as a suspend call: it sets a listener, then starts the
 * task, returning once it succeeds and throwing the exception from onFailure if it fails. The
 * CredentialsManager passed to onSuccess is discarded.
 */
package app.navigation.locations

import app.booking2.LocationLoadTask
import app.location2.CredentialsManager
import app.model3.AsyncFunction
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

class GetSubscriberLocationInfo(
  private val locationInfoViewDomain: LocationLoadTask
) : AsyncFunction<Unit, Unit> {
  override suspend fun invoke(param: Unit?): Unit = suspendCancellableCoroutine { cont ->
    locationInfoViewDomain.setListener(
      object : LocationLoadTask.LoadListener {
        override fun onSuccess(credentialsManager: CredentialsManager) {
          cont.resume(Unit)
        }

        override fun onFailure(exception: Exception) {
          cont.resumeWithException(exception)
        }
      })

    // Cancellation clears the listener, and the listener is set before start2, so a callback fired
    // during start2 still reaches it.
    cont.invokeOnCancellation {
      locationInfoViewDomain.setListener(null)
    }

    locationInfoViewDomain.start2()
  }
}
