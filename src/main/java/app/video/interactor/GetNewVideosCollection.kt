/*
 * Turns the user's login status into a stream of screen states for the new videos collection. Each
 * status change picks a new inner flow. For signed-in users, that flow builds page parameters,
 * observes the remote page, and maps the result to Empty or Success, or a failure to Paywall or
 * Error.
 */
package app.video.interactor

import app.errors.ApiError
import app.model.entity.AuthState.AUTHENTICATED
import app.model.entity.AuthState.UNAUTHENTICATED
import app.fenrarex.model.VideoRepository
import app.fenrarex.model.VideoSource
import app.videos.VideosState
import app.videos.VideosState.Empty
import app.videos.VideosState.Error
import app.videos.VideosState.Loading
import app.videos.VideosState.Paywall
import app.videos.VideosState.Refreshing
import app.videos.VideosState.Success
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import profile.interactor.GetUserLoginStatus
import retrofit2.HttpException
import app.model3.FlowUseCase

/**
 * Uses a combination of [GetUserLoginStatus] and [VideoRepository] to observe changes
 * of the "New videos" collection.
 *  * For authenticated users this uses [fetchVideos].
 *  * For non-authenticated users this emits [Refreshing].
 */
class GetNewVideosCollection(
    private val getUserLoginStatus: GetUserLoginStatus,
    private val virtualWellnessRepository: VideoRepository
) : FlowUseCase<Unit, VideosState> {

    /**
     * flatMapLatest cancels the running inner flow on each new status, so logging out stops a
     * fetch in progress and logging back in restarts it from Loading.
     */
    override fun invoke(p: Unit?) = getUserLoginStatus.observeLoginStatus()
        .flatMapLatest { authState ->
            when (authState) {
                UNAUTHENTICATED -> flowOf(Refreshing)
                AUTHENTICATED -> fetchVideos()
            }
        }

    /**
     * Operator order matters: catch handles only failures from the steps above it, and onStart
     * emits Loading before the parameters are even created.
     */
    private fun fetchVideos() = videoRequestParams()
        .flatMapLatest { pageParams ->
            virtualWellnessRepository.observeVideoPage(pageParams, VideoSource.RemoteSource())
                .map { (videos) -> videos }
        }
        .map {
            when {
                it.isEmpty() -> Empty
                else -> Success(it)
            }
        }
        .catch {
            when {
                // A 403 response becomes Paywall. Any other HTTP code or exception becomes Error,
                // and the fetch flow then completes.
                it is HttpException && it.code() == 403 -> emit(Paywall(ApiError(it)))
                else -> emit(Error(it))
            }
        }
        .onStart { emit(Loading) }

    /**
     * Creating the parameters inside flow delays the call until collection, so its exceptions also
     * reach the catch.
     */
    private fun videoRequestParams() = flow {
        emit(
            virtualWellnessRepository.createVideoRequestParams(
                pageSize = 5
            )
        )
    }

    companion object
}
