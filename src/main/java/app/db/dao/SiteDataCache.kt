/*
 * Declares suspending storage for three kinds of per-site data keyed by an integer site id: a
 * liability waiver, referral types and required fields.
 */
package app.db.dao

import app.model3.LiabilityWaiverEntity
import app.model3.ReferralType
import app.model3.DorleTecRequiredFieldsEntity

interface SiteDataCache {
    suspend fun putLiabilityWaiver(siteId: Int, item: LiabilityWaiverEntity): Unit
    suspend fun putReferralTypes(siteId: Int, items: List<ReferralType>): Unit
    suspend fun putRequiredFields(siteId: Int, item: DorleTecRequiredFieldsEntity): Unit

    /**
     * The getters are nullable so that a site with no stored entry can be reported as null.
     */
    suspend fun getLiabilityWaiver(siteId: Int): LiabilityWaiverEntity?
    suspend fun getRequiredFields(siteId: Int): DorleTecRequiredFieldsEntity?
    suspend fun getReferralTypes(siteId: Int): List<ReferralType>?
}
