package profile.interactor

import app.locale.orDefault
import app.logout.GetUserRegionParam
import app.mapper.findByCode
import app.mapper.findByLocale
import app.model.entity.UserRegion
import app.model3.AsyncFunction
import app.remote.RegionRepository
import app.search.FindCountriesParam
import app.search.FindProvincesParam
import dorletec.ProfileLookupResult

class GetUserRegion(
    private val worldRegionsRepository: RegionRepository,
    private val getSelectedSubscriberClientProfile: GetSelectedSubscriberClientProfile,
    private val getRequiredDorleTecFields: GetRequiredDorleTecFields
) : AsyncFunction<GetUserRegionParam?, UserRegion> {

    /*
     The country is looked up by the subscriber client profile's country code in the world regions countries list,
     falling back to a lookup by locale when it is not found.

     The state is looked up by code in the country's provinces only when the profile has a non-blank state
     and the state field is required; otherwise only the country is returned.
    */
    override suspend operator fun invoke(param: GetUserRegionParam?): UserRegion {
        requireNotNull(param) { "Missing GetUserRegionParam" }
        val locale = param.locale.orDefault()

        val subscriberClientProfile = param.subscriberClientProfile
            ?: (getSelectedSubscriberClientProfile() as? ProfileLookupResult.Available)?.profile?.subscriberClientProfile

        val countries = worldRegionsRepository.getCountriesSuspend(FindCountriesParam())
        val country = countries.findByCode(subscriberClientProfile?.countryCode)
            ?: countries.findByLocale(locale)

        val stateCode = subscriberClientProfile?.state

        if (stateCode.isNullOrBlank()) {
            return UserRegion(country = country, province = null)
        }

        return when (getRequiredDorleTecFields().state) {
            true -> {
                val provinces = worldRegionsRepository.getProvincesSuspend(FindProvincesParam(country))
                UserRegion(country = country, province = provinces?.findByCode(stateCode))
            }

            false -> UserRegion(country = country, province = null)
        }
    }
}
