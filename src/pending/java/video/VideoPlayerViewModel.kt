package video

import ac.r0_2
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.autocomplete.ApiResult
import app.autocomplete.DispatcherProvider
import app.autocomplete.SingleEventLiveData
import app.util.ShareIntents
import app.video.interactor.GetLastKnownVideoState
import app.video.interactor.GetVideoPlayerPositionFlow
import app.video.interactor.GetVideoPlayerStateFlow
import app.video.interactor.TrackVideoEvents
import app.video.interactor.UpdateLastKnownVideoState
import app.fenrarex.model.PlaybackState
import app.fenrarex.model.VideoPlayEvent
import app.fenrarex.model.WatchState
import com.weldaza.horizonfitnesscenter.R
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.l_2
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import ep.a_2
import feature.location.interactor.GetSelectedGymInfo
import gb.b0_2
import gb.j0_2
import gb.s0_2
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield
import kotlinx.coroutines.flow.FlowCollector
import valmelio.LastKnownVideoStateParam
import zb.c_2

class VideoPlayerViewModel(
    private val videoId: String,
    val videoPlayer: l_2,
    private val updateLastKnownVideoState: UpdateLastKnownVideoState,
    private val getLastKnownVideoState: GetLastKnownVideoState,
    private val getGymInfo: GetSelectedGymInfo,
    private val dataSourceFactory: c_2.c_3,
    getVideoPlayerStateFlow: GetVideoPlayerStateFlow,
    getVideoPlayerPositionFlow: GetVideoPlayerPositionFlow,
    trackVideoEvents: TrackVideoEvents,
    private val dispatcherProvider: DispatcherProvider,
) : ViewModel() {

    private val mutableLoading = MutableLiveData(true)
    val loading: LiveData<Boolean> = mutableLoading

    private val mutableVideoState = SingleEventLiveData<WatchState>()
    val videoState: LiveData<WatchState> = mutableVideoState

    private var instructorName: String? = null
    private lateinit var shareableUrl: String
    private var pauseJob: Job? = null

    val playbackState: LiveData<PlaybackState> = getVideoPlayerStateFlow().asLiveData()

    init {
        viewModelScope.launch {
            // Subscribe to video events
            trackVideoEvents(videoId).collect(VideoEventLogger)
            // Subscribe to video player position
            getVideoPlayerPositionFlow().collect(VideoPositionSaver())
        }
        fetchShareData()
    }

    // Content type 0: DASH, 2: HLS, 4: other
    private fun createMediaSourceFactory(uri: Uri): j0_2 = when (val type = r0_2.m0(uri)) {
        0 -> DashMediaSource.Factory(dataSourceFactory)
        2 -> HlsMediaSource.Factory(dataSourceFactory)
        4 -> s0_2.b(dataSourceFactory)
        else -> throw IllegalStateException("Unsupported Media type ($type) for url $uri")
    }

    private suspend fun saveVideoPosition(
        videoId: String,
        position: Long = videoPlayer.U(),
        duration: Long = videoPlayer.getDuration(),
    ) {
        updateLastKnownVideoState(
            LastKnownVideoStateParam(
                videoId = videoId,
                position = position,
                duration = duration
            )
        )
    }

    fun createShareIntent(context: Context, videoTitle: String, instructor: String, thumbnail: Drawable): Intent {
        val message = context.run {
            when {
                !instructorName.isNullOrEmpty() && instructor.isNotEmpty() -> getString(
                    R.string.video_share_message, videoTitle, instructorName, instructor
                )
                !instructorName.isNullOrEmpty() -> getString(
                    R.string.video_share_message_alternate_2, videoTitle, instructorName
                )
                instructor.isNotEmpty() -> getString(
                    R.string.video_share_message_alternate_1, videoTitle, instructor
                )
                else -> getString(
                    R.string.video_share_message_alternate_3, videoTitle
                )
            }
        }

        return ShareIntents.shareImage(
            context, "$message $shareableUrl", thumbnail
        )
    }

    override fun onCleared() {
        super.onCleared()
        videoPlayer.stop()
    }

    fun pauseWithDelay() {
        pauseJob = GlobalScope.launch(NonCancellable + dispatcherProvider.getMainThreadDispatcher()) {
            a_2.a.t("VideoTracker").a("Saving video position")
            saveVideoPosition(videoId)
            yield()
            setPlayWhenReady(false)
        }
    }

    fun loadVideo(url: String) {
        mutableLoading.postValue(false)
        val uri = Uri.parse(url)
        val mediaSource: b0_2 = createMediaSourceFactory(uri)
            .b(MediaItem.fromUri(uri))

        videoPlayer.c(mediaSource)
        videoPlayer.prepare()
    }

    fun setPlayWhenReady(playWhenReady: Boolean) {
        pauseJob?.cancel()
        videoPlayer.j(playWhenReady)
    }

    private fun fetchShareData() = viewModelScope.launch {
        getGymInfo.getSelectedGymInfo().run {
            instructorName = contactInfo.name
            shareableUrl = "https://video.studio-hub.example/studios/${siteId}/videos/$videoId"
        }
    }

    fun fetchLastKnownVideoPosition(videoId: String): Job = viewModelScope.launch {
        val watchState = getLastKnownVideoState(LastKnownVideoStateParam(videoId = videoId))
        mutableVideoState.postValue(watchState)
    }

    private object VideoEventLogger : FlowCollector<ApiResult<VideoPlayEvent>> {
        override suspend fun emit(value: ApiResult<VideoPlayEvent>) {
            when (value) {
                is ApiResult.Success -> a_2.a.t("VideoPlaybackEvents").a("Event reported successfully: ${value.value}")
                is ApiResult.Failure -> a_2.a.t("VideoPlaybackEvents").c(value.error, "Failed to report event")
            }
        }
    }

    private inner class VideoPositionSaver : FlowCollector<Long> {

        override suspend fun emit(value: Long) = savePosition(value)

        private suspend fun savePosition(position: Long) {
            a_2.a.t("VideoTracker").a("Saving video position $position")
            saveVideoPosition(videoId)
        }
    }
}
