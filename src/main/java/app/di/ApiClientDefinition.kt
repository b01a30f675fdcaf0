package app.di

import api.remote.SiteRemoteApi
import api.remote.SiteRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ApiClientDefinition : (Scope, ParametersHolder) -> SiteRemoteApi {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SiteRemoteApi =
        SiteRepository(
            siteDataCache = scope.get()
        )
}
