/*
 * Builds a flow of paged video lists for one category. The repository supplies the request
 * parameters and a data source factory, and a boundary callback shares those parameters to load at
 * the list edges. Its start and end state flows are forwarded to the caller's callbacks. Each
 * collection creates a new factory, callback and pair of forwarding jobs.
 */
package app.video.interactor

import androidx.paging.PagedList
import app.model3.FlowUseCase
import app.paging.FlowPagedListBuilder
import app.video.domain.CategoryVideosBoundaryCallback
import app.fenrarex.model.VideoEntity
import app.fenrarex.model.VideoRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import valmelio.GetCategoryVideosPagedListParam

class GetCategoryVideosPagedList(private val virtualWellnessRepository: VideoRepository): FlowUseCase<GetCategoryVideosPagedListParam, PagedList<VideoEntity>> {

    override fun invoke(param: GetCategoryVideosPagedListParam?): Flow<PagedList<VideoEntity>> {
        return flow {
            val params = param ?: throw IllegalArgumentException()

            // Placeholders are off and the initial load hint equals the page size, so with a page
            // size of 20 the first load asks for 20 items, not the paging library's default of
            // three pages.
            val pagedListConfig = PagedList.Config.Builder()
                .setPageSize(params.pageSize)
                .setInitialLoadSizeHint(params.pageSize)
                .setEnablePlaceholders(false)
                .build()

            val videoRequestParams =
                virtualWellnessRepository.createVideoRequestParams(params.category, pageSize = params.pageSize)
            val videoDataSourceFactory =
                virtualWellnessRepository.createVideoDataSourceFactory(videoRequestParams)
            val videoBoundaryCallback =
                CategoryVideosBoundaryCallback(params.scope, virtualWellnessRepository, videoRequestParams)

            // wire up response states from boundary callbacks
            videoBoundaryCallback
                .endStateFlow
                .filterNotNull()
                .onEach {
                    // These collectors run in params.scope, not in this flow, so they keep going
                    // after collection stops, until that scope is cancelled.
                    params.fetchingMoreCallback(it)
                }
                .launchIn(params.scope)
            videoBoundaryCallback
                .startStateFlow
                .filterNotNull()
                .onEach {
                    params.fetchingZeroCallback(it)
                }.launchIn(params.scope)

            /*
            Now that we have our boundary callback and our dataSourceFactory we can finally build the paged list
             */
            FlowPagedListBuilder(
                videoDataSourceFactory,
                pagedListConfig,
                boundaryCallback = videoBoundaryCallback
            ).buildFlow().collect { emit(it) }
        }
    }
}
