// Stand-in for Mindbody's SyreNix (pick-a-spot) UI view state (not served by any registry), written from this app's callers.
package com.mindbodyonline.syrenix.ui.cell

import app.model.SpotId
import com.mindbodyonline.syrenix.ui.TextViewState

// availability holds the app's Spot2.Availability (Spot2 is not compiled yet, so it is typed Any here).
data class CellViewState(
    val id: SpotId,
    val label: Int,
    val icon: TextViewState?,
    val availability: Any,
)
