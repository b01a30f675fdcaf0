/*
 * Serves three kinds of per-site data (liability waiver, required fields, referral types)
 * cache-first. Each getter returns the cached value for the site id if there is one; otherwise it
 * fetches from the remote API, stores the result, then returns it.
 */
package app.checkin

import api.remote.SiteRemoteApi
import app.db.dao.SiteDataCache
import app.remote.SiteRepository
import app.model3.LiabilityWaiverEntity
import app.model3.ReferralType
import app.model3.DorleTecRequiredFieldsEntity

/**
 * 🏗️  REPOSITORY IMPLEMENTATION
 *
 * Orchestrates data flow between remote and local sources.
 *
 * Strategy: Cache-first (check cache → if miss, fetch remote → update cache)
 */
class DorleTecConfigurationRepositoryImpl constructor(
    private val remote: SiteRemoteApi,
    private val cache: SiteDataCache,
) : SiteRepository {

    override suspend fun getSiteStatus(siteId: Int): LiabilityWaiverEntity {
        // A null from the cache counts as a miss.
        cache.getLiabilityWaiver(siteId)?.let { return it }
        val site = remote.getSite(siteId)
        // Storing before returning lets later calls for this siteId skip the remote. If the remote
        // call throws, nothing is cached.
        cache.putLiabilityWaiver(siteId, site)
        return site
    }

    override suspend fun getSiteConfig(siteId: Int): DorleTecRequiredFieldsEntity {
        cache.getRequiredFields(siteId)?.let { return it }
        val config = remote.getRequiredFields(siteId)
        cache.putRequiredFields(siteId, config)
        return config
    }

    override suspend fun getSiteLocations(siteId: Int): List<ReferralType> {
        cache.getReferralTypes(siteId)?.let { return it }
        // This fetches referral types, not locations, under the same cache-miss rule.
        val locations = remote.getClientReferralTypes(siteId)
        cache.putReferralTypes(siteId, locations)
        return locations
    }
}
