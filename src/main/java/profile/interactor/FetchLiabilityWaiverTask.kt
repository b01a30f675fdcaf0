package profile.interactor

import app.model3.LiabilityWaiverEntity
import kotlinx.coroutines.CoroutineScope

/**
 * Task to fetch the liability waiver.
 * @property owner The parent instance.
 */
class FetchLiabilityWaiverTask(
    private val owner: GetEditSubscriberClientProfileView,
) : suspend (CoroutineScope) -> LiabilityWaiverEntity {
    override suspend fun invoke(scope: CoroutineScope): LiabilityWaiverEntity {
        return owner.getLiabilityWaiver.invoke()
    }
}
