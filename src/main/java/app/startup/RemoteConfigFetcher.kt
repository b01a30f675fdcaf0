/*
 * Suspends until Firebase Remote Config has fetched and activated its values, turning the Task
 * completion callback into a coroutine resume.
 */
package app.startup

import androidx.compose.runtime.internal.StabilityInferred
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import timber.log.Timber
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import app.model3.AsyncFunction

@StabilityInferred(parameters = 0)
class RemoteConfigFetcher(private val firebaseRemoteConfig: FirebaseRemoteConfig) : AsyncFunction<Unit, Boolean> {

    override suspend fun invoke(params: Unit?): Boolean = suspendCancellableCoroutine { cont ->
        firebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(object : OnCompleteListener<Boolean> {
            override fun onComplete(task: Task<Boolean>) {
                // Failure resumes with false instead of throwing, so callers only ever get a
                // Boolean. On success, the result is true when this call activated newly fetched
                // values.
                if (!task.isSuccessful) {
                    Timber.e(task.exception, "Fetching remote Configuration failed.")
                    cont.resume(false)
                } else {
                    Timber.d("Config params updated: ${task.result}")
                    cont.resume(task.result)
                }
            }
        })
    }
}
