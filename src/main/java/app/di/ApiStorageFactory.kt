/*
 * Supplies GetIdentityTokenPayload to Koin, passing it the dependency registered under
 * userStorageName and the shared Gson, and ignoring the ParametersHolder.
 */
package app.di

import app.auth.identity.GetIdentityTokenPayload
import com.google.gson.Gson
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ApiStorageFactory :
        Function2<Scope, ParametersHolder, GetIdentityTokenPayload> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = GetIdentityTokenPayload(
            scope.get(userStorageName), scope.get<Gson>())
}
