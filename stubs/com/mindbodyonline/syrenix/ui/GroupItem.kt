// Stand-in for Mindbody's SyreNix (pick-a-spot) UI view state (not served by any registry), written from this app's callers.
package com.mindbodyonline.syrenix.ui

data class GroupItem(
    val id: String,
    val name: String,
)
