package com.weldaza.fma.feature.profile

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import un.a_2

internal class ProfileFragmentReviewViewModelsProvider(private val callbacks: ComponentCallbacks) :
    Function0<a_2> {
    // The saved state registry is only passed when the callbacks provide one.
    override fun invoke(): a_2 = a_2.c.b(
        callbacks as ViewModelStoreOwner,
        callbacks as? SavedStateRegistryOwner
    )
}
