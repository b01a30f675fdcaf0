package app.video.interactor

import app.fenrarex.model.AggregateVideoCategoryEntity
import app.fenrarex.model.VideoRepository
import kotlinx.coroutines.flow.firstOrNull
import app.model3.AsyncFunction

/**
 * Get a single video category from the repository matching the given id.
 */
class GetVideoCategory(
    private val repository: VideoRepository
) : AsyncFunction<String?, AggregateVideoCategoryEntity> {

    override suspend fun invoke(param: String?) = (param ?: throw IllegalArgumentException())
        .run { repository.getStudioCategories().firstOrNull()?.firstOrNull { it.categoryEntity.id == param } }
        ?: throw IllegalStateException()
}
