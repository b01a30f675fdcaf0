package com.weldaza.fma.feature.login

import androidx.fragment.app.Fragment

internal class ActivityOwnerProvider(private val fragment: Fragment) : () -> un.a_2 {
    override fun invoke(): un.a_2 = un.a_2.c.b(fragment.requireActivity(), fragment.requireActivity())
}
