/*
 * Drives playback of one video through an injected ExoPlayer, builds a share message, and stores
 * where the viewer stopped. Construction starts two coroutines in viewModelScope. One collects
 * playback-event reports and then position ticks, saving a position on each tick; the other loads
 * gym data that createShareIntent uses later. The UI calls loadVideo to build a DASH, HLS or
 * progressive source over the shared cache factory, then calls setPlayWhenReady or pauseWithDelay,
 * and a later setPlayWhenReady cancels a pending delayed pause. fetchLastKnownVideoPosition
 * publishes the stored watch state through videoState.
 */
package video

import com.google.android.exoplayer2.util.Util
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
import app.fenrarex.model.VideoPlayEventEntity
import app.fenrarex.model.WatchState
import com.weldaza.horizonfitnesscenter.R
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import timber.log.Timber
import feature.location.interactor.GetSelectedGymInfo
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.MediaSourceFactory
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield
import kotlinx.coroutines.flow.FlowCollector
import valmelio.LastKnownVideoStateParam
import com.google.android.exoplayer2.upstream.cache.CacheDataSource

class VideoPlayerViewModel(
    private val videoId: String,
    val videoPlayer: ExoPlayer,
    private val updateLastKnownVideoState: UpdateLastKnownVideoState,
    private val getLastKnownVideoState: GetLastKnownVideoState,
    private val getGymInfo: GetSelectedGymInfo,
    private val dataSourceFactory: CacheDataSource.Factory,
    getVideoPlayerStateFlow: GetVideoPlayerStateFlow,
    getVideoPlayerPositionFlow: GetVideoPlayerPositionFlow,
    trackVideoEvents: TrackVideoEvents,
    private val dispatcherProvider: DispatcherProvider,
) : ViewModel() {

    /**
     * Starts true and is set false at the start of loadVideo, before the media source is built, so
     * it is false even if loadVideo then throws.
     */
    private val mutableLoading = MutableLiveData(true)
    val loading: LiveData<Boolean> = mutableLoading

    private val mutableVideoState = SingleEventLiveData<WatchState>()
    val videoState: LiveData<WatchState> = mutableVideoState

    /**
     * Both fields are filled by fetchShareData. Until that coroutine finishes, instructorName
     * stays null and shareableUrl stays uninitialized, which createShareIntent allows for.
     */
    private var instructorName: String? = null
    private lateinit var shareableUrl: String
    /**
     * Holds the pending pause from pauseWithDelay so that setPlayWhenReady can cancel it.
     */
    private var pauseJob: Job? = null

    /**
     * Per asLiveData, the flow is collected only while this LiveData has active observers.
     */
    val playbackState: LiveData<PlaybackState> = getVideoPlayerStateFlow().asLiveData()

    init {
        // Each collect suspends until its flow ends, so position saving starts only after the
        // event flow completes.
        viewModelScope.launch {
            // Subscribe to video events
            trackVideoEvents(videoId).collect(VideoEventLogger)
            // Subscribe to video player position
            getVideoPlayerPositionFlow().collect(VideoPositionSaver())
        }
        fetchShareData()
    }

    // Content type 0: DASH, 2: HLS, 4: other
    private fun createMediaSourceFactory(uri: Uri): MediaSourceFactory = when (val type = Util.inferContentType(uri)) {
        // All three factories read through the same cache data source factory. Any other inferred
        // type throws IllegalStateException to the caller of loadVideo.
        0 -> DashMediaSource.Factory(dataSourceFactory)
        2 -> HlsMediaSource.Factory(dataSourceFactory)
        4 -> ProgressiveMediaSource.Factory(dataSourceFactory)
        else -> throw IllegalStateException("Unsupported Media type ($type) for url $uri")
    }

    /**
     * Default arguments are evaluated on each call, so omitted values are read from the player at
     * the moment of saving.
     */
    private suspend fun saveVideoPosition(
        videoId: String,
        position: Long = videoPlayer.currentPosition,
        duration: Long = videoPlayer.getDuration(),
    ) {
        updateLastKnownVideoState(
            LastKnownVideoStateParam(
                videoId = videoId,
                videoPositionMillis = position,
                videoDurationMillis = duration
            )
        )
    }

    /**
     * Picks one of four templates: both names, gym contact only, instructor only, or title only.
     * For example, a non-empty instructorName with an empty instructor falls through to the second
     * branch, giving the title and the contact name.
     */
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

        // The check avoids reading the lateinit field before fetchShareData has set it; in that
        // case the shared text is the message alone.
        val shareText = if (::shareableUrl.isInitialized) "$message $shareableUrl" else message
        return ShareIntents.shareImage(
            context, shareText, thumbnail
        )
    }

    override fun onCleared() {
        super.onCleared()
        // Stops playback when the ViewModel is destroyed.
        videoPlayer.stop()
    }

    fun pauseWithDelay() {
        // GlobalScope plus NonCancellable lets the save and pause outlive viewModelScope, and the
        // main dispatcher keeps player calls on the main thread.
        pauseJob = GlobalScope.launch(NonCancellable + dispatcherProvider.mainThreadDispatcher) {
            Timber.tag("VideoTracker").d("Saving video position")
            saveVideoPosition(videoId)
            // Cancellation point: if setPlayWhenReady cancelled this job during the save, yield
            // throws and the pause below is skipped.
            yield()
            // This call cancels pauseJob, which is this same job, but nothing suspends afterwards,
            // so the player still pauses.
            setPlayWhenReady(false)
        }
    }

    fun loadVideo(url: String) {
        mutableLoading.postValue(false)
        val uri = Uri.parse(url)
        val mediaSource: MediaSource = createMediaSourceFactory(uri)
            .createMediaSource(MediaItem.fromUri(uri))

        videoPlayer.setMediaSource(mediaSource)
        // prepare starts loading the media; playback begins only once playWhenReady is true.
        videoPlayer.prepare()
    }

    fun setPlayWhenReady(playWhenReady: Boolean) {
        // Cancelling first stops an earlier delayed pause from overriding this request.
        pauseJob?.cancel()
        videoPlayer.setPlayWhenReady(playWhenReady)
    }

    private fun fetchShareData() = viewModelScope.launch {
        // Sets both share fields from the selected gym's contact name and site id.
        getGymInfo.getSelectedGymInfo().run {
            instructorName = contactInfo.name
            shareableUrl = "https://video.studio-hub.example/studios/${siteId}/videos/$videoId"
        }
    }

    /**
     * Uses the videoId argument rather than the constructor's, and returns the Job so callers can
     * join or cancel it.
     */
    fun fetchLastKnownVideoPosition(videoId: String): Job = viewModelScope.launch {
        val watchState = getLastKnownVideoState(LastKnownVideoStateParam(videoId = videoId))
        mutableVideoState.postValue(watchState)
    }

    /**
     * Only logs each report result and holds no state, so a single object serves every instance.
     */
    private object VideoEventLogger : FlowCollector<ApiResult<VideoPlayEventEntity>> {
        override suspend fun emit(value: ApiResult<VideoPlayEventEntity>) {
            when (value) {
                is ApiResult.Success -> Timber.tag("VideoPlaybackEvents").d("Event reported successfully: ${value.value}")
                is ApiResult.Failure -> Timber.tag("VideoPlaybackEvents").d(value.error, "Failed to report event")
            }
        }
    }

    /**
     * Declared inner so it can call the outer saveVideoPosition with this ViewModel's videoId.
     */
    private inner class VideoPositionSaver : FlowCollector<Long> {

        override suspend fun emit(value: Long) = savePosition(value)

        private suspend fun savePosition(position: Long) {
            Timber.tag("VideoTracker").d("Saving video position $position")
            // The emitted position only reaches the log; the value actually saved is read from the
            // player through the default arguments.
            saveVideoPosition(videoId)
        }
    }
}
