/*
 * Builds a UserViewModel through Koin for a fragment and returns it typed only as ViewModel.
 */
package com.weldaza.fma.feature.profile

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import app.filters.UserViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

class WalletViewModelFactory(
    private val owner: Fragment,
    private val qualifier: org.koin.core.qualifier.Qualifier?,
    private val storeProducer: () -> org.koin.androidx.viewmodel.ViewModelOwner,
    private val extrasProducer: (() -> Nothing)?
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        // Here owner is a Fragment, so no cast is needed. The store owner is taken from
        // storeProducer only when the lambda runs.
        return owner.getViewModel<UserViewModel>(qualifier, { (storeProducer)().storeOwner })
    }
}
