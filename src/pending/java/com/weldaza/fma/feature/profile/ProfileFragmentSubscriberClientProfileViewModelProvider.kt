package com.weldaza.fma.feature.profile

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModel
import org.koin.core.qualifier.Qualifier
import app.profile.SubscriberClientProfileViewModel

internal class ProfileFragmentSubscriberClientProfileViewModelProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val storeProducer: Function0<*>?,
    private val extrasProducer: Function0<*>?
) : Function0<ViewModel> {
    override fun invoke() = vn.a_2.a(
        callbacks, qualifier, SubscriberClientProfileViewModel::class, storeProducer, extrasProducer
    )
}
