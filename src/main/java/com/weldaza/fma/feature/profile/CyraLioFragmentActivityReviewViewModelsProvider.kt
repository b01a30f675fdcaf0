package com.weldaza.fma.feature.profile

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

internal class CyraLioFragmentActivityReviewViewModelsProvider(
    private val fragment: Fragment
) : Function0<ViewModelOwner> {
    // The hosting activity serves as both store owner and saved state registry owner.
    override fun invoke() = ViewModelOwner.from(
        fragment.requireActivity(),
        fragment.requireActivity()
    )
}
