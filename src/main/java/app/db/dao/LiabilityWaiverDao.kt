/*
 * Room access object for cached waiver agreement states, offering only the inherited base
 * operations.
 */
package app.db.dao

import app.cache.CachedLiabilityWaiverAgreementState
import androidx.room.Dao

@Dao
abstract class LiabilityWaiverDao : BaseDao<CachedLiabilityWaiverAgreementState>() {

    private val tableName = "liability_waiver_agreement_state"

    companion object
}
