/*
 * Serves categories and difficulties from local DAOs, falling back to a remote reference-data
 * fetch when cached rows are missing or stale. Each getter first waits while a load is running,
 * then reads the cache. On a miss it calls the loader, which writes both lists into the DAOs and
 * returns the fetched data, so the caller answers from that data directly. The loading flag is
 * shared by the loader and the wait loop, while refreshCatalog uses neither and only requests a
 * nonce.
 */
package videoplayer.data

import app.api4.NonceParam
import app.api4.NonceResponse
import app.api4.VideoReferenceData
import app.dao.CategoryDao
import app.dao.DifficultyDao
import app.dao.anyStale
import logging.AppLog
import app.mapper3.toCountModel
import app.mapper3.toRatingModel
import app.mapping.toProgress
import app.mapping.toSummary
import app.remote.ContentManagementApiService
import app.fenrarex.model.CatalogRepository
import app.fenrarex.model.CategoryEntity
import app.fenrarex.model.Difficulty
import app.fenrarex.model.findCategoryById
import app.fenrarex.model.findById
import kotlinx.coroutines.delay
import video.mapper.toDomainMetadata
import video.mapper.toDomainStatus

/**
 * Repository implementation class for Content Management operations.
 *
 * Controls ContentManagementApi operations.
 */
class ContentManagementRepositoryImpl(
    private val remoteContentManagementApiService: ContentManagementApiService,
    private val cacheCategoryDao: CategoryDao,
    private val cacheDifficultyDao: DifficultyDao
): CatalogRepository {

    /** Prevent multiple refreshes inflight */
    @Volatile
    private var loading: Boolean = false

    /**
     * Fetches the reference data and stores its categories and difficulties in the database.
     * Returns null if a load is already running or the response has no data.
     */
    private suspend fun loadReferenceDataIntoDatabase(): VideoReferenceData? {
        // The check-and-set runs under the lock so only one caller starts a load; a concurrent
        // caller gets null instead of waiting.
        synchronized(this) {
            if (loading) return null
            loading = true
        }
        try {


        // Fetch latest reference data
        val referenceDataResponse = remoteContentManagementApiService.getReferenceData()
        // A response without data yields null, with the flag cleared before returning.
        val referenceData = referenceDataResponse.data ?: run {
            loading = false
            return null
        }


        // A null category or difficulty list is skipped, leaving the rows already cached for it
        // unchanged.
        referenceData.categories?.let { categories ->
            cacheCategoryDao.upsertAll(categories.map {
                category -> category.toDomainMetadata()
            }.map { it.toCountModel()
            })


        }
        referenceData.difficulties?.let { difficulties ->
            cacheDifficultyDao.upsertAll(difficulties.map {
                difficulty -> difficulty.toDomainStatus()
            }.map { it.toRatingModel()
            })


        }

        return referenceData
        } finally {
            // Clears the flag even when the fetch or an upsert throws, so callers polling in
            // waitForDatabaseLoaded are released.
            loading = false
        }
    }

    /** Block all access except the load function while reference data is loading into database */
    private suspend fun waitForDatabaseLoaded() {
        // Polls once per second, returns at once when no load is running, and has no timeout.
        while (loading) {
            AppLog.debug("Waiting for database to load...")
            delay(1000)
        }
    }

    override suspend fun getDifficulty(difficultyId: String): Difficulty? {
        waitForDatabaseLoaded()
        // A missing or stale cached row triggers a reload, and the id is looked up in the fetched
        // list rather than re-read from the database; if another load is already running the
        // loader returns null, and so does this call.
        return cacheDifficultyDao.findById(difficultyId)?.takeUnless { it.isStale() }?.toSummary()
            ?: loadReferenceDataIntoDatabase()?.difficulties?.map { it.toDomainStatus() } ?.findById(difficultyId)    }

    override suspend fun getCategory(categoryId: String): CategoryEntity? {
        waitForDatabaseLoaded()
        return cacheCategoryDao.findCategory(categoryId)?.takeUnless { it.isStale() }?.toProgress()
            ?: loadReferenceDataIntoDatabase()?.categories?.map { it.toDomainMetadata() }
                ?.findCategoryById(categoryId)

    }

    override suspend fun getCategories(): List<CategoryEntity> {
        waitForDatabaseLoaded()
        val db = cacheCategoryDao.allCategories()
        // One stale row discards the whole cached list, e.g. 10 rows with 1 stale give an empty
        // source and force a reload.
        val source = if (db.anyStale()) emptyList() else db


        // An empty cache also falls through to the loader; if that returns null the result is an
        // empty list.
        return  source.map { it.toProgress() }.takeIf { it.isNotEmpty() }
            ?: loadReferenceDataIntoDatabase()?.categories?.map { it.toDomainMetadata() }
            ?: emptyList()
    }

    /**
     * Only forwards the TTL to the remote nonce request; neither the cache nor the loading flag is
     * touched.
     */
    override suspend fun refreshCatalog(ttlSeconds: Int): NonceResponse =
        remoteContentManagementApiService.requestNonce(NonceParam(ttlSeconds))

    companion object {    }
}
