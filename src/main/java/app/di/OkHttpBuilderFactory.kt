/*
 * Supplies an OkHttpClient.Builder from okHttpBuilderWithInterceptors, given the ConnectionState
 * resolved from the scope.
 */
package app.di

import app.remote.ConnectionState
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OkHttpBuilderFactory : Function2<Scope, ParametersHolder, OkHttpClient.Builder> {
    override fun invoke(scope: Scope, params: ParametersHolder): OkHttpClient.Builder = okHttpBuilderWithInterceptors(scope.get<ConnectionState>())
}
