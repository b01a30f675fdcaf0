/*
 * Maps a playback position to a watch state and saves it through the repository. A null param is
 * ignored.
 */
package app.video.interactor

import app.fenrarex.model.VideoRepository
import app.fenrarex.model.WatchState
import app.model3.AsyncFunction
import valmelio.LastKnownVideoStateParam

class UpdateLastKnownVideoState(
    private val virtualWellnessRepository: VideoRepository,
) : AsyncFunction<LastKnownVideoStateParam, Unit> {

    companion object {
        /**
         *  |-------------|------------------------------|-------------------------------|
         *
         *  0            10 sec        (duration - 5 sec)           duration
         */
        private const val FIVE_SECONDS = 5000
    }

    override suspend fun invoke(param: LastKnownVideoStateParam?) {
        param ?: return
        val state = with(param) {
            val duration = videoDurationMillis - FIVE_SECONDS

            // The order matters: for a 60000 ms video the limit is 55000, so 30000 gives
            // InProgress and 56000 gives Completed. In a 12000 ms video, 8000 is past the 7000
            // limit but still counts as Unwatched.
            when (videoPositionMillis) {
                in 0..10_000 -> WatchState.Unwatched(videoId)
                in duration..Int.MAX_VALUE -> WatchState.Completed(videoId)
                else -> WatchState.InProgress(videoId, videoPositionMillis)
            }
        }
        virtualWellnessRepository.saveProgress(state)
    }
}
