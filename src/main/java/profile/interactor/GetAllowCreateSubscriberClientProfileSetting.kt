/*
 * Combines the site settings with the selected gym's contact phone into one result that says
 * whether new clients may create accounts. It is offered as a flow that rebuilds the result on
 * each settings emission, or as a one-shot suspending call, and both use buildResult.
 */
package profile.interactor

import app.model3.FlowUseCase
import app.sitesettings.GetSiteSettingsParam
import settings.SiteSettings
import feature.location.interactor.GetSelectedGymInfo
import feature.location.interactor.GetSiteSettings
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import dorletec.AllowCreateSubscriberClientProfileResult
import text.util.formatPhoneNumber

/**
 * Provides whether new clients may create accounts at the site, together with the gym's
 * contact phone number, both raw and formatted for the site's country.
 */
class GetAllowCreateSubscriberClientProfileSetting(
    private val getSiteSettings: GetSiteSettings,
    private val getGymInfo: GetSelectedGymInfo,
) : FlowUseCase<GetSiteSettingsParam, AllowCreateSubscriberClientProfileResult> {
    override operator fun invoke(
        param: GetSiteSettingsParam?,
    ): Flow<AllowCreateSubscriberClientProfileResult> = getSiteSettings(param)
        .map {
            buildResult(it)
        }

    /**
     * Refers to [invoke]
     */
    suspend fun asSuspending(param: GetSiteSettingsParam? = null): AllowCreateSubscriberClientProfileResult {
        val siteSettingsData = getSiteSettings.asSuspending(param)
        return buildResult(siteSettingsData)
    }

    private suspend fun buildResult(
        settings: SiteSettings,
    ): AllowCreateSubscriberClientProfileResult {
        // The gym info is read again each time a result is built, but a gym change alone does not
        // cause a new emission from invoke.
        val phoneNumber = getGymInfo.getSelectedGymInfo().contactInfo.phone

        // One phone string fills both fields, and only the display field is formatted using the
        // site's country code.
        return AllowCreateSubscriberClientProfileResult(
            allowCreateSubscriberClientProfile = settings.allowNewClientsToCreateAccounts,
            rawPhoneNumber = phoneNumber,
            displayPhoneNumber = phoneNumber.formatPhoneNumber(settings.locationCountryCode),
        )
    }
}
