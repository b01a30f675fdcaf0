/*
 * Builds GetSiteSettings from three dependencies that Koin resolves by their inferred parameter
 * types, with no qualifiers, and ignores the parameters.
 */
package app.di

import feature.location.interactor.GetSiteSettings
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SessionRepositoryFactory :
        Function2<Scope, ParametersHolder, GetSiteSettings> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
            GetSiteSettings(scope.get(), scope.get(), scope.get())
}
