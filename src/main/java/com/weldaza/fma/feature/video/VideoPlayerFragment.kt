/*
 * Hosts the playback screen for one video. It binds the layout, attaches the view model's player,
 * sets fullscreen from the orientation, and switches between a thumbnail and the player surface.
 * Navigation arguments supply the video metadata, and the video id keys the view model. Three
 * observed view model streams drive the UI: the playback state shows the share overlay when
 * playback ends, the first watch state offers resume or completed actions, and the loading flag
 * toggles the thumbnail. The binding exists only between onViewCreated and onDestroyView, so
 * helpers read it nullably and do nothing without it.
 */
package com.weldaza.fma.feature.video

import android.content.res.Configuration
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import com.weldaza.fma.feature.common.view.setDebouncedClickAction
import com.weldaza.fma.feature.video.presentation.VideoPlayerView
import com.weldaza.horizonfitnesscenter.R
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.newrelic.agent.android.instrumentation.Instrumented
import logging.Logger
import kotlin.math.roundToInt
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import video.VideoPlayerFragmentArgs
import video.VideoPlayerViewModel
import app.more.NavigationVisibilityViewModel
import app.binding2.VideoPlayerBinding
import video.view.loadThumbnail
import app.fenrarex.model.PlaybackState
import app.fenrarex.model.WatchState

@Instrumented
class VideoPlayerFragment : Fragment(R.layout.fragment_video_player) {

    private val navArgs: VideoPlayerFragmentArgs by navArgs()
    /**
     * Reads the metadata from the navigation arguments on each access. Inside binding scopes the
     * same name means the layout's player view, which is why setThumbnailVisibility qualifies it
     * with this@VideoPlayerFragment.
     */
    private val videoPlayerView: VideoPlayerView
        get() = navArgs.video

    /**
     * The view model is created with the video id as its parameter, so the navigation arguments
     * must be readable when it is first accessed.
     */
    private val playerViewModel: VideoPlayerViewModel by viewModel {
        parametersOf(
            videoPlayerView.videoId
        )
    }
    /**
     * Activity-scoped, so hiding navigation here changes the host's chrome, not just this
     * fragment.
     */
    private val fullscreenController: NavigationVisibilityViewModel by sharedViewModel()

    /**
     * On API 30 and above, system bars are hidden through the insets controller and come back
     * briefly on swipe. Older versions use the deprecated fullscreen flag. Both paths then let the
     * layout extend under the decorations.
     */
    private fun enterFullscreen() {
        fullscreenController.setVisible(false)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity?.window?.insetsController?.let { controller ->
                controller.hide(WindowInsets.Type.systemBars())
                controller.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        } else {
            @Suppress("DEPRECATION")
            activity?.window
                ?.addFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
                )
        }
        // Let the window extend beyond the screen decorations.
        activity?.window?.addFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
    }

    /**
     * Reverses enterFullscreen. onDestroyView also calls it, so leaving this screen restores the
     * bars and navigation even in landscape.
     */
    private fun exitFullscreen() {
        fullscreenController.setVisible(true)

        // Keep the window within the screen decorations again.
        activity?.window?.clearFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity?.window?.insetsController?.show(WindowInsets.Type.systemBars())
        } else {
            @Suppress("DEPRECATION")
            activity?.window
                ?.clearFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
                )
        }
    }

    /**
     * Shares the thumbnail drawable currently on screen. It returns silently without a binding or
     * context and starts nothing if the view model returns no intent.
     */
    private fun shareVideo() {
        val binding = binding ?: return
        val shareIntent = playerViewModel.createShareIntent(
            context = context ?: return,
            videoTitle = videoPlayerView.videoTitle,
            instructor = videoPlayerView.instructor,
            thumbnail = binding.videoThumbnail.drawable
        )
        shareIntent?.let { startActivity(it) }
    }

    /**
     * The thumbnail is shown but disabled, so tapping it cannot reload the video, and
     * setThumbnailVisibility also turns autoplay off. The play glyph is hidden in both cases. The
     * dark filter is applied only when show is true, and nothing here removes it.
     */
    private fun showCompletedActions(show: Boolean) {
        val binding = binding ?: return
        setThumbnailVisibility(true, false)
        binding.videoCompletedActions.videoCompletedActions.isVisible = show
        binding.videoThumbnailPlay.isVisible = false
        if (show) {
            binding.videoThumbnail.setColorFilter(
                ContextCompat.getColor(binding.videoThumbnail.context, R.color.videoDarkOverlay),
                PorterDuff.Mode.DARKEN
            )
        }
    }

    /**
     * Used both when playback ends and when the video was already completed. The shared button
     * becomes a share action and the bar is filled.
     */
    private fun showCompletedOverlay() {
        binding?.videoCompletedActions?.apply {
            resumeOrShareButton.setDebouncedClickAction { shareVideo() }
            showCompletedActions(true)
            resumeOrShareButton.text = getString(R.string.video_button_label_share)
            this.linearProgress.progress = 100
        }
    }

    private fun showResumeOverlay(resumePositionInMilliSeconds: Long) {
        showCompletedActions(true)
        // Converts the resume position to a percentage of the duration. For example, 45,000 ms of
        // a 180 s video gives 45 / 180 * 100 = 25. With a zero duration, a nonzero position gives
        // infinity, which roundToInt clamps to Int.MAX_VALUE, while a zero position gives NaN,
        // which makes roundToInt throw.
        val progress =
            (resumePositionInMilliSeconds / 1_000.0 / videoPlayerView.durationSeconds) * 100
        binding?.videoCompletedActions?.apply {
            // Only the label and bar change here; the watch-state observer sets the resume click
            // action.
            resumeOrShareButton.text = getString(R.string.video_button_label_resume)
            this.linearProgress.progress = progress.roundToInt()
        }
    }

    /**
     * Set in onViewCreated and cleared in onDestroyView.
     */
    private var binding: VideoPlayerBinding? = null

    /**
     * Shows either the thumbnail container or the player surface, never both. It reloads the
     * thumbnail image and allows playback only while the player is visible.
     */
    private fun setThumbnailVisibility(
        isThumbnailVisible: Boolean,
        isThumbnailEnabled: Boolean = true
    ) {
        binding?.apply {
            videoThumbnailContainer.isVisible = isThumbnailVisible
            videoThumbnailContainer.isEnabled = isThumbnailEnabled
            videoPlayerView.isVisible = !isThumbnailVisible
            this@VideoPlayerFragment.videoPlayerView.loadThumbnail(videoThumbnail)
            // Control whether video should auto-play (true = not showing thumbnail)
            playerViewModel.setPlayWhenReady(!isThumbnailVisible)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the view model's player from the view before the binding is dropped.
        binding?.videoPlayerView?.player = null
        this.binding = null
        exitFullscreen()
    }

    override fun onStop() {
        super.onStop()
        playerViewModel.pauseWithDelay()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = VideoPlayerBinding.bind(view)

        // --- Orientation handling ---
        // Based on the configuration, we apply or clear landscape fullscreen properties.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            enterFullscreen()
        } else {
            exitFullscreen()
        }

        // The player lives in the view model, so it is reattached rather than recreated after a
        // configuration change.
        binding.videoPlayerView.player = playerViewModel.videoPlayer

        // --- Detect if horizontal (landscape) or vertical video ---
        this.binding = binding
        // applyAspectRatio reads the binding field, so the field must be assigned just above.
        applyAspectRatio(videoPlayerView.aspectRatio)

        // A tap on the thumbnail asks the view model to load the stream.
        binding.videoThumbnailContainer.setDebouncedClickAction {
            playerViewModel.loadVideo(videoPlayerView.videoPlaybackUrl)
        }

        // Replay reloads the stream from the start and hides the completed panel.
        binding.videoCompletedActions.replayButton.setDebouncedClickAction {
            playerViewModel.loadVideo(videoPlayerView.videoPlaybackUrl)
            showCompletedActions(false)
        }

        // UI state + video lifecycle management
        configureViewModelObservers(binding)
        // Requested after the observers are registered, because its result arrives through
        // videoState.
        playerViewModel.fetchLastKnownVideoPosition(videoPlayerView.videoId)
        this.binding = binding
    }

    private fun applyAspectRatio(aspectRatio: Float) {
        binding?.videoPlayerView?.apply {
            // Portrait content, e.g. 9/16 ≈ 0.56, is zoomed to fill the view and cropped. A ratio
            // of 1 or more, e.g. 16/9 ≈ 1.78, is fitted whole.
            if (aspectRatio < 1.0f) {
                resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
            } else {
                resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
            }
        }
    }

    /**
     * Configures [playerViewModel] observers:
     * 1. Playback state (including ended event)
     * 2. Initial video state (unwatched, in-progress, completed)
     * 3. Loading state (shows/hides thumbnail)
     */
    private fun configureViewModelObservers(binding: VideoPlayerBinding) {
        // --- Handle playback progress and completion ---
        playerViewModel.playbackState.observe(viewLifecycleOwner) { playbackState ->
            Logger.tag(TAG_PLAYER_STATE).debug(playbackState.toString())
            // On end, autoplay is turned off before the share overlay appears.
            if (playbackState is PlaybackState.EndedState) {
                playerViewModel.setPlayWhenReady(false)
                showCompletedOverlay()
            }
        }

        // --- Handle video initial states ---
        playerViewModel.videoState.observe(viewLifecycleOwner) { videoState ->
            Logger.tag(TAG_INITIAL_STATE).debug("State Ready = $videoState")
                when (videoState) {
                    is WatchState.Unwatched -> Unit
                    is WatchState.InProgress -> {
                        // Here progress is a position in milliseconds, used both for the bar and
                        // as the seek target.
                        showResumeOverlay(videoState.progress)
                        binding.videoCompletedActions.resumeOrShareButton.setDebouncedClickAction {
                            playerViewModel.loadVideo(videoPlayerView.videoPlaybackUrl)
                            // The seek is issued right after the load request; if no player is
                            // attached, the safe call skips it.
                            binding.videoPlayerView.player?.seekTo(videoState.progress)
                            showCompletedActions(false)
                        }
                    }

                    is WatchState.Completed -> showCompletedOverlay()
                }
            // Removed after the first value, so the initial watch state is applied once per view
            // and later emissions cannot reopen the overlays.
            playerViewModel.videoState.removeObservers(viewLifecycleOwner)
        }

        // --- Show thumbnail if still loading ---
        playerViewModel.loading.observe(viewLifecycleOwner) { setThumbnailVisibility(it) }
    }

    companion object {
        private const val TAG_INITIAL_STATE = "InitialState"
        private const val TAG_PLAYER_STATE = "PlayerState"
    }
}
