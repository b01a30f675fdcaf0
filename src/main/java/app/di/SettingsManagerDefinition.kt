/*
 * Assembles GetEditSubscriberClientProfileView from twelve lookups in the Koin scope. These cover
 * profile data, required fields, countries, provinces, identity info, the waiver, gym settings,
 * region, genders, referral types, pending updates and the allow-create setting.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import profile.interactor.GetEditSubscriberClientProfileView

internal object SettingsManagerDefinition : (Scope, ParametersHolder) -> GetEditSubscriberClientProfileView {
    /**
     * GetUserRegion can be supplied by SyncUseCaseDefinition and
     * GetAllowCreateSubscriberClientProfileSetting by AuthHandlerDefinition. Whichever definitions
     * are registered for those types must build before this one can.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetEditSubscriberClientProfileView =
        GetEditSubscriberClientProfileView(
            getSelectedSubscriberClientProfile = scope.get(),
            getRequiredFields = scope.get(),
            getCountries = scope.get(),
            getProvinces = scope.get(),
            getSelectedUserIdentityInfo = scope.get(),
            getLiabilityWaiver = scope.get(),
            getGymSettings = scope.get(),
            getUserRegion = scope.get(),
            getGenderOptions = scope.get(),
            getReferralTypes = scope.get(),
            getPendingSubscriberClientProfileUpdate = scope.get(),
            getAllowCreateSubscriberClientProfileSetting = scope.get(),
        )
}
