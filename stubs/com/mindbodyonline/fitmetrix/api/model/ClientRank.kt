// Stand-in for Mindbody's Fitmetrix performance API model (not served by any registry), written from this app's callers.
package com.mindbodyonline.fitmetrix.api.model

data class ClientRank(
    val id: String? = null,
    val programId: String? = null,
    val rankId: String? = null,
    val classCount: Int?,
    val classLevelIds: List<String>?,
    val creationDate: String?,
    val dateAchieved: String?,
    val programInfo: ProgramInfo?,
    val rankInfo: RankInfo?,
    val requiredClassCount: Int?,
    val status: String?,
)
