package profile.interactor

import app.model3.ReferralType
import app.model3.DorleTecRequiredFieldsEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

/**
 * Task to fetch referral options.
 * @property owner The parent instance.
 * @property requiredFields Deferred required profile fields.
 */
class FetchReferralOptionsTask(
    private val owner: GetEditSubscriberClientProfileView,
    private val requiredFields: Deferred<DorleTecRequiredFieldsEntity>,
) : suspend (CoroutineScope) -> List<ReferralType> {
    override suspend fun invoke(scope: CoroutineScope): List<ReferralType> {
        val fields = requiredFields.await()
        return owner.loadReferralOptions(fields)
    }
}
