/*
 * Supplies a callback that edits a passed ConstraintSet so the edit-profile loading overlay's root
 * view is hidden.
 */
package com.weldaza.fma.feature.profile

import androidx.constraintlayout.widget.ConstraintSet
import com.weldaza.fma.feature.common.view.setViewVisible
import app.binding2.FragmentEditProfileBinding

internal class LoadingOverlayConstraints(
    private val binding: FragmentEditProfileBinding
) : (ConstraintSet) -> Unit {
    /**
     * Hides the loading overlay in the given constraint set.
     */
    override fun invoke(constraints: ConstraintSet) {
        // The overlay view is read through the binding on each call, and only the given set
        // changes; applying it to a layout is left to the caller.
        constraints.setViewVisible(
            binding.loadingOverlay.root,
            false
        )
    }
}
