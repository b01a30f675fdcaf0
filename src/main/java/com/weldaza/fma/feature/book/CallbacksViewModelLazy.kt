/*
 * Resolves a ClassDetailViewModel through ViewModelResolver each time it is invoked, passing the
 * stored callbacks, qualifier, owner producer and parameter producer unchanged; as a Function0 it
 * can serve as a lazy initializer.
 */
package com.weldaza.fma.feature.book

import android.content.ComponentCallbacks
import org.koin.core.qualifier.Qualifier
import viewmodel.ViewModelResolver
import feature.book.viewmodel.ClassDetailViewModel

class CallbacksViewModelLazy(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier,
    private val ownerProducer: (() -> Any),
    private val parameters: (() -> Any?)
) : Function0<ClassDetailViewModel> {
    override fun invoke(): ClassDetailViewModel =
        ViewModelResolver.resolve(callbacks, qualifier, ClassDetailViewModel::class, ownerProducer, parameters)
}
