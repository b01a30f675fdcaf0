/*
 * Resolves a staff member from a local DAO cache or a remote API, chosen by the FetchSource the
 * caller passes. Cache lookups sort rows into missing, expired or available. Network lookups take
 * the first remote match and, unless told to skip, write it back to the cache under the site id.
 * With no source, a usable cached row wins and anything else falls through to the network.
 */
package app.checkin

import api.remote.StaffApi
import app.cache.CachedStaff
import app.cache.isExpired
import app.db.dao.CacheResult
import app.db.dao.StaffDao
import app.mapper.toStaff
import app.mapper2.toStaffMember
import app.mapping3.toClient
import app.model3.StaffEntity
import app.remote.FetchSource
import app.remote.StaffRepository
import errors.NotFoundException
import errors2.AppException

class StaffRepositoryImpl(
    private val remoteStaffService: StaffApi,
    private val cacheStaffService: StaffDao
) : StaffRepository{

    private suspend fun getStaffFromCache(
        staffId: Long,
        siteId: String
    ): CacheResult<CachedStaff> {
        val staff = cacheStaffService.getStaffById(staffId, siteId)
        return when {
            // Expired rows are reported apart from available ones, so the null-source path
            // refetches them instead of serving stale data.
            staff == null -> CacheResult.Missing
            staff.isExpired() -> CacheResult.Expired
            else -> CacheResult.Available(staff)
        }
    }

    private suspend fun getStaffFromNetwork(
        staffId: Long,
        siteId: String,
        skipCache: Boolean = false
    ): StaffEntity {
        val remoteStaff = remoteStaffService.getStaff(listOf(staffId), siteId)
        // An empty remote result raises NotFoundException, and when several come back only the
        // first is used.
        if (remoteStaff.isEmpty()) {
            throw NotFoundException("Staff not found in remote")
        }
        val staff = remoteStaff.first().toStaffMember()
        if (!skipCache) {
            cacheStaffService.upsert(staff.toClient(siteId))
        }
        return staff
    }
    override suspend fun getStaff(staffId: Long, siteId: String, source: FetchSource?): StaffEntity{
        return when (source) {
            FetchSource.LocalOnlySource -> {
                // Local-only never touches the network: a missing or expired row throws
                // AppException.
                when (val availableStaff = getStaffFromCache(staffId, siteId)) {
                    is CacheResult.Available<CachedStaff> -> availableStaff.result.toStaff()
                    else -> throw AppException("Staff not found in cache")
                }
            }
            is FetchSource.NetworkOnlySource -> {
                getStaffFromNetwork(staffId, siteId)
            }
            is FetchSource.CachedSource -> {
                getStaffFromNetwork(staffId, siteId, source.skipCaching)
            }
            // No source given: serve from the cache, falling back to the network
            null -> {
                when (val cachedStaff = getStaffFromCache(staffId, siteId)) {
                    is CacheResult.Available<CachedStaff> -> cachedStaff.result.toStaff()
                    else -> getStaffFromNetwork(staffId, siteId)
                }
            }
        }
    }
}
