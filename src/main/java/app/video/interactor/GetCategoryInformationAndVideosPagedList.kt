/*
 * Produces a flow that first looks up a category by id. It then passes that category, with the
 * caller's page size, loading-state callbacks and scope, to the category video paging use case,
 * and pairs the category with every paged list that use case emits.
 */
package app.video.interactor

import app.model3.FlowUseCase
import app.fenrarex.model.AggregateVideoCategoryEntity
import app.fenrarex.model.CategoryEntity
import app.videos.CategoryWithPagedVideosList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import valmelio.GetCategoryVideosPagedListParam
import valmelio.VideoCategoryInformationAndVideosPagedListParam

/**
 * Returns a [PagedList] of videos related to a supplied category id. Also returns
 * the actual [CategoryEntity] object in [CategoryWithPagedVideosList].
 *
 **/
class GetCategoryInformationAndVideosPagedList(
    private val getVideoCategory: GetVideoCategory,
    private val getCategoryVideosPagedList: GetCategoryVideosPagedList): FlowUseCase<VideoCategoryInformationAndVideosPagedListParam, CategoryWithPagedVideosList> {

    override fun invoke(param: VideoCategoryInformationAndVideosPagedListParam?): Flow<CategoryWithPagedVideosList> {
        return flow {
            // The check runs inside the flow builder, so a null param fails only when the flow is
            // collected, not when invoke is called.
            val params = param ?: throw IllegalArgumentException()

            val categoryResult: AggregateVideoCategoryEntity =
                getVideoCategory.invoke(params.categoryId)

            val category: CategoryEntity = categoryResult.categoryEntity
            val videoListParams = GetCategoryVideosPagedListParam(
                category,
                params.pageSize,
                params.initialLoadingStateCallback,
                params.moreLoadingStateCallback,
                params.scope
            )

            // The category is fetched once per collection and reused for each emitted list.
            getCategoryVideosPagedList.invoke(videoListParams).collect {
                emit(CategoryWithPagedVideosList(category, it))
            }
        }
    }
}
