/*
 * Shows a paged list of videos for one category, with a shimmer placeholder while loading and
 * empty or error panels in place of the list. onViewCreated binds the view, puts a ConcatAdapter
 * of the video adapter and a load-state footer on the list, then observes three view-model
 * streams: categoryState switches between shimmer, list and error, videoState feeds the footer,
 * and videos fills the toolbar title, empty panel and list. The companion helpers take the
 * fragment as a parameter and call its private members. Binding and shimmer animator are valid
 * only between onViewCreated and onDestroyView, and binding is read null-safely, so late calls do
 * nothing.
 */
package com.weldaza.fma.feature.video

import android.animation.AnimatorSet
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.ConcatAdapter
import app.autocomplete.ApiResult
import app.binding2.VideoCategoryBinding
import app.dimens.dpToPx
import app.ui.loadstate.LoadState
import app.ui.loadstate.LoadStateAdapter
import app.ui.loadstate.findAdapter
import app.videos.CategoryWithPagedVideosList
import animation.ShimmerAnimation
import animation.playStaggered
import com.android.volley.VolleyError
import com.weldaza.fma.feature.common.view.ItemIndex
import com.weldaza.fma.feature.common.view.Side
import com.weldaza.fma.feature.common.view.SpacingItemDecoration
import com.weldaza.fma.feature.common.view.crossfade
import com.weldaza.fma.feature.common.view.showEmptyState
import com.weldaza.fma.feature.common.view.showErrorState
import com.weldaza.horizonfitnesscenter.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import video.VideoCategoryAdapter
import video.VideoCategoryFragmentArgs
import video.VideoCategoryFragmentDirections
import video.VideoCategoryViewModel

class VideoCategoryFragment : Fragment(R.layout.fragment_video_category) {

    companion object {
        /**
         * Stops the swipe spinner, then cancels any crossfade still running from the previous
         * state, which toggleShimmer keeps in rootContainer's tag. On the first call the tag holds
         * no AnimatorSet, so the safe cast gives null and nothing is cancelled. Loading shows the
         * shimmer, Idle hides it, and Error shows the error panel.
         */
        private fun handleVideoState(
            videoCategoryBinding: VideoCategoryBinding,
            fragment: VideoCategoryFragment,
            state: LoadState
        ) {
            videoCategoryBinding.fragmentVideoCategoryActual.swipeContainer.isRefreshing = false

            val previousAnimatorSet = videoCategoryBinding.rootContainer.tag as? AnimatorSet
            previousAnimatorSet?.cancel()

            when (state) {
                LoadState.Loading -> fragment.toggleShimmer(true)
                LoadState.Idle -> fragment.toggleShimmer(false)
                is LoadState.Error -> fragment.showError(state.error)
            }
        }

        /**
         * Passes the paging state to the footer adapter. Nothing happens when the view is gone,
         * because the lookup then returns null.
         */
        private fun updateStateAdapter(fragment: VideoCategoryFragment, state: LoadState) {
            fragment.getStateAdapter()?.setLoadState(state)
        }

        /**
         * The swipe spinner is cleared because the shimmer replaces it as the loading indicator
         * during the reload.
         */
        private fun refreshList(
            videoCategoryBinding: VideoCategoryBinding,
            fragment: VideoCategoryFragment
        ) {
            videoCategoryBinding.fragmentVideoCategoryActual.swipeContainer.isRefreshing = false
            fragment.toggleShimmer(true)
            fragment.viewModel.reload()

            // An empty list also gets its data source invalidated so it loads again
            val isListEmpty = fragment.getPagedAdapter()?.itemCount == 0
            if (isListEmpty) {
                fragment.getPagedAdapter()?.currentList?.dataSource?.invalidate()
            }
        }

        /**
         * On Success, the empty panel is set from the new list before the list is submitted, and
         * the toolbar shows the category name. On Failure, the error panel is shown.
         */
        private fun handleVideoStateUpdate(
            fragment: VideoCategoryFragment,
            result: ApiResult<CategoryWithPagedVideosList>
        ) {
            when (result) {
                is ApiResult.Success -> {
                    fragment.binding?.appToolbar?.toolbar?.title =
                        result.value.category.name
                    fragment.updateEmptyLayout(result.value.videosPagedList.isEmpty())
                    fragment.getPagedAdapter()?.submitList(result.value.videosPagedList)
                }

                is ApiResult.Failure -> {
                    fragment.showError(result.error)
                }
            }
        }
    }

    private val navArgs: VideoCategoryFragmentArgs by navArgs()
    /**
     * Koin builds the view model with the categoryId from the navigation arguments as its
     * parameter.
     */
    private val viewModel by viewModel<VideoCategoryViewModel> {
        parametersOf(navArgs.categoryId)
    }
    /**
     * Set in onViewCreated and cleared in onDestroyView, so every use of it goes through a
     * null-safe call.
     */
    private var binding: VideoCategoryBinding? = null
    /**
     * Holds the staggered shimmer animations that setupShimmerAnimation adds for the current
     * view's placeholder rows.
     */
    private var shimmerAnimator = AnimatorSet()

    override fun onDestroyView() {
        super.onDestroyView()
        // The animator is cancelled and then replaced, so that animations tied to the destroyed
        // views stop. A recreated view then gets a fresh set rather than adding more animations to
        // the old one.
        shimmerAnimator.cancel()
        shimmerAnimator = AnimatorSet()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val videoCategoryBinding = VideoCategoryBinding.bind(view)

        videoCategoryBinding.appToolbar.toolbar.setupWithNavController(findNavController())
        binding = videoCategoryBinding
        // Needs binding to be set first, because setupShimmerAnimation reads it and adds nothing
        // when it is null.
        setupShimmerAnimation()

        // 16dp is converted to pixels for this screen's density, with 0 when there is no context.
        // It is used as top spacing above the first item and bottom spacing below the last.
        val spacing = context?.resources?.displayMetrics?.dpToPx(16) ?: 0
        videoCategoryBinding.fragmentVideoCategoryActual.list.addItemDecoration(
            SpacingItemDecoration(
                ItemIndex.FirstIndex,
                Side.TOP,
                spacing
            )
        )
        videoCategoryBinding.fragmentVideoCategoryActual.list.addItemDecoration(
            SpacingItemDecoration(
                ItemIndex.LastIndex,
                Side.BOTTOM,
                spacing
            )
        )

        val adapter = VideoCategoryAdapter().apply {
            onItemClickListener = {
                findNavController().navigate(
                    VideoCategoryFragmentDirections.actionVideoDetail(it.id)
                )
            }
        }

        // The footer comes after the videos. Both adapters are found again later by class through
        // getStateAdapter and getPagedAdapter.
        videoCategoryBinding.fragmentVideoCategoryActual.list.adapter = ConcatAdapter(
            adapter,
            LoadStateAdapter {}
        )

        viewModel.categoryState.observe(viewLifecycleOwner) { state ->
            handleVideoState(videoCategoryBinding, this, state)
        }
        viewModel.videoState.observe(viewLifecycleOwner) { state ->
            updateStateAdapter(this, state)
        }
        videoCategoryBinding.fragmentVideoCategoryActual.swipeContainer.setOnRefreshListener {
            refreshList(videoCategoryBinding, this)
        }
        viewModel.videos.observe(viewLifecycleOwner) {
            handleVideoStateUpdate(this, it)
        }
        // Fetching starts only after all three observers are attached.
        viewModel.fetchVideos()

        binding = videoCategoryBinding
    }

    /**
     * When showing, it crossfades from the list container to the shimmer and starts the shimmer
     * animation. When hiding, it crossfades back and cancels the animation. Each crossfade set is
     * stored in rootContainer's tag so the next state change can cancel it.
     */
    private fun toggleShimmer(show: Boolean) {
        binding?.let {
            if (show) {
                it.fragmentVideoCategoryActual.swipeContainer.crossfade(
                    it.fragmentVideoCategoryShimmer.shimmerContent
                ).apply {
                    it.rootContainer.tag = this
                    start()
                }
                shimmerAnimator.start()
            } else {
                it.fragmentVideoCategoryShimmer.shimmerContent.crossfade(
                    it.fragmentVideoCategoryActual.swipeContainer
                ).apply {
                    it.rootContainer.tag = this
                    start()
                }
                shimmerAnimator.cancel()
            }
        }
    }

    /**
     * Animates five placeholder rows of four views each (thumbnail, difficulty, name, instructor).
     * Each row is passed as its own list to playStaggered.
     */
    private fun setupShimmerAnimation() {
        binding?.let {
            it.fragmentVideoCategoryShimmer?.apply {
                shimmerAnimator.playStaggered(
                    ShimmerAnimation,
                    listOf(
                        shimmerVideo1.shimmerThumbnail,
                        shimmerVideo1.shimmerDifficulty,
                        shimmerVideo1.shimmerName,
                        shimmerVideo1.shimmerInstructor
                    ),
                    listOf(
                        shimmerVideo2.shimmerThumbnail,
                        shimmerVideo2.shimmerDifficulty,
                        shimmerVideo2.shimmerName,
                        shimmerVideo2.shimmerInstructor
                    ),
                    listOf(
                        shimmerVideo3.shimmerThumbnail,
                        shimmerVideo3.shimmerDifficulty,
                        shimmerVideo3.shimmerName,
                        shimmerVideo3.shimmerInstructor
                    ),
                    listOf(
                        shimmerVideo4.shimmerThumbnail,
                        shimmerVideo4.shimmerDifficulty,
                        shimmerVideo4.shimmerName,
                        shimmerVideo4.shimmerInstructor
                    ),
                    listOf(
                        shimmerVideo5.shimmerThumbnail,
                        shimmerVideo5.shimmerDifficulty,
                        shimmerVideo5.shimmerName,
                        shimmerVideo5.shimmerInstructor
                    )
                )
            }
        }
    }

    /**
     * The empty view's header, sub-header and play icon are filled in on every call, but the panel
     * is visible only when isEmpty is true.
     */
    private fun updateEmptyLayout(isEmpty: Boolean) {
        binding?.fragmentVideoCategoryActual?.let {
            it.emptyLayout.isVisible = isEmpty
            it.emptyViewLayout.showEmptyState(
                getString(R.string.video_empty_header),
                getString(R.string.video_empty_sub_header),
                R.drawable.ic_play,
            )
        }
    }

    /**
     * A VolleyError gets the network-unavailable texts, and any other Throwable gets the generic
     * ones.
     */
    private fun showError(error: Throwable) {
        if (error is VolleyError) {
            showErrorLayout(
                getString(R.string.generic_error_message_network_unavailable_header),
                getString(R.string.generic_error_message_network_unavailable_sub_header)
            )
        } else {
            showErrorLayout(
                getString(R.string.generic_error_message_header),
                getString(R.string.generic_error_message_sub_header)
            )
        }
    }

    /**
     * The shimmer is hidden directly, without a crossfade. The list container and the panel are
     * made visible, and the panel's retry action calls reload on the view model.
     */
    private fun showErrorLayout(header: String, subHeader: String) {
        binding?.fragmentVideoCategoryActual?.let {
            binding?.fragmentVideoCategoryShimmer?.shimmerContent?.isVisible = false
            it.swipeContainer.isVisible = true
            it.emptyLayout.isVisible = true
            it.emptyViewLayout.showErrorState(
                header,
                subHeader,
            ) { viewModel.reload() }
        }
    }

    /**
     * Searches the list's adapter for an adapter of the given class. It returns null once the view
     * has been destroyed.
     */
    private fun getStateAdapter() =
        binding?.fragmentVideoCategoryActual?.list?.findAdapter(LoadStateAdapter::class.java)

    private fun getPagedAdapter() =
        binding?.fragmentVideoCategoryActual?.list?.findAdapter(VideoCategoryAdapter::class.java)
}
