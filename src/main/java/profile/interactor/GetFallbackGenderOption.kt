package profile.interactor

import app.model3.AsyncFunction
import app.model3.GenderOptionEntity
import feature.location.interactor.GetSelectedLocationSubscriberId

/**
  Returns a gender option built from the params, with the selected location's subscriber id as club id.
 */
class GetFallbackGenderOption(
    private val subscriberId: GetSelectedLocationSubscriberId
) : AsyncFunction<GenderOptionParams, GenderOptionEntity> {

    override suspend fun invoke(param: GenderOptionParams?): GenderOptionEntity {
        val genderOption = param ?: GenderOptionParams()
        val clubId = subscriberId.getSubscriberId().toInt()
        return GenderOptionEntity(
            id = genderOption.id,
            siteId = clubId,
            name = genderOption.name,
            isActive = genderOption.isActive,
            isSystem = genderOption.isSystem
        )
    }
}
