/*
 * Base click listener that runs onDebouncedClick at most once per second across every instance,
 * because the enable flag lives in the companion object. Each click attaches the listener to the
 * view tree's lifecycle owner. Stopping that owner re-enables clicks at once, and destroying it
 * removes the observer.
 */
package com.weldaza.fma.feature.common.view

import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import java.util.concurrent.TimeUnit

/**
 * Wrap a view.OnClickListener such that it will not be invoked
 * more than once per debounce period.
 */
abstract class DebouncingOnClickListener : View.OnClickListener, DefaultLifecycleObserver {

    companion object {
        /**
         * Shared by all instances, so a click on one view blocks clicks on every other debounced
         * view for the period.
         */
        private var isClickEnabled = true

        /**
         * 1 second, which is 1000 ms.
         */
        private val DEBOUNCE_MILLIS = TimeUnit.SECONDS.toMillis(1)
    }

    private var lifecycleOwner: LifecycleOwner? = null
        set(value) {
            // Detaches from the previous owner before attaching to the new one, so repeated clicks
            // keep at most one registration.
            field?.lifecycle?.removeObserver(this)
            field = value
            value?.lifecycle?.addObserver(this)
        }

    final override fun onClick(v: View) {
        // Link the view's lifecycle to the debounce
        lifecycleOwner = v.findViewTreeLifecycleOwner()

        if (isClickEnabled) {
            isClickEnabled = false
            // Re-enables later through the view's message queue, and the click still runs at once.
            v.postDelayed({ isClickEnabled = true }, DEBOUNCE_MILLIS)
            onDebouncedClick(v)
        }
    }

    abstract fun onDebouncedClick(v: View)

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        lifecycleOwner?.lifecycle?.removeObserver(this)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        // Re-enables clicks when the owner stops, without waiting for the delayed runnable.
        isClickEnabled = true
    }
}
