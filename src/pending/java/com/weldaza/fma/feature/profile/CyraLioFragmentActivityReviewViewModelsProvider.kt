package com.weldaza.fma.feature.profile

import androidx.fragment.app.Fragment
import un.a_2

internal class CyraLioFragmentActivityReviewViewModelsProvider(
    private val fragment: Fragment
) : Function0<a_2> {
    // The hosting activity serves as both store owner and saved state registry owner.
    override fun invoke() = a_2.c.b(
        fragment.requireActivity(),
        fragment.requireActivity()
    )
}
