/*
 * Wraps a component in a Koin ViewModelOwner so view models can be scoped to its store and saved
 * state.
 */
package com.weldaza.fma.feature.profile

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner

class WalletFragmentStoreProvider(private val owner: ComponentCallbacks) :
    () -> org.koin.androidx.viewmodel.ViewModelOwner {
    override fun invoke(): org.koin.androidx.viewmodel.ViewModelOwner {
        // The hard cast throws if owner has no ViewModelStore. The safe cast passes null when
        // owner lacks a saved-state registry.
        return org.koin.androidx.viewmodel.ViewModelOwner.from(owner as ViewModelStoreOwner, owner as? SavedStateRegistryOwner)
    }
}
