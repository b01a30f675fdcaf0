/*
 * Resolves SubscriberClientProfileViewModel through Koin on each invoke, scoped to the
 * ViewModelStoreOwner that storeProducer yields.
 */
package com.weldaza.fma.feature.profile

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModel
import org.koin.core.qualifier.Qualifier
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.profile.SubscriberClientProfileViewModel

internal class ProfileFragmentSubscriberClientProfileViewModelProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val storeProducer: Function0<*>?,
    private val extrasProducer: Function0<*>?
) : Function0<ViewModel> {
    /**
     * This casts callbacks to Fragment and storeProducer to a ViewModelOwner producer. If
     * callbacks is not a Fragment, or storeProducer is null, the cast throws.
     */
    override fun invoke() = (callbacks as androidx.fragment.app.Fragment).getViewModel<SubscriberClientProfileViewModel>(qualifier, { (storeProducer as () -> org.koin.androidx.viewmodel.ViewModelOwner)().storeOwner })
}
