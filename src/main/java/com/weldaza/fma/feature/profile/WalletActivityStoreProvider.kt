package com.weldaza.fma.feature.profile

import androidx.fragment.app.Fragment

// Uses the hosting activity as the view model owner.
class WalletActivityStoreProvider(private val fragment: Fragment) :
    () -> org.koin.androidx.viewmodel.ViewModelOwner {
    override fun invoke(): org.koin.androidx.viewmodel.ViewModelOwner {
        return org.koin.androidx.viewmodel.ViewModelOwner.from(fragment.requireActivity(), fragment.requireActivity())
    }
}
