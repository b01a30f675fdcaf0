/*
 * Builds AddClientToWaitlist for Koin, resolving two constructor arguments from the scope by
 * inferred type, and ignores the parameters holder.
 */
package app.di

import book.interactor.AddClientToWaitlist
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class LocalFactory : (Scope, ParametersHolder) -> AddClientToWaitlist {
    override fun invoke(
        scope: Scope, params: ParametersHolder,
    ): AddClientToWaitlist = AddClientToWaitlist(
        scope.get(),
        scope.get(),
    )

    companion object {
        @JvmField
        val instance = LocalFactory()
    }
}
