/*
 * Resolves UserViewModel through Koin for the given fragment, scoped to the store owner that
 * storeProducer yields.
 */
package com.weldaza.fma.feature.profile

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import app.filters.UserViewModel
import org.koin.core.qualifier.Qualifier
import org.koin.androidx.viewmodel.ext.android.getViewModel

internal class ProfileFragmentUserViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val storeProducer: Function0<*>?,
    private val extrasProducer: Function0<*>?
) : Function0<ViewModel> {
    /**
     * storeProducer must be non-null and return a ViewModelOwner. Otherwise the cast throws when
     * invoke runs.
     */
    override fun invoke() = fragment.getViewModel<UserViewModel>(qualifier, { (storeProducer as () -> org.koin.androidx.viewmodel.ViewModelOwner)().storeOwner })
}
