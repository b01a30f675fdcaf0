/*
 * Pages by category, not by video. Each page takes the next `pageSize` categories from the current
 * value of `studioCategories` and asks the repository to fetch their video collections.
 * `fetchedCount` is the cursor. The paging library's empty-list callback resets it, and its
 * end-of-list callback continues from it. `zeroState` and `moreState` report the two kinds of
 * fetch separately. Both are checked before starting, so one fetch runs at a time.
 */
package video

import androidx.paging.PagedList
import app.fenrarex.model.AggregateVideoCategoryEntity
import app.fenrarex.model.VideoCollectionEntity
import app.fenrarex.model.VideoRepository
import app.ui.loadstate.LoadState
import java.util.concurrent.Executor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Loads the video collections of the studio's categories page by page from the remote source when the paged list
 * runs out of cached items, and reports the loading state of the first and of the following pages.
 */
class VideoBoundaryCallback(
    private val coroutineScope: CoroutineScope,
    private val remoteDataSource: VideoRepository,
    private val studioCategories: Flow<List<AggregateVideoCategoryEntity>>,
    fetchVideoCollectionExecutor: Executor,
    private val pageSize: Int = PAGE_SIZE,
) : PagedList.BoundaryCallback<VideoCollectionEntity>() {

    /**
     * The fetch coroutines run on the threads of the given executor.
     */
    private val dispatcher = fetchVideoCollectionExecutor.asCoroutineDispatcher()
    /**
     * Null until the first fetch. Set to `Loading` while a fetch runs, then `Idle` or `Error`.
     */
    private val zeroState = MutableStateFlow<LoadState?>(null)
    private val moreState = MutableStateFlow<LoadState?>(null)

    // Number of categories whose collections were fetched so far
    private var fetchedCount = 0

    fun fetchingZeroState(): Flow<LoadState?> = zeroState

    fun fetchingMoreState(): Flow<LoadState?> = moreState

    override fun onZeroItemsLoaded() {
        // A callback arriving while either kind of fetch is loading is dropped, not queued.
        if (isLoading()) return
        // An empty list starts again from the first category.
        fetchedCount = 0
        fetchNextPage(zeroState)
    }

    override fun onItemAtEndLoaded(itemAtEnd: VideoCollectionEntity) {
        if (isLoading()) return
        fetchNextPage(moreState)
    }

    private fun isLoading() = zeroState.value == LoadState.Loading || moreState.value == LoadState.Loading

    private fun fetchNextPage(state: MutableStateFlow<LoadState?>) {
        state.value = LoadState.Loading
        coroutineScope.launch(dispatcher) {
            try {
                // `first()` takes one snapshot of the categories and suspends until the flow
                // emits.
                val categories = studioCategories.first().map { it.categoryEntity }
                // With 12 categories, pageSize 5 and `fetchedCount` 10, this gives the last 2
                // categories and `fetchedCount` becomes 12. A later call gets an empty page and
                // only sets `Idle`.
                val page = categories.drop(fetchedCount).take(pageSize)
                if (page.isNotEmpty()) {
                    remoteDataSource.fetchVideoCollectionsByCategory(page, pageSize)
                    // The cursor moves only after the fetch returns, so a failed page is asked for
                    // again from the same category.
                    fetchedCount += page.size
                }
                state.value = LoadState.Idle
            } catch (e: Exception) {
                state.value = LoadState.Error(e)
            }
        }
    }

    private companion object {
        const val PAGE_SIZE = 5
    }
}
