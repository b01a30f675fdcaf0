package app.video.interactor

import app.fenrarex.model.VideoRepository
import app.model3.AsyncFunction

/**
 * Reloads the video collection and returns the sum of both reloaded counts.
 */
class ReloadVideoCollection(
    private val virtualWellnessRepository: VideoRepository
) : AsyncFunction<Unit, Int> {

    override suspend fun invoke(param: Unit?): Int {
        val videosInProgress = virtualWellnessRepository.countInProgressVideos()
        val videosCompleted = virtualWellnessRepository.countCompletedVideos()

        return videosInProgress + videosCompleted
    }
}
