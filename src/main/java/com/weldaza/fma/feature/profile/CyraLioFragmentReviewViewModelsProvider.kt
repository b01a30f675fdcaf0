package com.weldaza.fma.feature.profile

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import org.koin.androidx.viewmodel.ViewModelOwner

internal class CyraLioFragmentReviewViewModelsProvider(private val callbacks: ComponentCallbacks) :
    Function0<ViewModelOwner> {
    // The saved state registry is only passed when the callbacks provide one.
    override fun invoke(): ViewModelOwner = ViewModelOwner.from(
        callbacks as ViewModelStoreOwner,
        callbacks as? SavedStateRegistryOwner
    )
}
