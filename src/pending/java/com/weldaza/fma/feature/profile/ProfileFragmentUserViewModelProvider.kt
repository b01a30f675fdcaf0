package com.weldaza.fma.feature.profile

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import app.filters.UserViewModel
import io.a_2
import vn.b

internal class ProfileFragmentUserViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: a_2?,
    private val storeProducer: Function0<*>?,
    private val extrasProducer: Function0<*>?
) : Function0<ViewModel> {
    override fun invoke() = b.a(
        fragment, qualifier, UserViewModel::class, storeProducer, extrasProducer
    )
}
