// Stand-in for Mindbody's SyreNix (pick-a-spot) API model (not served by any registry), written from this app's callers.
package com.mindbodyonline.syrenix.api.model

data class Spot(
    val number: Int,
    val text: String?,
    val group: String?,
    val icon: String?,
    val isAvailable: Boolean,
)
