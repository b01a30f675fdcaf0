/*
 * Fetches the site status entity for the currently selected location: it reads the selected
 * location's subscriber id, converts it to Int and asks the site repository for that site.
 */
package profile.interactor

import app.model3.AsyncFunction
import app.model3.LiabilityWaiverEntity
import app.remote.SiteRepository
import feature.location.interactor.GetSelectedLocationSubscriberId

/**
 * Get liability waiver
 */
class GetLiabilityWaiver(
    private val selectedLocationSubscriberId: GetSelectedLocationSubscriberId,
    private val dorleTecConfigurationRepository: SiteRepository,
) : AsyncFunction<Unit, LiabilityWaiverEntity> {

    /**
     * The parameter is ignored, so the result depends only on which location is selected.
     */
    override suspend fun invoke(param: Unit?): LiabilityWaiverEntity {
        val siteId = selectedLocationSubscriberId.getSubscriberId()
        return dorleTecConfigurationRepository.getSiteStatus(
            siteId.toInt(),
        )
    }
}
