/*
 * Shows one video's details, fetched by an id taken from the navigation arguments. onViewCreated
 * binds the layout, wires the toolbar, observes the view model's video and loading streams, then
 * asks it to fetch. A success fills the text views and attaches a player child fragment once. A
 * failure opens a network or generic error dialog whose buttons either retry or leave. The binding
 * is stored only after setup and cleared in onDestroyView, so showVideo's view updates are skipped
 * whenever it is null.
 */
package com.weldaza.fma.feature.video

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.setupWithNavController
import app.analytics.trackScreenView
import app.analytics.ScreenIds
import app.analytics.Screens
import app.analytics2.AttributeKey
import app.autocomplete.ApiResult
import app.binding2.VideoDetailBinding
import network.NetworkUnavailableException
import navigation.setNavigationClickListener
import app.video.toPlayerView
import app.video.toVideoItem
import app.fenrarex.model.VideoEntity
import com.weldaza.fma.feature.profile.presentation.GenericErrorDialog
import com.weldaza.fma.feature.profile.presentation.NetworkErrorDialog
import com.weldaza.horizonfitnesscenter.R
import com.newrelic.agent.android.instrumentation.Instrumented
import org.koin.androidx.viewmodel.ext.android.viewModel
import video.VideoDetailArgs
import video.VideoDetailViewModel
import video.VideoPlayerFragmentArgs

@Instrumented
class VideoDetailFragment : Fragment(R.layout.fragment_video_detail) {

    private var binding: VideoDetailBinding? = null
    private val args: VideoDetailArgs by navArgs()
    private val viewModel: VideoDetailViewModel by viewModel()

    /**
     * Any state other than Success or Failure does nothing here, because loading visibility comes
     * from the separate loading stream.
     */
    private fun handleState(videoState: ApiResult<VideoEntity>) {
        when (videoState) {
            is ApiResult.Success -> showVideo(videoState.value)
            is ApiResult.Failure -> showError(videoState.error)
            else -> Unit
        }
    }

    private fun updateLoading(binding: VideoDetailBinding, loading: Boolean) {
        binding.loadingOverlay?.container?.isVisible = loading
    }

    private fun showVideo(video: VideoEntity) {
        // The tag check keeps a second player from being added when the video is delivered again,
        // such as after a retry.
        if (childFragmentManager.findFragmentByTag(VIDEO_PLAYER_TAG) == null) {
            childFragmentManager.commit {
                add(R.id.exoplayerFrame, VideoPlayerFragment().apply {
                    arguments = VideoPlayerFragmentArgs(video.toPlayerView()).toBundle()
                }, VIDEO_PLAYER_TAG)
            }
        }

        binding?.run {
            val videoViews = video.toVideoItem(root.context)
            videoDifficulty?.text = videoViews.difficultyView.difficultyName
            // Each drawable set on the difficulty label gets the difficulty color as its tint, and
            // empty drawable slots are filtered out first.
            videoDifficulty?.compoundDrawablesRelative
                ?.filterNotNull()
                ?.forEach {
                    it.setTint(videoViews.difficultyView.difficultyColor)
                }
            videoTitle?.text = videoViews.title
            videoInstructorCategory?.text = videoViews.categoryAndInstructor
            videoDescription?.text = videoViews.description
            appToolbar?.toolbar?.title = video.title
        }
    }

    /**
     * The positive button leaves the screen, and any other button retries the fetch for the same
     * id.
     */
    private val networkErrorCallback: (DialogInterface, Int) -> Unit = { _: DialogInterface, which: Int ->
        if (which == DialogInterface.BUTTON_POSITIVE) {
            navigateBack()
        } else {
            videoId?.let { viewModel.fetchVideoData(it) }
        }
    }

    private val genericErrorCallback = { _: DialogInterface, _: Int ->
        navigateBack()
    }

    private fun navigateBack() {
        // popBackStack returns false when there is nothing to pop, so in that case the activity is
        // finished instead.
        val isPopped = findNavController().popBackStack()
        if (!isPopped) requireActivity().finish()
    }

    private fun showError(error: Throwable): Unit =
        if (error is NetworkUnavailableException) {
            showErrorDialog(NetworkErrorDialog(networkErrorCallback, withRetry = true))
        } else {
            showErrorDialog(GenericErrorDialog(genericErrorCallback))
        }

    private fun showErrorDialog(errorDialog: DialogFragment) {
        // Dismissing any earlier dialog under the same tag keeps at most one error dialog open
        // when failures repeat.
        val previous = childFragmentManager.findFragmentByTag(VIDEO_ERROR_DIALOG_TAG) as DialogFragment?
        previous?.dismiss()
        errorDialog.show(childFragmentManager, VIDEO_ERROR_DIALOG_TAG)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        trackScreenView(
            screenView = Screens.videoDetail,
            region = ScreenIds.virtualWellness,
            additionalAttributes = args.videoId?.let { mapOf(AttributeKey.VIDEO_ID to it) } ?: emptyMap()
        )
        val binding = VideoDetailBinding.bind(view)

        // navigateBack does not stop this method, so the rest of setup still runs, and the later
        // fetch is skipped by the same null check.
        if (videoId == null) navigateBack()

        binding.appToolbar?.toolbar?.let {
            it.setupWithNavController(findNavController())
        }

        // In modal mode the navigation icon closes the whole activity, replacing the
        // nav-controller behaviour set up just above.
        if (args.isModal) {
            binding.appToolbar?.toolbar?.setNavigationClickListener {
                activity?.finish()
            }
        }

        viewModel.video.observe(viewLifecycleOwner, ::handleState)
        // The local binding is captured here because the field has not been assigned yet.
        viewModel.loading.observe(viewLifecycleOwner) { updateLoading(binding, it) }

        videoId?.let { viewModel.fetchVideoData(it) }

        // This is assigned last, so showVideo sees null until setup has finished.
        this.binding = binding
    }

    private val videoId: String?
        get() = args.videoId

    companion object {
        private const val VIDEO_PLAYER_TAG = "video_player"
        private const val VIDEO_ERROR_DIALOG_TAG = "video_error_dialog"
    }
}
