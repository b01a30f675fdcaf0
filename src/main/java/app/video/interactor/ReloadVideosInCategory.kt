/*
 * Takes video reload params and asks the repository to count the videos in their category,
 * returning nothing.
 */
package app.video.interactor

import app.fenrarex.model.VideoRepository
import app.model3.AsyncFunction
import valmelio.VideoReloadParams

/**
 * Reloads the videos in the category given by the params.
 */
class ReloadVideosInCategory (
    private val virtualWellnessRepository: VideoRepository
) : AsyncFunction<VideoReloadParams, Unit> {


    override suspend fun invoke(param: VideoReloadParams?) {
        // A null param is rejected before any repository call.
        if (param == null) {
            throw IllegalArgumentException()
        }
        virtualWellnessRepository.countVideosInCategory(param.categoryId())
    }
}
