/*
 * Three suspending lookups keyed by an Int site id. They return a liability waiver entity, a
 * required-fields entity and a list of referral types.
 */
package app.remote

import app.model3.LiabilityWaiverEntity
import app.model3.ReferralType
import app.model3.DorleTecRequiredFieldsEntity

interface SiteRepository {
    suspend fun getSiteStatus(siteId: Int): LiabilityWaiverEntity

    suspend fun getSiteConfig(siteId: Int): DorleTecRequiredFieldsEntity

    suspend fun getSiteLocations(siteId: Int): List<ReferralType>
}
