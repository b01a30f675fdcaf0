package com.weldaza.fma.feature.profile

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import org.koin.androidx.viewmodel.ViewModelOwner

/**
 * Supplies the store owner, and the saved state owner when there is one, backing the view model.
 */
class WaiverViewModelOwnerProvider(
    private val callbacks: ComponentCallbacks
) : () -> ViewModelOwner {
    override fun invoke(): ViewModelOwner = ViewModelOwner.from(callbacks as ViewModelStoreOwner, callbacks as? SavedStateRegistryOwner)
}
