package app.livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import java.time.Duration
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

/**
 *  Observe a LiveData once, removing the observer when either the first non-same value is observed or the observer
 * times out because the data failed to update.
 */
fun <T > LiveData<T>.observeOnce(
    lifecycleOwner: LifecycleOwner,
    observer: Observer<T>,
    timeout: Duration = Duration.ofMillis(250)
) {
    lifecycleOwner.lifecycleScope.launch {
        val result = withTimeoutOrNull(timeout.toMillis()) {
            awaitObserveOnce(this@observeOnce, observer, lifecycleOwner)
        }
        if (result == null) {
            observer.onChanged(this@observeOnce.value as T)
        }
    }
}

private suspend fun <T> awaitObserveOnce(
    data: LiveData<T>,
    observer: Observer<T>,
    owner: LifecycleOwner
): T = suspendCancellableCoroutine<T> {
    val value = data.value
    var count = 0
    val onceObserver = object : Observer<T> {
        override fun onChanged(t: T) {
            if (t != value || count > 1) {
                observer.onChanged(t)
                it.resume(t) {
                    data.removeObserver(this)
                }
                data.removeObserver(this)
            }
            ++count
        }
    }
    // Detach when the wait is cancelled (e.g. on timeout) so the observer does not fire again later
    it.invokeOnCancellation { data.removeObserver(onceObserver) }
    data.observe(owner, onceObserver)
}
