/*
 * Builds the schedule view model for a fragment through Koin. It is used as a plain zero-argument
 * function that hands the qualifier and a store-owner lambda to getViewModel.
 */
package com.weldaza.fma.feature.profile

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.profile.ProfileScheduleViewModel

class ScheduleViewModelFactory(
    private val owner: ComponentCallbacks,
    private val qualifier: org.koin.core.qualifier.Qualifier?,
    private val storeProducer: () -> org.koin.androidx.viewmodel.ViewModelOwner,
    private val extrasProducer: (() -> Nothing)?
) : () -> ProfileScheduleViewModel {
    override fun invoke(): ProfileScheduleViewModel {
        // If owner is not a Fragment, the cast throws ClassCastException. storeProducer runs only
        // when getViewModel calls the passed lambda.
        return (owner as androidx.fragment.app.Fragment).getViewModel<ProfileScheduleViewModel>(qualifier, { (storeProducer)().storeOwner })
    }
}
