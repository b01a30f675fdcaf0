package app.di

import app.db.dao.InMemorySiteDataCache
import app.db.dao.SiteDataCache
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EmptyStateDefinition : (Scope, ParametersHolder) -> SiteDataCache {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SiteDataCache =
        InMemorySiteDataCache()
}
