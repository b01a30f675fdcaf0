/*
 * Acts as a function that asks ViewModelResolver for a ReviewDetailsViewModel each time it is
 * invoked.
 */
package com.weldaza.fma.feature.reviews

import android.content.ComponentCallbacks
import org.koin.core.qualifier.Qualifier
import owner.ReviewViewModels
import review.details.ReviewDetailsViewModel
import viewmodel.ViewModelResolver

/**
 * Resolves the review details view model for the given component.
 */
class ReviewDetailsDialogViewModelProducer(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ReviewViewModels,
    private val parametersProducer: (() -> Any?)?
) : () -> ReviewDetailsViewModel {
    /**
     * Forwards the stored callbacks, qualifier, owner producer and optional parameters producer
     * unchanged; the resolver decides how the owner and parameters are used.
     */
    override fun invoke(): ReviewDetailsViewModel {
        return ViewModelResolver.resolve(
            callbacks,
            qualifier,
            ReviewDetailsViewModel::class,
            ownerProducer,
            parametersProducer
        )
    }
}
