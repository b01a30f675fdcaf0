/*
 * Builds GetAllowCreateSubscriberClientProfileSetting for Koin from two values in the scope, site
 * settings and gym info, without reading the parameters.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import profile.interactor.GetAllowCreateSubscriberClientProfileSetting

internal object AuthHandlerDefinition : (Scope, ParametersHolder) -> GetAllowCreateSubscriberClientProfileSetting {
    /**
     * Each scope.get() resolves by the declared type of its named argument, so a missing
     * registration fails when the object is created.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): GetAllowCreateSubscriberClientProfileSetting =
        GetAllowCreateSubscriberClientProfileSetting(
            getSiteSettings = scope.get(),
            getGymInfo = scope.get(),
        )
}
