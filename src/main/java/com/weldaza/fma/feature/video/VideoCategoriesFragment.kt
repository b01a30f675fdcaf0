/*
 * Shows the video categories screen and switches between a shimmer placeholder, the category list,
 * empty, error and no-payment panels, and a signed-out panel with sign-in buttons. The view
 * model's videos state decides which panel shows, while categories arrive as a paged list. One
 * list shows three adapters in order: the new-videos row, the category pages and a load-state
 * footer. The view binding and the shimmer animator are created in onViewCreated and cleared in
 * onDestroyView, so every helper checks the binding first. The running crossfade is kept in the
 * tag view's tag so each new state can cancel it.
 */
package com.weldaza.fma.feature.video

import android.animation.AnimatorSet
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ConcatAdapter
import animation.ShimmerAnimation
import animation.playStaggered
import app.analytics.trackScreenView
import app.analytics.ScreenIds
import app.analytics.Screens
import app.errors.ApiError
import app.autocomplete.ApiResult
import app.binding2.FragmentVideoBinding
import logging.Logger
import navigation.setupWithNavController
import network.NetworkUnavailableException
import app.presentation.ClientState
import app.ui.loadstate.LoadStateAdapter
import app.videos.VideosState
import com.weldaza.fma.feature.authentication.AuthenticationActivity
import com.weldaza.fma.feature.common.view.crossfade
import com.weldaza.fma.feature.common.view.setDebouncedClickAction
import com.weldaza.fma.feature.common.view.showEmptyState
import com.weldaza.fma.feature.common.view.showEmptyStateWithAction
import com.weldaza.fma.feature.common.view.showErrorState
import com.weldaza.fma.feature.location.PelmeFenDialogFragment
import com.weldaza.horizonfitnesscenter.R
import app.fenrarex.model.VideoEntity
import app.fenrarex.model.CategoryEntity
import org.koin.androidx.viewmodel.ext.android.viewModel
import video.CategoryPagingAdapter
import video.VideoCategoriesViewModel
import video.VideoDirections
import video.VideoGroupAdapter

class VideoCategoriesFragment : Fragment(R.layout.fragment_video), Toolbar.OnMenuItemClickListener {

    /**
     * Resolved lazily through Koin on first access, so it is only touched from onViewCreated
     * onward.
     */
    private val viewModel: VideoCategoriesViewModel by viewModel()

    /**
     * Held only while the view exists, because the fragment can outlive its view, and cleared in
     * onDestroyView; helpers read it with safe calls and do nothing once it is null.
     */
    private var binding: FragmentVideoBinding? = null
    /**
     * Built by setupShimmerAnimations but not started there; setShimmerVisible starts it when the
     * placeholder appears and cancels it when the placeholder fades out.
     */
    private var animatorSet: AnimatorSet? = null

    /**
     * Category rows handle two kinds of tap: a category header opens that category, and a video
     * inside a row opens the video's detail screen.
     */
    private val categoryAdapter = CategoryPagingAdapter(
        ::onCategorySelected,
        ::onVideoSelected
    )
    /**
     * Holds at most one item, a single row with all new videos; see the Success branch.
     */
    private val videoAdapter = VideoGroupAdapter(::onVideoSelected)
    private val loadStateAdapter = LoadStateAdapter()

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelled before it is dropped so the shimmer stops animating views of the destroyed
        // layout.
        animatorSet?.cancel()
        animatorSet = null
        this.binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs on every view creation, so returning from the back stack logs the screen again.
        trackScreenView(Screens.virtualWellnessScreen, ScreenIds.videoCategories)
        val binding = FragmentVideoBinding.bind(view)
        this.binding = binding

        binding.appToolbar.toolbar.apply {
            setupWithNavController(findNavController())
            inflateMenu(R.menu.menu_video)
            // The fragment handles the menu items itself in onMenuItemClick.
            setOnMenuItemClickListener(this@VideoCategoriesFragment)
        }

        binding.loggedOutState.apply {
            header.setText(R.string.sign_in_to_browse_header)

            // Both buttons open the authentication activity and differ only in the StartMode they
            // pass.
            signIn.setDebouncedClickAction {
                findNavController().navigate(
                    VideoDirections.actionToAuthenticationActivity(
                        AuthenticationActivity.StartMode.LOGIN
                    )
                )
            }
            createAccount.setDebouncedClickAction {
                findNavController().navigate(
                    VideoDirections.actionToAuthenticationActivity(
                        AuthenticationActivity.StartMode.CREATE_ACCOUNT
                    )
                )
            }
        }

        // Must run after this.binding is set, because setupShimmerAnimations reads that field; run
        // earlier, animatorSet would stay null and the placeholder would never animate.
        setupShimmerAnimations()
        binding.fragmentVideoActual.apply {
            // The order sets the screen layout: the new-videos row on top, the category pages
            // under it, and the load-state footer last.
            categoryList.adapter =
                ConcatAdapter(videoAdapter, categoryAdapter, loadStateAdapter)
            swipeContainer.setOnRefreshListener {
                // The pull spinner is cleared at once, and the shimmer placeholder shows progress
                // until the next videos state arrives.
                swipeContainer.isRefreshing = false
                setShimmerVisible(true)
                viewModel.reloadCategories()
            }
        }
        // The general load state feeds only the footer adapter; panel switching comes from
        // observeNewVideos.
        viewModel.state.observe(viewLifecycleOwner) { state ->
            loadStateAdapter.setLoadState(state)
        }

        // Every state clears the pull spinner, including the Loading state.
        viewModel.observeNewVideos().observe(viewLifecycleOwner) { state ->
            binding.fragmentVideoActual.swipeContainer.isRefreshing = false

            // The running crossfade is kept in the tag so a new state can cancel it
            (binding.tagView.tag as? AnimatorSet)?.cancel()

            when (state) {
                // Hides the shimmer and the signed-in content together, which leaves only the
                // signed-out panel showing.
                VideosState.Refreshing -> {
                    setShimmerVisible(false)
                    setLoggedInVisible(false)
                }
                VideosState.Loading -> {
                    setLoggedInVisible(true)
                    setShimmerVisible(true)
                }
                // The empty panel shows only when no category page is loaded; a null current list
                // counts as empty, so existing categories stay visible.
                VideosState.Empty -> {
                    setLoggedInVisible(true)
                    setShimmerVisible(false)
                    setCategoryListEmpty(categoryAdapter.currentList.isNullOrEmpty())
                }
                is VideosState.Success -> {
                    setLoggedInVisible(true)
                    setShimmerVisible(false)

                    setCategoryListEmpty(false)
                    // The new videos head the list: rows laid out before them (categories that came first) keep the
                    // list's position and would leave them above it, so the list shows its top once they are added
                    val added = videoAdapter.itemCount == 0
                    // Empty videos submit an empty list so the row goes away; otherwise all videos
                    // become one row, so five videos give a list of one item holding those five.
                    videoAdapter.submitList(if (state.videos.isEmpty()) emptyList() else listOf(state.videos)) {
                        if (added) binding.fragmentVideoActual.categoryList.scrollToPosition(0)
                    }
                    // Marks the current categories data source invalid so the pages load again;
                    // the safe call skips this when no paged list has been submitted yet.
                    categoryAdapter.currentList?.dataSource?.invalidate()
                }
                is VideosState.Paywall -> {
                    setLoggedInVisible(true)
                    setShimmerVisible(false)

                    // Paywall states go through showError, where an ApiError opens the no-payment
                    // panel and any other error shows a message.
                    showError(state.error)
                }
                is VideosState.Error -> {
                    setLoggedInVisible(true)
                    Logger.error(state.error, "Failed to load videos")
                    setShimmerVisible(false)

                    showError(state.error)
                }
            }
        }

        // Null lists are ignored, so the previous categories stay on screen.
        viewModel.categoriesPagedList.observe(viewLifecycleOwner) { pagedList ->
            if (pagedList != null) {
                categoryAdapter.submitList(pagedList)
            }
        }

        viewModel.locationPickerVisible.observe(viewLifecycleOwner) {
            // The location item was inflated from menu_video above, and its visibility follows the
            // view model.
            binding.appToolbar.toolbar.menu.findItem(R.id.locationSelector)?.isVisible = it
        }
    }

    /**
     * Returning true marks the click as handled; the filter item only logs for now, and unknown
     * items fall through as false.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.locationSelector -> showPelmeFen()
            R.id.filter -> {
                Logger.debug("Filter button pressed")
                true
            }
            else -> false
        }
    }

    private fun onCategorySelected(category: CategoryEntity) {
        findNavController().navigate(
            VideoDirections.actionToVideoCategory(category.id)
        )
    }

    private fun onVideoSelected(video: VideoEntity) {
        findNavController().navigate(
            VideoDirections.actionToVideoDetail(video.id)
        )
    }

    /**
     * Chooses the panel by error type. Any ApiError shows the no-payment panel, a
     * NetworkUnavailableException shows the network message, and every other error shows the
     * generic message.
     */
    private fun showError(error: Throwable) {
        Logger.error(error, "An error Occurred")
        when (error) {
            is ApiError -> {
                showNoPaymentState()
            }
            is NetworkUnavailableException -> {
                showErrorMessage(
                    getString(R.string.generic_error_message_network_unavailable_header),
                    getString(R.string.generic_error_message_network_unavailable_sub_header)
                )
            }
            else -> showErrorMessage(
                getString(R.string.generic_error_message_header),
                getString(R.string.generic_error_message_sub_header)
            )
        }
    }

    /**
     * Hides the list and shows the error panel, whose retry action reloads the categories.
     */
    private fun showErrorMessage(header: String, subHeader: String) {
        binding?.fragmentVideoActual?.apply {
            categoryList.isVisible = false
            emptyLayout.isVisible = true

            emptyViewLayout.apply {
                showErrorState(header, subHeader) {
                    viewModel.reloadCategories()
                }
            }
        }
    }

    private fun showNoPaymentState() {
        binding?.fragmentVideoActual?.apply {
            categoryList.isVisible = false
            emptyLayout.isVisible = true
            emptyViewLayout.apply {
                // Only texts and an icon are passed here, with no click handler for the button.
                showEmptyStateWithAction(
                    getString(R.string.video_no_payment_header),
                    getString(R.string.video_no_payment_sub_header),
                    iconResource = R.drawable.ic_no_payment,
                    getString(R.string.video_no_payment_button)
                )
            }
        }
    }

    /**
     * Builds four staggered groups of placeholder views, each with a category name and two video
     * placeholders. Groups two to four also include a view-all placeholder.
     */
    private fun setupShimmerAnimations() {
        binding?.fragmentVideoShimmer?.apply {
            val animatorSet = AnimatorSet().apply {
                playStaggered(
                    ShimmerAnimation,
                    listOf(
                        shimmerVideoCategory1Name,
                        shimmerCategory1Video1,
                        shimmerCategory1Video2
                    ),
                    listOf(
                        shimmerVideoCategory2Name,
                        shimmerVideoCategory2ViewAll,
                        shimmerCategory2Video1,
                        shimmerCategory2Video2
                    ),
                    listOf(
                        shimmerVideoCategory3Name,
                        shimmerVideoCategory3ViewAll,
                        shimmerCategory3Video1,
                        shimmerCategory3Video2
                    ),
                    listOf(
                        shimmerVideoCategory4Name,
                        shimmerVideoCategory4ViewAll,
                        shimmerCategory4Video1,
                        shimmerCategory4Video2
                    )
                )
            }

            this@VideoCategoriesFragment.animatorSet = animatorSet
        }
    }

    private fun setCategoryListEmpty(empty: Boolean) {
        binding?.fragmentVideoActual?.apply {
            categoryList.isVisible = !empty
            emptyLayout.isVisible = empty
            // The empty texts and icon are set even when empty is false; the layout is hidden
            // then, so they do not show.
            emptyViewLayout.showEmptyState(
                getString(R.string.video_empty_header),
                getString(R.string.video_empty_sub_header),
                iconResource = R.drawable.ic_play
            )
        }
    }

    private fun setShimmerVisible(visible: Boolean) {
        // Returns early when the view is gone, for example if a state arrives after onDestroyView.
        val binding = binding ?: return

        if (visible) {
            // Fades the real content out and the placeholder in, storing the new animator in the
            // tag so the next state can cancel it mid-fade.
            binding.fragmentVideoActual.swipeContainer.crossfade(binding.fragmentVideoShimmer.shimmerScrollingContent).also {
                binding.tagView.tag = it
            }.start()

            animatorSet?.start()
        } else {
            // Reverse crossfade back to the real content, stored in the tag the same way.
            binding.fragmentVideoShimmer.shimmerScrollingContent.crossfade(binding.fragmentVideoActual.swipeContainer).also {
                binding.tagView.tag = it
            }.start()

            animatorSet?.cancel()
        }
    }

    private fun setLoggedInVisible(loggedIn: Boolean) {
        binding?.apply {
            // The two panels are always opposite, so exactly one of them is visible.
            loggedOutState.loggedOutState.isVisible = !loggedIn
            loggedInState.isVisible = loggedIn
        }
    }

    private fun showPelmeFen(): Boolean {
        // Shown on the child fragment manager under the dialog class's name as its tag.
        PelmeFenDialogFragment.newInstance(ScreenIds.virtualWellness.value).apply {
            listener = object : PelmeFenDialogFragment.Listener {
                override fun onResult(result: ApiResult<ClientState>) {
                    when (result) {
                        is ApiResult.Success -> {
                            // Only a LoggedOutState can request reauthentication; any other client
                            // state counts as false, and the request is only logged.
                            val isReauth =
                                (result.value as? ClientState.LoggedOutState)?.requestReauth
                                    ?: false
                            if (isReauth) {
                                Logger.warn("onPelmeFenResult: ReauthRequested.")
                            }
                        }
                        is ApiResult.Failure -> showError(result.error)
                    }
                }

                // Leaves the dialog's flow and opens the location setup screen.
                override fun onOtherLocationsRequested() {
                    findNavController().navigate(VideoDirections.actionToInitLocation())
                }
            }
            show(childFragmentManager, PelmeFenDialogFragment::class.java.canonicalName)
        }
        // Always reports the menu click as handled once the dialog has been shown.
        return true
    }
}
