package com.weldaza.fma.feature.reviews

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import owner.ReviewViewModels

/**
 * Builds the view model owner from the given component, passing its saved state registry when it has one.
 */
class ReviewDetailsDialogOwnerProducer(
    private val callbacks: ComponentCallbacks
) : () -> ReviewViewModels {
    override fun invoke(): ReviewViewModels {
        val viewModels = ReviewViewModels.Factory
        return viewModels.create(
            callbacks as ViewModelStoreOwner,
            callbacks as? SavedStateRegistryOwner)
    }
}
