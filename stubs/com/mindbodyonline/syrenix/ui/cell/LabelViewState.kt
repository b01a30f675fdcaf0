// Stand-in for Mindbody's SyreNix (pick-a-spot) UI view state (not served by any registry), written from this app's callers.
package com.mindbodyonline.syrenix.ui.cell

import com.mindbodyonline.syrenix.ui.TextViewState

data class LabelViewState(val icon: TextViewState?)
