/*
 * Serves videos, video collections, studio categories and watch state either from a remote class
 * service or from local cache DAOs. Each caller picks the path with a VideoSource. RemoteSource
 * fetches once and, unless skipCache is set, writes summaries back to the cache. CachedSource only
 * maps DAO flows. LiveSource reads the cache and falls back to a remote fetch when the cache
 * yields nothing. The nested Flow and FlowCollector pairs map each emission and turn stale cached
 * rows into an empty list or null, so the live wrappers treat them as misses; the studio ids used
 * here come from getElapsedSeconds().
 */
package videoplayer.data

import app.cache2.CachedStudioCategory
import app.cache2.CachedVideo
import app.dao.CacheStaleness
import app.dao.anyStale
import app.mapping.toModel
import app.mapping.toModels
import app.mapping.toRecord
import app.paging.PageParams
import app.paging.toVideoQueryParams
import app.fenrarex.model.AggregateVideoCategoryEntity
import app.fenrarex.model.VideoEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import androidx.paging.DataSource
import app.cache2.CachedVideoCollection
import app.dao.StudioCategoryDao
import app.dao.VideoDao
import app.dao.VideoStateDao
import app.mapper3.toCategoryIdSortPair
import app.mapper3.toCategorySortPair
import app.mapper3.toStudioModel
import app.mapper3.toSummaryList
import app.mapper3.toSummaryModel
import app.mapper3.toWatchStatus
import app.mapping.sortAndFilter
import app.mapping.toWatchState
import app.fenrarex.model.CatalogRepository
import app.fenrarex.model.CategoryEntity
import app.fenrarex.model.Difficulty
import app.fenrarex.model.ElapsedTimeSource
import app.fenrarex.model.SortKey
import app.fenrarex.model.VideoCollectionEntity
import app.fenrarex.model.VideoPlayEventEntity
import app.fenrarex.model.VideoRepository
import app.fenrarex.model.VideoSortField
import app.fenrarex.model.VideoSortOrder
import app.fenrarex.model.VideoSource
import app.fenrarex.model.WatchState
import app.fenrarex.model.comparatorFor
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException
import video.mapper.toDomain
import video.mapper.toDomainFacet
import videoplayer.api.ClassApi
import app.paging.VideoQueryParams

/**
 * ElapsedTimeSource is implemented by delegation to studioSelectionService, so every
 * getElapsedSeconds() call in this class is answered by that object. The three DAOs hold video
 * summaries, watch states and per-studio categories.
 */
class VirtualWellnessRepositoryImpl(
    private val virtualWellnessService: ClassApi,
    private val studioSelectionService: ElapsedTimeSource,
    private val contentManagementRepository: CatalogRepository,
    private val cacheVideoDao: VideoDao,
    private val cacheVideoStateDao: VideoStateDao,
    private val cacheStudioCategory: StudioCategoryDao
) : VideoRepository, ElapsedTimeSource by studioSelectionService {

    /**
     * Loads one video and, unless skipCache is true, upserts its summary before returning it. If
     * the response has no video or the mapping returns null, checkNotNull throws
     * IllegalStateException, so callers never receive null.
     */
    internal suspend fun getRemoteVideo(studioId: Long, videoId: String, skipCache: Boolean = false) : VideoEntity {
        val remoteVideo = virtualWellnessService.getVideo(studioId = studioId, videoId = videoId).video
        val video = remoteVideo?.toDomain(studioId, contentManagementRepository)
        checkNotNull(video) { "Video couldn't load"}
        if (!skipCache) {
            cacheVideoDao.upsert(video.toSummaryModel())
        }
        return video
    }

    /**
     * Applies sortAndFilter to every collection of one paged block, using the same studio id and
     * sort pair for each element; an empty page maps to an empty list.
     */
    private fun toVideoCollectionsPage(
        studioId: Long,
        sortOrder: Pair<VideoSortOrder, Boolean>,
        it: List<CachedVideoCollection>
    ) = it.map { collection ->
        collection.sortAndFilter(studioId, sortOrder)
    }

    /**
     * Requests the first page of facets (offset 0) for the given category ids and maps each facet
     * to a collection, with a null facet list giving an empty result. Unless skipCache is set,
     * each collection's videos are upserted as summaries during mapping, so the cache is written
     * one facet at a time.
     */
    internal suspend fun getVideoCollectionsRemote(
        studioId: Long,
        pageSize: Int,
        categories: List<CategoryEntity>,
        skipCache: Boolean = false
    ) : List<VideoCollectionEntity> {
        val response = virtualWellnessService.getVideoFacets(
            studioId = getElapsedSeconds(),
            pageOffset = 0,
            pageSize = pageSize,
            categoryIds = categories.map { it.id }
        )
        return response.facets.orEmpty().map {
            it.toDomain(studioId, contentManagementRepository).also {
                if (!skipCache) {
                    cacheVideoDao.upsertAll(it.videos.toSummaryList())
                }
            }
        }
    }

    /**
     * Wraps the DAO page flow so that stale pages come out as empty lists; the LiveSource path
     * relies on that empty list to start a remote fetch.
     */
    private fun observeVideos(params: PageParams) : Flow<List<VideoEntity>> {
        return VideosCacheFlow(cacheVideoDao.observeVideos(params))
    }

    /**
     * Fetches one page using the offset, size, category and sort from the query params, and
     * returns the mapped videos with the server's total count. A missing library or a failed
     * mapping returns (empty, 0) and skips the cache write.
     */
    internal suspend fun getVideosRemote(
        params: VideoQueryParams,
        skipCache: Boolean = false
    ) : Pair<List<VideoEntity>, Int> {
        val videoLibrary = virtualWellnessService.getVideos(
            params.studioId,
            params.offset,
            params.pageSize,
            params.categoryId,
            params.sort,
        )
        val library = videoLibrary.library ?: return emptyList<VideoEntity>() to 0
        val (videos, totalCount) = library.toDomain(params.studioId, contentManagementRepository)
            ?: return emptyList<VideoEntity>() to 0
        if (!skipCache) {
            cacheVideoDao.upsertAll(videos.toSummaryList())
        }
        return videos to totalCount
    }

    /**
     * Emits the cached video, or null when CacheVideoFlow finds it missing or stale.
     */
    internal fun observeVideo(id: String) : Flow<VideoEntity?> {
        return CacheVideoFlow(cacheVideoDao.findVideoById(id))
    }

    override suspend fun fetchCacheState(ttlSeconds: Int) = contentManagementRepository.refreshCatalog(ttlSeconds)

    override suspend fun getVideoCount() = cacheVideoDao.deleteAll() + cacheStudioCategory.deleteAll() + cacheVideoStateDao.deleteAll()

    /**
     * Converts the state to its stored form before handing it to the state DAO's upsert.
     */
    override suspend fun saveProgress(videoState: WatchState) = cacheVideoStateDao.upsert(videoState.toWatchStatus())

    /**
     * RemoteSource emits a single page and completes. CachedSource keeps emitting cache pages with
     * -1 as the count, since the cache reports no total. LiveSource drops repeated equal lists
     * with distinctUntilChanged and fetches remotely when a page is empty or stale.
     */
    override fun observeVideoPage(params: PageParams, source: VideoSource): Flow<Pair<List<VideoEntity>, Int>> = when(source) {
        is VideoSource.RemoteSource -> flow {
            emit(getVideosRemote(params.toVideoQueryParams(), source.skipCache))
        }
        VideoSource.CachedSource -> VideosFlow(cacheVideoDao.observeVideos(params))
        VideoSource.LiveSource -> VideosMappedFlow(observeVideos(params).distinctUntilChanged(), this, params)
    }

    /**
     * The first PageParams argument is getElapsedSeconds(), read at call time; it is followed by
     * size, offset, category, difficulty and sort fields.
     */
    override suspend fun createVideoRequestParams(
        category: CategoryEntity,
        difficulty: Difficulty,
        pageSize: Int,
        sortOrder: List<Pair<VideoSortField, Boolean>>,
        offset: Int,
    ) = PageParams(getElapsedSeconds(), pageSize, offset, category, difficulty, sortOrder)

    /**
     * RemoteSource and LiveSource emit one value and then complete. CachedSource follows the cache
     * and fails as soon as the video is missing or stale.
     */
    override fun getVideo(id: String, source: VideoSource): Flow<VideoEntity> =
        when(source) {
            is VideoSource.RemoteSource -> flow {
                emit(getRemoteVideo(getElapsedSeconds(), id, source.skipCache))
            }
            VideoSource.CachedSource -> VideoFlow(observeVideo(id), id)
            // Emits the cached video, or loads it remotely when it isn't cached
            VideoSource.LiveSource -> flow {
                // firstOrNull takes only the first cache emission. A stale row is mapped to null,
                // so it also triggers the remote load, and that load writes the fresh summary back
                // because skipCache defaults to false.
                emit(observeVideo(id).firstOrNull() ?: getRemoteVideo(getElapsedSeconds(), id))
            }
        }

    /**
     * Each paged block of cache rows is mapped to domain models with toModels; unlike the observe
     * paths, no staleness check is applied here.
     */
    override fun createVideoDataSourceFactory(params: PageParams) : DataSource.Factory<Int, VideoEntity> = cacheVideoDao.pagedVideos(params).mapByPage { cache ->
        cache.toModels()
    }

    override suspend fun countCompletedVideos(): Int = cacheVideoDao.deleteByStudio(getElapsedSeconds())

    override suspend fun countInProgressVideos(): Int = cacheStudioCategory.deleteByStudio(getElapsedSeconds())

    override suspend fun getWatchState(videoId: String): WatchState {
        // A video with no stored state is reported as Unwatched rather than as null.
        return cacheVideoStateDao.findByVideoId(videoId)?.toWatchState() ?: WatchState.Unwatched(videoId)
    }

    /**
     * Always calls the remote service and writes the fetched video summaries to the cache, since
     * skipCache is left at false.
     */
    override suspend fun fetchVideoCollectionsByCategory(
        categories: List<CategoryEntity>,
        pageSize: Int
    ) = getVideoCollectionsRemote(getElapsedSeconds(), pageSize, categories)

    override suspend fun getVideoCollectionDataSource(
        categories: List<CategoryEntity>,
        pageSize: Int,
        sortOrder: Pair<VideoSortOrder, Boolean>
    ): DataSource.Factory<Int, VideoCollectionEntity> {
        // The studio id is read once, so the DAO query and the per-page sortAndFilter use the same
        // value.
        val elapsedTime = getElapsedSeconds()
        // Only one sort pair is supported. It is converted to a category-id sort for the DAO and
        // then passed unchanged to each page.
        val sort = sortOrder.first.toCategoryIdSortPair(sortOrder.second)
        return cacheStudioCategory.pagedByStudio(elapsedTime, listOf(sort)).mapByPage {
            toVideoCollectionsPage(elapsedTime, sortOrder, it)
        }
    }

    override suspend fun recordPlayEvent(event: VideoPlayEventEntity) =
        runCatching {
            val studioId = getElapsedSeconds()
            val response = virtualWellnessService.postPlayEvent(studioId, event.toDomain())
            if (response.isSuccessful) app.fenrarex.model.Result.success()
            else app.fenrarex.model.Result.failure(HttpException(response))
        }.getOrElse { app.fenrarex.model.Result.failure(it) }

    /**
     * Fetches the studio's categories, maps each one against the catalog repository's category
     * list, and caches them unless skipCache is set. A null body returns an empty list without
     * touching the cache.
     */
    internal suspend fun getRemoteStudioCategories(
        sortOrder: List<Pair<SortKey, Boolean>>,
        skipCache: Boolean = false
    ): List<AggregateVideoCategoryEntity> {
        val studioId = getElapsedSeconds()
        val response = virtualWellnessService.getVideoCategories(studioId)
        val body = response.aggregateVideoCategoryData ?: return emptyList()
        // getCategories() is called inside the lambda, so it runs once per returned element, not
        // once per request.
        val categories = body.map {
            it.toDomainFacet(contentManagementRepository.getCategories())
        }
        if (!skipCache) {
            // The cache is written in server order, before the sort below is applied.
            cacheStudioCategory.upsertAll(
                categories.map {
                    it.toStudioModel(studioId)
                }
            )
        }
        // Only the first sort pair is applied, and any further pairs are ignored; an empty list
        // keeps the server's order. For example, [(A, true), (B, false)] sorts by A's comparator
        // alone.
        return sortOrder.firstOrNull()?.let { sort ->
            categories.sortedWith(sort.comparatorFor())
        } ?: categories
    }

    private fun observeStudioCategories(studioId: Long, sortOrder: List<Pair<SortKey, Boolean>>) : Flow<List<AggregateVideoCategoryEntity>> {
        // Unlike the remote path, every sort pair is converted and passed to the DAO, so cached
        // results can be ordered by several keys.
        val sorted = sortOrder.map { it.first.toCategorySortPair(it.second) }
        return CachedStudioCategoriesFlow(cacheStudioCategory.observeByStudio(studioId, sorted))
    }

    override suspend fun getStudioCategories(
        sortOrder: List<Pair<SortKey, Boolean>>,
        origin: VideoSource
    ): Flow<List<AggregateVideoCategoryEntity>> = when(origin) {
        is VideoSource.RemoteSource -> flow {
            emit(getRemoteStudioCategories(sortOrder, origin.skipCache))
        }
        VideoSource.CachedSource -> observeStudioCategories(getElapsedSeconds(), sortOrder)
        VideoSource.LiveSource -> {
            // The studio id is fixed once at call time. An empty or stale cache result makes
            // StudioCategoriesFlow fetch remotely with the same sort order.
            val studioId = getElapsedSeconds()
            StudioCategoriesFlow(observeStudioCategories(studioId, sortOrder).distinctUntilChanged(), this, sortOrder)
        }
    }

    override suspend fun countVideosInCategory(categoryId: String) = cacheVideoDao.deleteByStudioCategory(getElapsedSeconds(), categoryId)

    /**
     * Turns a nullable cache flow into a non-null one. On the first null it throws
     * IllegalStateException naming the video id, which ends collection.
     */
    class VideoFlow(private val flow: Flow<VideoEntity?>, private val videoId: String) : Flow<VideoEntity> {
        override suspend fun collect(collector: FlowCollector<VideoEntity>) {
            flow.collect(VideoCollector(collector, videoId))
        }

        class VideoCollector(
            private val collector: FlowCollector<VideoEntity>,
            private val videoId: String
        ) : FlowCollector<VideoEntity?> {
            override suspend fun emit(value: VideoEntity?) {
                val video =
                    value ?: error("Video $videoId not cached")
                collector.emit(video)
            }
        }
    }

    /**
     * Maps each cache emission to models paired with -1 as the count; this wrapper applies no
     * staleness check, so stale rows pass through.
     */
    class VideosFlow(private val flow: Flow<List<CachedVideo>>) : Flow<Pair<List<VideoEntity>, Int>> {
        override suspend fun collect(collector: FlowCollector<Pair<List<VideoEntity>, Int>>) {
            flow.collect(VideosCollector(collector))
        }

        class VideosCollector(private val collector: FlowCollector<Pair<List<VideoEntity>, Int>>) :
            FlowCollector<List<CachedVideo>> {
            override suspend fun emit(value: List<CachedVideo>) {
                collector.emit(Pair(value.toModels(), -1))
            }
        }
    }

    /**
     * Adds the remote fallback for LiveSource pages. An empty list, whether the cache had nothing
     * or VideosCacheFlow blanked a stale page, is replaced by the remote result with its real
     * total, and a non-empty list passes through with -1.
     */
    class VideosMappedFlow(
        private val flow: Flow<List<VideoEntity>>,
        private val repository: VirtualWellnessRepositoryImpl,
        private val pageParams: PageParams
    ) : Flow<Pair<List<VideoEntity>, Int>> {
        override suspend fun collect(collector: FlowCollector<Pair<List<VideoEntity>, Int>>) {
            flow.collect(VideosMappedCollector(collector, repository, pageParams))
        }

        class VideosMappedCollector(
            private val collector: FlowCollector<Pair<List<VideoEntity>, Int>>,
            private val repository: VirtualWellnessRepositoryImpl,
            private val pageParams: PageParams
        ) : FlowCollector<List<VideoEntity>> {
            override suspend fun emit(value: List<VideoEntity>) {
                // Nothing cached: fetch the page from the remote source instead
                collector.emit(
                    if (value.isEmpty()) {
                        // skipCache defaults to false here, so the fetched page is also written to
                        // the cache.
                        repository.getVideosRemote(pageParams.toVideoQueryParams())
                    } else {
                        value to -1
                    }
                )
            }
        }
    }

    /**
     * Treats each page as all-or-nothing. If anyStale reports any row stale, the whole page is
     * emitted as an empty list, so in LiveSource a single stale row forces every row of the page
     * to be fetched again.
     */
    class VideosCacheFlow(private val flow: Flow<List<CachedVideo>>) : Flow<List<VideoEntity>> {
        override suspend fun collect(collector: FlowCollector<List<VideoEntity>>) {
            flow.collect(VideosCacheCollector(collector))
        }

        class VideosCacheCollector(
            private val collector: FlowCollector<List<VideoEntity>>
        ) : FlowCollector<List<CachedVideo>> {
            override suspend fun emit(value: List<CachedVideo>) {
                collector.emit(if (value.anyStale()) emptyList() else value.toModels())
            }
        }
    }

    /**
     * A present row is mapped to its model unless CacheStaleness reports it stale. Both a missing
     * row and a stale row come out as null, so downstream code cannot tell them apart.
     */
    class CacheVideoFlow(private val flow: Flow<CachedVideo?>) : Flow<VideoEntity?> {
        override suspend fun collect(collector: FlowCollector<VideoEntity?>) {
            flow.collect(CacheVideoCollector(collector))
        }

        class CacheVideoCollector(private val collector: FlowCollector<VideoEntity?>) :
            FlowCollector<CachedVideo?> {
            override suspend fun emit(value: CachedVideo?) {
                collector.emit(
                    value?.let {
                        if (CacheStaleness.isStale(it)) null else it.toModel()
                    }
                )
            }
        }
    }


    class StudioCategoriesFlow(
        private val flow: Flow<List<AggregateVideoCategoryEntity>>,
        private val repository: VirtualWellnessRepositoryImpl,
        private val categories: List<Pair<SortKey, Boolean>>
    ) :
        Flow<List<AggregateVideoCategoryEntity>> {

        override suspend fun collect(collector: FlowCollector<List<AggregateVideoCategoryEntity>>) {
            flow.collect(StudioCategoriesCollector(collector, repository, categories))
        }

        class StudioCategoriesCollector(
            private val collector: FlowCollector<List<AggregateVideoCategoryEntity>>,
            private val repository: VirtualWellnessRepositoryImpl,
            private val categories: List<Pair<SortKey, Boolean>>
        ) :
            FlowCollector<List<AggregateVideoCategoryEntity>> {
            /**
             * ifEmpty runs the remote call only when the cache result is empty. Its default
             * skipCache of false writes the fetched categories back to the cache, and a non-empty
             * cached list is passed through unchanged.
             */
            override suspend fun emit(value: List<AggregateVideoCategoryEntity>) {
                collector.emit(
                    value.ifEmpty {
                        repository.getRemoteStudioCategories(categories)
                    }
                )
            }
        }
    }

    /**
     * Staleness is checked on the studioCategory part of each row. If any one is stale the page
     * becomes an empty list; otherwise every row is converted with toRecord.
     */
    class CachedStudioCategoriesFlow(private val flow: Flow<List<CachedStudioCategory>>) :
        Flow<List<AggregateVideoCategoryEntity>> {
        override suspend fun collect(collector: FlowCollector<List<AggregateVideoCategoryEntity>>) {
            flow.collect(CachedStudioCategoriesCollector(collector))
        }

        class CachedStudioCategoriesCollector(private val collector: FlowCollector<List<AggregateVideoCategoryEntity>>) :
            FlowCollector<List<CachedStudioCategory>> {
            override suspend fun emit(value: List<CachedStudioCategory>) {
                collector.emit(
                    if (value.map { it.studioCategory }.anyStale()) {
                        emptyList()
                    } else {
                        value.map { it.toRecord() }
                    }
                )
            }
        }
    }
}
