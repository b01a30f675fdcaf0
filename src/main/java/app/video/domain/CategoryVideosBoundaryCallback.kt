/*
 * Loads remote video pages when the paged list is empty or reaches its end, and exposes start and
 * end load states as flows. Neither trigger starts while either state is Loading. A zero-items
 * load first resets paging to initialParams. fetchPage then advances currentParams on each
 * emission and records the reported last index.
 */
package app.video.domain

import androidx.paging.PagedList
import app.paging.PageParams
import app.ui.loadstate.LoadState
import app.fenrarex.model.VideoEntity
import app.fenrarex.model.VideoRepository
import app.fenrarex.model.VideoSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

internal class CategoryVideosBoundaryCallback(
		private val scope: CoroutineScope,
		private val repository: VideoRepository,
		private val initialParams: PageParams,
) : PagedList.BoundaryCallback<VideoEntity>() {

	private var currentParams = initialParams

	/**
	 * -1 lies outside any 0..maxIndex range, so the first fetch always runs.
	 */
	private var lastIndex = -1

	private val startState = MutableStateFlow<LoadState?>(null)
	val startStateFlow: Flow<LoadState?> = startState

	private val endState = MutableStateFlow<LoadState?>(null)
	val endStateFlow: Flow<LoadState?> = endState

	override fun onItemAtEndLoaded(itemAtEnd: VideoEntity) {
		if (startState.value != LoadState.Loading && endState.value != LoadState.Loading) {
			scope.launch {
				endState.value = LoadState.Loading
				try {
					fetchPage()
					endState.value = LoadState.Idle
				} catch (e: Exception) {
					endState.value = LoadState.Error(e)
				}
			}
		}
	}

	override fun onZeroItemsLoaded() {
		if (startState.value != LoadState.Loading && endState.value != LoadState.Loading) {
			scope.launch {
				startState.value = LoadState.Loading
				try {
					currentParams = initialParams
					lastIndex = -1
					fetchPage()
					startState.value = LoadState.Idle
				} catch (e: Exception) {
					startState.value = LoadState.Error(e)
				}
			}
		}
	}

	/**
	 * Example: with lastIndex 15 and maxIndex() returning 39, it returns without making a request.
	 */
	private suspend fun fetchPage() {
		// Nothing left to fetch once the last index lies within the current range
		if (lastIndex in 0..currentParams.maxIndex()) {
			return
		}
		// Collects until the flow ends; each emission moves currentParams on by one page.
		repository.observeVideoPage(currentParams, VideoSource.RemoteSource())
				.collect { (_, nextLastIndex) ->
					currentParams = currentParams.nextParams()
					lastIndex = nextLastIndex
				}
	}
}
