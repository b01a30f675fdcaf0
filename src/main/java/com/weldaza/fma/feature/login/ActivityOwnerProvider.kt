/*
 * Supplies a Koin ViewModelOwner built from the fragment's host activity, so resolved view models
 * share the activity's scope.
 */
package com.weldaza.fma.feature.login

import androidx.fragment.app.Fragment

internal class ActivityOwnerProvider(private val fragment: Fragment) : () -> org.koin.androidx.viewmodel.ViewModelOwner {
    override fun invoke(): org.koin.androidx.viewmodel.ViewModelOwner = org.koin.androidx.viewmodel.ViewModelOwner.from(fragment.requireActivity(), fragment.requireActivity())
}
