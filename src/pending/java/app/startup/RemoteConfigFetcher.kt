package app.startup

import androidx.compose.runtime.internal.StabilityInferred
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import ep.a_2
import gd.d_2
import gd.i_2
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import app.model3.AsyncFunction

@StabilityInferred(parameters = 0)
class RemoteConfigFetcher(private val firebaseRemoteConfig: FirebaseRemoteConfig) : AsyncFunction<Unit, Boolean> {

    override suspend fun invoke(params: Unit): Boolean = suspendCancellableCoroutine { cont ->
        firebaseRemoteConfig.h().b(object : d_2<Boolean> {
            override fun a(task: i_2<Boolean>) {
                if (!task.p()) {
                    a_2.a.f(task.k(), "Fetching remote Configuration failed.")
                    cont.resume(false)
                } else {
                    a_2.a.a("Config params updated: ${task.l()}")
                    cont.resume(task.l())
                }
            }
        })
    }
}
