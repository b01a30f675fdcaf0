/*
 * Builds the wallet view model for a fragment through Koin and returns it under the general
 * ViewModel type.
 */
package com.weldaza.fma.feature.profile

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.profile.ProfileWalletViewModel

class WalletTicketsViewModelFactory(
    private val owner: ComponentCallbacks,
    private val qualifier: org.koin.core.qualifier.Qualifier?,
    private val storeProducer: () -> org.koin.androidx.viewmodel.ViewModelOwner,
    private val extrasProducer: (() -> Nothing)?
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        // Callers get a ProfileWalletViewModel typed as ViewModel and must cast it back to reach
        // its members.
        return (owner as androidx.fragment.app.Fragment).getViewModel<ProfileWalletViewModel>(qualifier, { (storeProducer)().storeOwner })
    }
}
