package app.video.interactor

import app.fenrarex.model.VideoRepository
import app.fenrarex.model.WatchState
import valmelio.LastKnownVideoStateParam
import app.model3.AsyncFunction

/**
 * Uses [VideoRepository] to get the last known state of the video given by the param.
 */
class GetLastKnownVideoState(
    private val virtualWellnessRepository: VideoRepository
) : AsyncFunction<LastKnownVideoStateParam, WatchState> {

    /**
     * @throws IllegalArgumentException when no param is given or no state is known
     */
    override suspend fun invoke(param: LastKnownVideoStateParam?) =
        param?.videoId?.let { virtualWellnessRepository.getWatchState(it) } ?: throw IllegalArgumentException("Missing parameter")

}
