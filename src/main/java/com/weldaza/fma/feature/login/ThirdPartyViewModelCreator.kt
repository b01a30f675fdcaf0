/*
 * Resolves ThirdPartyAuthViewModel through Koin for a fragment, deferring the lookup until the
 * function object is invoked.
 */
package com.weldaza.fma.feature.login

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import app.login.nav.ThirdPartyAuthViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

internal class ThirdPartyViewModelCreator(
    private val fragment: Fragment,
    private val qualifier: org.koin.core.qualifier.Qualifier?,
    private val owner: (() -> org.koin.androidx.viewmodel.ViewModelOwner)?,
    private val extras: (() -> Any?)?,
) : () -> ViewModel {

    /**
     * The store owner comes from the owner factory when one is given, and otherwise from the
     * fragment itself.
     */
    override fun invoke(): ViewModel =
        fragment.getViewModel<ThirdPartyAuthViewModel>(qualifier, { owner?.invoke()?.storeOwner ?: fragment })
}
