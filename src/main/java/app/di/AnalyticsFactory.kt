/*
 * Builds an AddressRepository for Koin by resolving its three constructor arguments from the
 * scope, each typed by its constructor parameter; the parameters holder is never read.
 */
package app.di

import renmelix.interactor.AddressRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class AnalyticsFactory : (Scope, ParametersHolder) -> AddressRepository {
    override fun invoke(
        scope: Scope, params: ParametersHolder,
    ): AddressRepository = AddressRepository(
        scope.get(),
        scope.get(),
        scope.get(),
    )

    companion object {
        @JvmField
        val instance = AnalyticsFactory()
    }
}
