/*
 * Holds two Koin definitions: one creates ValidateCredentials with no dependencies, and the other
 * supplies the SiteDataCache interface through an in-memory implementation.
 */
package app.di

import app.db.dao.InMemorySiteDataCache
import app.db.dao.SiteDataCache
import auth.login.ValidateCredentials
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object EmptyStateDefinition : (Scope, ParametersHolder) -> ValidateCredentials {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ValidateCredentials {
        return ValidateCredentials()
    }
}

/**
 * Internal, so only this module can reference it; each invocation returns a new
 * InMemorySiteDataCache typed as SiteDataCache.
 */
internal object SiteDataCacheDefinition : (Scope, ParametersHolder) -> SiteDataCache {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SiteDataCache =
        InMemorySiteDataCache()
}
