/*
 * Holds two Koin definitions. One builds a SignInClient from three scope lookups. The other builds
 * GetUserLastName from the identity-token payload. Neither reads the parameters holder.
 */
package app.di

import com.google.gson.Gson
import book.interactor.SignInClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.auth.identity.GetIdentityTokenPayload
import profile.interactor.GetUserLastName

internal class ApiClientFactory : (Scope, ParametersHolder) -> SignInClient {
    /**
     * Only the third lookup names its type, Gson, explicitly; the other two take their types from
     * SignInClient's constructor parameters.
     */
    override fun invoke(
        scope: Scope, params: ParametersHolder,
    ): SignInClient = SignInClient(
        scope.get(),
        scope.get(),
        scope.get<Gson>(),
    )

    companion object {
        @JvmField
        val instance = ApiClientFactory()
    }
}

internal object UserLastNameDefinition : Function2<Scope, ParametersHolder, GetUserLastName> {
    override fun invoke(p1: Scope, p2: ParametersHolder): GetUserLastName = GetUserLastName(
        getIdentityPayload = p1.get<GetIdentityTokenPayload>()
    )
}
