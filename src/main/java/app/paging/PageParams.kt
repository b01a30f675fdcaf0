package app.paging

import app.fenrarex.model.CategoryEntity
import app.fenrarex.model.Difficulty
import app.fenrarex.model.VideoSortField

/** One page of a studio's videos, filtered by category and difficulty and sorted by [sortFields] (field, ascending). */
data class PageParams(
    val studioId: Long,
    val limit: Int,
    val offset: Int,
    val category: CategoryEntity = CategoryEntity.AnyCategory,
    val difficulty: Difficulty = Difficulty.Unknown,
    val sortFields: List<Pair<VideoSortField, Boolean>>,
) {
    /** Index of the last item this page covers. */
    fun maxIndex(): Int = offset + limit - 1

    /** The page that follows this one. */
    fun nextParams(): PageParams = copy(offset = offset + limit)
}
