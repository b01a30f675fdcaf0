/*
 * Resolves a UserViewModel for the given fragment through ViewModelResolver on each invoke,
 * forwarding the stored qualifier, owner producer and parameter producer; as a Function0 it fits a
 * lazy delegate.
 */
package com.weldaza.fma.feature.book

import androidx.fragment.app.Fragment
import app.filters.UserViewModel
import org.koin.core.qualifier.Qualifier
import viewmodel.ViewModelResolver

class FragmentViewModelLazy(
    private val fragment: Fragment,
    private val qualifier: Qualifier,
    private val ownerProducer: (() -> Any),
    private val parameters: (() -> Any?)
) : Function0<UserViewModel> {
    override fun invoke(): UserViewModel =
        ViewModelResolver.resolve(fragment, qualifier, UserViewModel::class, ownerProducer, parameters)
}
