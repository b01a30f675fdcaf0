package app.video.interactor

import app.model3.AsyncFunction
import app.fenrarex.model.VideoRepository
import auth.login.RefreshAccessToken
import profile.interactor.GetUserLoginStatus

/**
 * A function that returns a nonce for the current user, or null when the user is not logged in.
 *
 **/
class ExchangeNonce(
    private val getLoginStatus: GetUserLoginStatus,
    private val refreshAccessToken: RefreshAccessToken,
    private val videoRepository: VideoRepository
): AsyncFunction<Unit, String?> {

    override suspend fun invoke(param: Unit?): String? {
        var nonce: String? = null
        val isAuthenticated = getLoginStatus.isAuthenticated()

        if (isAuthenticated) {
            refreshAccessToken.invoke()
            nonce = videoRepository.fetchCacheState(CACHED_VIDEOS_TTL_SEC).nonce
        }

        return nonce
    }

    companion object {
        private const val CACHED_VIDEOS_TTL_SEC = 300 // 5 minutes
    }
}
