/*
 * Supplies an OkHttpClient built straight from the builder bound to okHttpBaseName, with no token
 * provider wrapped around it.
 */
package app.di

import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object HttpClientBinding : (Scope, ParametersHolder) -> OkHttpClient {
    override fun invoke(scope: Scope, parameters: ParametersHolder): OkHttpClient =
        scope.get<OkHttpClient.Builder>(qualifier = okHttpBaseName).build()
}
