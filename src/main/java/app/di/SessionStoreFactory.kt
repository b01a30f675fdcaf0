/*
 * Holds two Koin definitions. GetClassDetails is built from one inferred scope lookup, and
 * IdentityEmailProvider is built from the identity-token payload.
 */
package app.di

import book.interactor.GetClassDetails
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.auth.identity.GetIdentityTokenPayload
import app.auth.identity.IdentityEmailProvider

internal class SessionStoreFactory : (Scope, ParametersHolder) -> GetClassDetails {
    override fun invoke(
        scope: Scope, params: ParametersHolder,
    ): GetClassDetails = GetClassDetails(scope.get())

    companion object {
        @JvmField
        val instance = SessionStoreFactory()
    }
}

internal object IdentityEmailProviderDefinition : Function2<Scope, ParametersHolder, IdentityEmailProvider> {
    /**
     * The return type is inferred from the constructor call, so it stays IdentityEmailProvider, as
     * the Function2 type requires.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
            IdentityEmailProvider(scope.get<GetIdentityTokenPayload>())
}
