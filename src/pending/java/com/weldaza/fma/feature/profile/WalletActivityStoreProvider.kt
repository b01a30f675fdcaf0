package com.weldaza.fma.feature.profile

import androidx.fragment.app.Fragment

// Uses the hosting activity as the view model owner.
class WalletActivityStoreProvider(private val fragment: Fragment) :
    () -> un.a_2 {
    override fun invoke(): un.a_2 {
        return un.a_2.c.b(fragment.requireActivity(), fragment.requireActivity())
    }
}
