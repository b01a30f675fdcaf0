// Stand-in for Mindbody's SyreNix (pick-a-spot) UI view state (not served by any registry), written from this app's callers.
package com.mindbodyonline.syrenix.ui

import com.mindbodyonline.syrenix.ui.cell.CellViewState

data class SpotControlViewState(
    val spot: CellViewState,
    val reservedSpotId: String?,
    val readOnly: Boolean,
    val onPreviousClick: () -> Unit,
    val onNextClick: () -> Unit,
    val onActionClick: () -> Unit,
)
