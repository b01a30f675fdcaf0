/*
 * Updates the loading flag on one visit row's direction state, then redraws only that row in the
 * fragment's visit adapter.
 */
package com.weldaza.fma.feature.profile

import app.formfields.DirectionState

internal class VisitToggleHandler(
    private val state: DirectionState.DirectionAvailable, private val fragment: ProfileScheduleFragment,
    private val position: Int
) : (Boolean) -> Unit {

    override fun invoke(loading: Boolean) {
        // The flag is written before the notify so that the redraw reads the new value.
        state.secondaryActionLoading = loading
        val visitAdapter = fragment.visitAdapter
        visitAdapter.notifyItemChanged(position)
    }
}
