/*
 * Maps an API video page to its domain videos plus the reported total.
 */
package video.mapper

import app.api4.VideoLibrary
import app.fenrarex.model.CatalogRepository
import app.fenrarex.model.VideoEntity

suspend fun VideoLibrary.toDomain(
    studioId: Long,
    contentManagementRepository: CatalogRepository
): Pair<List<VideoEntity>, Int> {
    // Videos that failed to map are dropped, a null list becomes empty and a null total becomes 0.
    // For example, 3 videos with one failure and a total of 3 give 2 videos and 3.
    return this.videoList
        ?.toDomain(studioId, contentManagementRepository)
        ?.filterNotNull()
        .let {
            Pair(
                first = it ?: emptyList(),
                second = this.total ?: 0
            )
        }
}
