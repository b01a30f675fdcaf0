/*
 * Builds a cold flow of paged video collections: on collection it loads studio categories, wires a
 * boundary callback that fetches from the repository on a shared thread pool, forwards that
 * callback's state updates to the param's callbacks, and then re-emits the paged lists built from
 * the repository's data source.
 */
package app.video.interactor

import androidx.paging.PagedList
import app.paging.FlowPagedListBuilder
import app.fenrarex.model.VideoCollectionEntity
import app.fenrarex.model.VideoRepository
import java.util.concurrent.Executors
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.model3.FlowUseCase
import video.VideoBoundaryCallback
import valmelio.GetVideoCollectionPagedListParam

class GetVideoCollectionPagedList(
    private val virtualWellnessRepository: VideoRepository
) : FlowUseCase<GetVideoCollectionPagedListParam, PagedList<VideoCollectionEntity>> {
    /**
     * Placeholders are off, so each list holds only items already loaded.
     */
    private val pagingConfig = PagedList.Config.Builder()
        .setPageSize(PAGING_PAGE_SIZE) //size for paging library loading
        .setEnablePlaceholders(false)
        .build()

    /**
     * A null param throws IllegalArgumentException at call time. A non-null one yields a cold
     * flow, so each collection repeats the setup below.
     */
    override fun invoke(param: GetVideoCollectionPagedListParam?): Flow<PagedList<VideoCollectionEntity>> =
        param?.let {
            flow {
                val studioCategories = virtualWellnessRepository.getStudioCategories()
                val dataSourceFactory =
                    virtualWellnessRepository.getVideoCollectionDataSource()

                val videoBoundaryCallback = VideoBoundaryCallback(
                    coroutineScope = param.coroutineScope,
                    remoteDataSource = virtualWellnessRepository,
                    studioCategories = studioCategories,
                    fetchVideoCollectionExecutor = backgroundThreadExecutor
                )
                // Both state listeners run in param.coroutineScope rather than the collector's
                // scope, so they outlive a cancelled collection; null states are skipped.
                videoBoundaryCallback.fetchingZeroState().onEach {
                    it?.let(param.fetchingZeroCallback)
                }.launchIn(param.coroutineScope)

                videoBoundaryCallback.fetchingMoreState().onEach {
                    it?.let(param.fetchingMoreCallback)
                }.launchIn(param.coroutineScope)
                val flow = FlowPagedListBuilder(
                    dataSourceFactory = dataSourceFactory,
                    config = pagingConfig,
                    boundaryCallback = videoBoundaryCallback
                ).buildFlow()
                emitAll(flow)
            }
        } ?: throw IllegalArgumentException("Missing GetVideoCollectionPagedListParam param value")


    private companion object {
        const val PAGING_PAGE_SIZE = 5 //5 items in 1 page of Paging
        const val PAGING_NETWORK_PAGE_SIZE = 5
        // The companion holds this pool, so all instances and collections share its five threads.
        val backgroundThreadExecutor = Executors.newFixedThreadPool(PAGING_NETWORK_PAGE_SIZE)
    }
}
