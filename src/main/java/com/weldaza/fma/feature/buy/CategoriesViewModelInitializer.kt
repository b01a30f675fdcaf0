/*
 * Supplies a BuyViewModel on demand: the class is itself a no-argument function whose invoke hands
 * the stored callbacks, qualifier, parameters and extras to ViewModelResolver.resolve.
 */
package com.weldaza.fma.feature.buy

import android.content.ComponentCallbacks
import app.buy.BuyViewModel
import org.koin.core.qualifier.Qualifier
import viewmodel.ViewModelResolver

class CategoriesViewModelInitializer(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> Any?)?,
    private val extras: (() -> Any?)?,
) : () -> BuyViewModel by {
    ViewModelResolver.resolve(
        callbacks,
        qualifier,
        BuyViewModel::class,
        parameters,
        extras,
    )
}
