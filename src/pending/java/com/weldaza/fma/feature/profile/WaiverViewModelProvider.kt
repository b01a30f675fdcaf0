/*
 * Resolves LiabilityWaiverViewModel through the getViewModel extension on the given
 * ComponentCallbacks, forwarding the qualifier, owner factory and optional parameters factory
 * unchanged on every invocation.
 */
package com.weldaza.fma.feature.profile

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModel
import org.koin.core.qualifier.Qualifier
import lookup.getViewModel
import app.profile.LiabilityWaiverViewModel
import org.koin.androidx.viewmodel.ViewModelOwner

/**
 * Resolves the liability waiver view model for the given component.
 */
class WaiverViewModelProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val owner: () -> ViewModelOwner,
    private val parameters: (() -> Any)?
) : () -> ViewModel {
    /**
     * Nothing is cached here; each call repeats the lookup and returns the waiver model typed only
     * as ViewModel.
     */
    override fun invoke(): ViewModel =
        callbacks.getViewModel(qualifier, LiabilityWaiverViewModel::class, owner, parameters)
}
