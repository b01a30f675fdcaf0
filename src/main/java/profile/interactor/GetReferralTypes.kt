/*
 * Returns referral types for the selected location's site when the referred-by field is required,
 * and an empty list otherwise.
 */
package profile.interactor

import app.model3.AsyncFunction
import app.model3.ReferralType
import app.remote.SiteRepository
import feature.location.interactor.GetSelectedLocation

class GetReferralTypes(
    private val getSelectedLocation: GetSelectedLocation,
    private val repository: SiteRepository,
    private val getRequiredFields: GetRequiredDorleTecFields,
) : AsyncFunction<Unit, List<ReferralType>> {
    override suspend operator fun invoke(param: Unit?): List<ReferralType> =
        if (getRequiredFields().referredBy) {
            // The selected location is awaited through its suspending form, and its site id is
            // converted to Int for the repository lookup.
            repository.getSiteLocations(getSelectedLocation.asSuspending().siteId.toInt())
        } else {
            emptyList()
        }
}
