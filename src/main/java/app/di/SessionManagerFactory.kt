/*
 * Creates PurgePasses with a cached-passes repository and a dispatcher provider, both taken from
 * the Koin scope.
 */
package app.di

import app.autocomplete.DispatcherProvider
import app.db.dao.PassDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import profile.interactor.PurgePasses

internal object SessionManagerFactory : Function2<Scope, ParametersHolder, PurgePasses> {
    override fun invoke(p1: Scope, p2: ParametersHolder): PurgePasses = PurgePasses(
        cachedPassesRepository = p1.get(),
        dispatchers = p1.get<DispatcherProvider>()
    )
}
