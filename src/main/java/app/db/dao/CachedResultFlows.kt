package app.db.dao

import app.dao.Expirable
import app.cache.hasExpired
import app.cache.isExpired
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

fun <T : Expirable> T?.asCachedResult(): CacheResult<T> =
    when {
        this == null -> CacheResult.Missing
        isExpired() -> CacheResult.Expired
        else -> CacheResult.Available(this)
    }

fun <T : Expirable> List<T>?.asCachedResultList(): CacheResult<List<T>> =
    when {
        this == null -> CacheResult.Missing
        isEmpty() -> CacheResult.Missing
        hasExpired -> CacheResult.Expired
        else -> CacheResult.Available(this)
    }

fun <T : Expirable> Flow<T>.asCachedResultFlow(): Flow<CacheResult<T>> =
    map { it.asCachedResult() }

fun <T : Expirable> Flow<List<T>>.asCachedResultListFlow(): Flow<CacheResult<List<T>>> =
    map { it.asCachedResultList() }
