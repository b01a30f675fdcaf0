/*
 * Binds CacheStore to a new CacheStoreImpl with no dependencies each time this definition runs.
 */
package app.di

import app.cache.CacheStore
import app.cache.impl.CacheStoreImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CacheFactory : Function2<Scope, ParametersHolder, CacheStore> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = CacheStoreImpl()
}
