/*
 * Holds a client's rank progress: class counts, program and rank info, and status. Every field is
 * nullable, and the private ids still count in equality.
 */
package app.model.entity

import com.mindbodyonline.fitmetrix.api.model.ProgramInfo

data class ClientRankEntity(
    val classCount: Int?,
    private val id: String?,
    private val programId: String?,
    val programInfo: ProgramInfo?,
    private val rankId: String?,
    val rankInfo: RankInfoEntity?,
    val requiredClassCount: Int?,
    val status: String?
)
