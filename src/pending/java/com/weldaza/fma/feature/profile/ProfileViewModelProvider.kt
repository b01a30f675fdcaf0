/*
 * Resolves EditSubscriberClientProfileViewModel through the getViewModel extension on the given
 * ComponentCallbacks, forwarding the qualifier, owner factory and optional parameters factory
 * unchanged on every invocation.
 */
package com.weldaza.fma.feature.profile

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModel
import org.koin.core.qualifier.Qualifier
import lookup.getViewModel
import app.profile.EditSubscriberClientProfileViewModel
import org.koin.androidx.viewmodel.ViewModelOwner

/**
 * Resolves the profile view model for the given component.
 */
class ProfileViewModelProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val owner: () -> ViewModelOwner,
    private val parameters: (() -> Any)?
) : () -> ViewModel {
    /**
     * The provider keeps no instance, so each call repeats the lookup; the result is typed as
     * ViewModel, so reaching the profile type needs a cast.
     */
    override fun invoke(): ViewModel =
        callbacks.getViewModel(qualifier, EditSubscriberClientProfileViewModel::class, owner, parameters)
}
