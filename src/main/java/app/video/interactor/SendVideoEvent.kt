/*
 * Records a video play event through the repository and maps its Success or Failure result to an
 * ApiResult holding either the original event or the error.
 */
package app.video.interactor

import app.autocomplete.ApiResult
import app.fenrarex.model.Result
import app.fenrarex.model.VideoPlayEventEntity
import app.fenrarex.model.VideoRepository
import app.model3.AsyncFunction

/**
 * Sends a [VideoPlayEventEntity] to the repository and wraps the outcome in an [ApiResult].
 */
class SendVideoEvent (
    private val virtualWellnessRepository: VideoRepository
) : AsyncFunction<VideoPlayEventEntity, ApiResult<VideoPlayEventEntity>> {
    override suspend fun invoke(param: VideoPlayEventEntity?): ApiResult<VideoPlayEventEntity> {
        if (param == null) {
            error("No event provided")
        }
        // A null repository result fails with the same message as a null event.
        val result = virtualWellnessRepository.recordPlayEvent(param) ?: error("No event provided")
        return when(result) {
            app.fenrarex.model.Result.Success -> ApiResult.success(param)
            is app.fenrarex.model.Result.Failure -> ApiResult.failure(result.error)
        }

    }
}
