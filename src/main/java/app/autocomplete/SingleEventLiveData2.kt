/*
 * Each observer is wrapped so it fires only while the pending flag that setValue raises is still
 * true. The first wrapped observer to receive a value clears the flag, so other observers skip it,
 * and so does redelivery of the same value when a lifecycle restarts.
 */
package app.autocomplete

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import timber.log.Timber
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A MutableLiveData that delivers each new value only once, to a single observer.
 */
internal class SingleEventLiveData2<T> : MutableLiveData<T>() {

    private val pending = AtomicBoolean(false)
    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // This only logs; the observer is still registered.
        if (hasActiveObservers()) {
            Timber.w("Multiple observers registered but only one will be notified of changes.")
        }
        super.observe(owner) { t ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        }
    }

    @MainThread
    override fun setValue(t: T?) {
        pending.set(true)
        super.setValue(t)
    }
}
