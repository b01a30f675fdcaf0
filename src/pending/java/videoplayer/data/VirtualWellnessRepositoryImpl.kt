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

class VirtualWellnessRepositoryImpl {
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
                        repository.getRemoteVideosOf(pageParams.toVideoQueryParams())
                    } else {
                        value to -1
                    }
                )
            }
        }
    }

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
        private val categories: List<String>
    ) :
        Flow<List<AggregateVideoCategoryEntity>> {

        override suspend fun collect(collector: FlowCollector<List<AggregateVideoCategoryEntity>>) {
            flow.collect(StudioCategoriesCollector(collector, repository, categories))
        }

        class StudioCategoriesCollector(
            private val collector: FlowCollector<List<AggregateVideoCategoryEntity>>,
            private val repository: VirtualWellnessRepositoryImpl,
            private val categories: List<String>
        ) :
            FlowCollector<List<AggregateVideoCategoryEntity>> {
            override suspend fun emit(value: List<AggregateVideoCategoryEntity>) {
                collector.emit(
                    value.ifEmpty {
                        repository.getRemoteStudioCategories(categories)
                    }
                )
            }
        }
    }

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
