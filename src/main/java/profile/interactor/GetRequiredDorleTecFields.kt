/*
 * Loads the required-field configuration for the site of the currently selected location, using
 * that location's subscriber id, converted to Int, as the site id.
 */
package profile.interactor

import feature.location.interactor.GetSelectedLocationSubscriberId
import app.remote.SiteRepository
import app.model3.AsyncFunction
import app.model3.DorleTecRequiredFieldsEntity

class GetRequiredDorleTecFields(
    private val getSubscriberId: GetSelectedLocationSubscriberId,
    private val dorleTecConfigurationRepository: SiteRepository,
): AsyncFunction<Unit, DorleTecRequiredFieldsEntity> {
    override suspend fun invoke(param: Unit?): DorleTecRequiredFieldsEntity {
        val siteId = getSubscriberId.getSubscriberId().toInt()
        return dorleTecConfigurationRepository.getSiteConfig(siteId)
    }
}
