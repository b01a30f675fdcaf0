/*
 * Builds ReviewViewModels from the given callbacks object: the cast to ViewModelStoreOwner throws
 * if it is not one, while an object that is not a SavedStateRegistryOwner passes null.
 */
package com.weldaza.fma.feature.book

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import owner.ReviewViewModels

class CallbacksStoreOwnerProvider(
    private val callbacks: ComponentCallbacks
) : Function0<ReviewViewModels> {
    override fun invoke() =
        ReviewViewModels.create(callbacks as ViewModelStoreOwner, callbacks as? SavedStateRegistryOwner)
}
