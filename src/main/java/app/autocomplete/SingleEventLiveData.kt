package app.autocomplete

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import logging.Logger
import java.util.concurrent.atomic.AtomicBoolean

class SingleEventLiveData<T> : MediatorLiveData<T>() {

    private val pendingDelivery = AtomicBoolean(false)

    private fun Observer<in T>.dispatchOnce(value: T) {
        if (pendingDelivery.compareAndSet(true, false)) {
            onChanged(value)
        }
    }

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        if (hasActiveObservers()) {
            Logger.warn("Multiple observers registered but only one will be notified of changes.")
        }
        super.observe(owner) { observer.dispatchOnce(it) }
    }

    /**
     * Sets the value and marks it as pending, so that only one observer receives it.
     *
     * @param value The new value
     */
    @MainThread
    override fun setValue(value: T) {
        pendingDelivery.set(true)
        super.setValue(value)
    }
}
