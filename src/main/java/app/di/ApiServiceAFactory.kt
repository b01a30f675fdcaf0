/*
 * Builds the Retrofit UserService from the scope's Retrofit.Builder, the HttpUrl bound to restApi,
 * and the OkHttpClient bound to okHttpAnonymousClient.
 */
package app.di

import app.appointments.UserService
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object ApiServiceAFactory : Function2<Scope, ParametersHolder, UserService> {
    override fun invoke(scope: Scope, params: ParametersHolder): UserService {
        val builder = scope.get<Retrofit.Builder>()
        val client = scope.get<OkHttpClient>(okHttpAnonymousClient)
        // This is the only service factory here that uses the anonymous client; Retrofit rejects a
        // base URL not ending in "/".
        return builder.baseUrl(scope.get<HttpUrl>(restApi)).client(client).build().create(UserService::class.java)
    }
}
