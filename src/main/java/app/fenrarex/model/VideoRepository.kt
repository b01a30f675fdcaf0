/*
 * Declares the video data contract: cache-state checks, counts, watch progress, paged video and
 * collection listings, play-event recording and category aggregates. The PageParams that
 * createVideoRequestParams builds from category, difficulty, page size, sort and offset is the
 * input that observeVideoPage and createVideoDataSourceFactory take. Several reads return Flows
 * and accept a VideoSource, which defaults to the live source.
 */
package app.fenrarex.model

import androidx.paging.DataSource
import app.api4.NonceResponse
import app.paging.PageParams
import kotlinx.coroutines.flow.Flow

interface VideoRepository {
    suspend fun fetchCacheState(ttlSeconds: Int): NonceResponse

    suspend fun getVideoCount(): Int

    suspend fun saveProgress(videoState: WatchState)

    fun observeVideoPage(
        params: PageParams,
        source: VideoSource
    ): Flow<Pair<List<VideoEntity>, Int>>

    fun getVideo(id: String, source: VideoSource = VideoSource.LiveSource): Flow<VideoEntity>

    /**
     * By default this uses any category, the Unknown difficulty, ten items per page starting at
     * offset zero, and Defaults.defaultSortOrder.
     */
    suspend fun createVideoRequestParams(
        category: CategoryEntity = CategoryEntity.AnyCategory,
        difficulty: Difficulty = Difficulty.Unknown,
        pageSize: Int = 10,
        sortOrder: List<Pair<VideoSortField, Boolean>> = Defaults.defaultSortOrder,
        offset: Int = 0
    ): PageParams

    fun createVideoDataSourceFactory(params: PageParams): DataSource.Factory<Int, VideoEntity>

    suspend fun countCompletedVideos(): Int
    suspend fun countInProgressVideos(): Int

    suspend fun getWatchState(videoId: String): WatchState

    suspend fun fetchVideoCollectionsByCategory(
        categories: List<CategoryEntity> = emptyList(),
        pageSize: Int = 5
    ): List<VideoCollectionEntity>

    suspend fun getVideoCollectionDataSource(
        categories: List<CategoryEntity> = emptyList(),
        pageSize: Int = 5,
        sortOrder: Pair<VideoSortOrder, Boolean> = Defaults.collectionSortOrder
    ): DataSource.Factory<Int, VideoCollectionEntity>

    suspend fun recordPlayEvent(event: VideoPlayEventEntity): Result

    suspend fun getStudioCategories(
        sortBy: List<Pair<SortKey, Boolean>> = listOf(Defaults.nameSortOrder),
        source: VideoSource = VideoSource.LiveSource
    ): Flow<List<AggregateVideoCategoryEntity>>

    suspend fun countVideosInCategory(categoryId: String): Int

    /**
     * Each pair couples a sort key with a Boolean flag, and collectionSortOrder reuses
     * defaultSortOrder inside its Title order.
     */
    companion object Defaults {
        val defaultSortOrder = listOf(Pair(VideoSortField.CREATED, false))
        val collectionSortOrder = Pair(VideoSortOrder.Title(defaultSortOrder), true)
        val nameSortOrder = Pair(SortKey.NAME, true)
    }
}
