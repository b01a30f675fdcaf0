/*
 * A suspend function object that turns one cache lookup of locations into a stream of location
 * entities written to the given collector. An available cached list is mapped element by element
 * with toRecord and emitted once. Otherwise the repository flow for param is used.
 */
package app.checkin

import app.cache.CachedWapLocation
import app.db.dao.CacheResult
import app.mapper.toRecord
import app.model3.WapLocationEntity
import app.search.FindWapLocationsParam
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

class LocationListFlatMapper(
    private val repository: LocationRepositoryImpl,
    private val param: FindWapLocationsParam,
) : suspend (FlowCollector<List<WapLocationEntity>>, CacheResult<List<CachedWapLocation>>) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<List<WapLocationEntity>>,
        cacheResult: CacheResult<List<CachedWapLocation>>,
    ) {
        val source: Flow<List<WapLocationEntity>> = if (cacheResult is CacheResult.Available) {
            flow {
                emit(cacheResult.result.map { it.toRecord() })
            }
        } else {
            repository.fetchLocationsListCache(param)
        }
        // emitAll suspends until source completes, so all its lists reach collector before invoke
        // returns.
        collector.emitAll(source)
    }
}
