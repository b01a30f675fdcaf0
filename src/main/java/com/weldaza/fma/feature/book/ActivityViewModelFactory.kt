/*
 * Builds ReviewViewModels from the fragment's host activity, passed as both arguments;
 * requireActivity throws while the fragment is detached.
 */
package com.weldaza.fma.feature.book

import androidx.fragment.app.Fragment
import owner.ReviewViewModels

class ActivityViewModelFactory(
    private val fragment: Fragment
) : Function0<ReviewViewModels> {
    override fun invoke() =
        ReviewViewModels.create(this.fragment.requireActivity(), this.fragment.requireActivity())
}
