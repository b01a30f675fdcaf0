package api.remote

import app.model3.DorleTecRequiredFieldsEntity
import app.model3.LiabilityWaiverEntity
import app.model3.ReferralType

/** Site configuration of the studio's API: liability waiver, required client fields and referral types. */
interface SiteRemoteApi {
    suspend fun getSite(siteId: Int): LiabilityWaiverEntity

    suspend fun getRequiredFields(siteId: Int): DorleTecRequiredFieldsEntity

    suspend fun getClientReferralTypes(siteId: Int): List<ReferralType>
}
