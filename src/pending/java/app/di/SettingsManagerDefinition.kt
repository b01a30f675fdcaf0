package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import profile.interactor.GetEditSubscriberClientProfileView

internal object SettingsManagerDefinition : (Scope, ParametersHolder) -> GetEditSubscriberClientProfileView {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetEditSubscriberClientProfileView =
        GetEditSubscriberClientProfileView(
            getSelectedSubscriberClientProfile = scope.get(),
            getRequiredDorleTecFields = scope.get(),
            getWorldRegions = scope.get(),
            getRegionsForSelection = scope.get(),
            userIdentityInfoFlow = scope.get(),
            getLiabilityWaiver = scope.get(),
            gymSettingsFlow = scope.get(),
            getUserRegion = scope.get(),
            genderOptionsInteractor = scope.get(),
            getReferralTypes = scope.get(),
            getPendingProfileUpdate = scope.get(),
            getAllowCreateSubscriberClientProfileSetting = scope.get(),
        )
}
