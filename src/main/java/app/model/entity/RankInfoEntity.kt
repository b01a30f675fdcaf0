/*
 * Holds nullable rank data: counts, colours, ordering and program link for one rank.
 */
package app.model.entity

data class RankInfoEntity(
    val classesAtRank: Int?,
    val color: ColorEntity?,
    val daysAtRank: Int?,
    val id: String?,
    val name: String?,
    val order: Int?,
    val programId: String?,
    val badgeColor: ColorEntity?
)
