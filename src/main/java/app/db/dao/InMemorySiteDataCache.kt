/*
 * Implements the site data cache with three maps keyed by site id, one for each kind of data. Each
 * put replaces that site's entry, and each get returns null when nothing has been stored for the
 * site.
 */
package app.db.dao

import app.model3.LiabilityWaiverEntity
import app.model3.ReferralType
import app.model3.DorleTecRequiredFieldsEntity

/**
 * The maps can be passed in, so a caller may pre-fill or share them. The class adds no locking of
 * its own.
 */
class InMemorySiteDataCache(
    private val referralTypeMap: MutableMap<Int, List<ReferralType>> = mutableMapOf(),
    private val requiredFieldsMap: MutableMap<Int, DorleTecRequiredFieldsEntity> = mutableMapOf(),
    private val liabilityWaiverMap: MutableMap<Int, LiabilityWaiverEntity> = mutableMapOf()
) : SiteDataCache {
    override suspend fun getLiabilityWaiver(siteId: Int): LiabilityWaiverEntity? {
        return liabilityWaiverMap[siteId]
    }

    override suspend fun getReferralTypes(siteId: Int): List<ReferralType>? {
        return referralTypeMap[siteId]
    }

    override suspend fun getRequiredFields(siteId: Int): DorleTecRequiredFieldsEntity? {
        return requiredFieldsMap[siteId]
    }

    override suspend fun putLiabilityWaiver(siteId: Int, item: LiabilityWaiverEntity) {
        liabilityWaiverMap[siteId] = item
    }

    override suspend fun putReferralTypes(siteId: Int, items: List<ReferralType>) {
        // A second put for the same site overwrites the earlier list; lists are not merged.
        referralTypeMap[siteId] = items
    }

    override suspend fun putRequiredFields(siteId: Int, item: DorleTecRequiredFieldsEntity) {
        requiredFieldsMap[siteId] = item
    }
}
