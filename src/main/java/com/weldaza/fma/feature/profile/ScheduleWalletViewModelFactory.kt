/*
 * Builds a UserViewModel for a fragment through Koin. The store owner comes from storeProducer and
 * the lookup is narrowed by the optional qualifier.
 */
package com.weldaza.fma.feature.profile

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.filters.UserViewModel

class ScheduleWalletViewModelFactory(
    private val owner: Fragment,
    private val qualifier: org.koin.core.qualifier.Qualifier?,
    private val storeProducer: () -> org.koin.androidx.viewmodel.ViewModelOwner,
    private val extrasProducer: (() -> Nothing)?
) : () -> UserViewModel {
    override fun invoke(): UserViewModel {
        // Since owner is already typed as Fragment, this cast cannot fail. The lambda defers
        // calling storeProducer until getViewModel needs the store owner.
        return (owner as androidx.fragment.app.Fragment).getViewModel<UserViewModel>(qualifier, { (storeProducer)().storeOwner })
    }
}
