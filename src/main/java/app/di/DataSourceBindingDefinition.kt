/*
 * Answers SiteRepository requests with a DorleTecConfigurationRepositoryImpl built from the
 * scope's SiteRemoteApi and SiteDataCache; scope.get throws if either type has no Koin definition.
 */
package app.di

import api.remote.SiteRemoteApi
import app.checkin.DorleTecConfigurationRepositoryImpl
import app.db.dao.SiteDataCache
import app.remote.SiteRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DataSourceBindingDefinition : (Scope, ParametersHolder) -> SiteRepository {
    override fun invoke(scope: Scope, params: ParametersHolder): SiteRepository =
        DorleTecConfigurationRepositoryImpl(scope.get<SiteRemoteApi>(), scope.get<SiteDataCache>())
}
