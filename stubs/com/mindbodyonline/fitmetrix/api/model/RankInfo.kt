// Stand-in for Mindbody's Fitmetrix performance API model (not served by any registry), written from this app's callers.
package com.mindbodyonline.fitmetrix.api.model

data class RankInfo(
    val id: String?,
    val name: String?,
    val order: Int?,
    val programId: String?,
    val classesAtRank: Int?,
    val daysAtRank: Int?,
    val color: Color?,
    val badge: Badge?,
) {
    data class Badge(val color: Color?)
}
