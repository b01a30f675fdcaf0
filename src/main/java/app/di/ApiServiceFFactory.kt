/*
 * Builds the Retrofit RemoteUserApi from the scope's Retrofit.Builder, the HttpUrl bound to
 * connectApi, and the OkHttpClient bound to okHttpAuthenticatedClient.
 */
package app.di

import app.appointments.RemoteUserApi
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object ApiServiceFFactory : Function2<Scope, ParametersHolder, RemoteUserApi> {
    override fun invoke(scope: Scope, params: ParametersHolder): RemoteUserApi {
        val builder = scope.get<Retrofit.Builder>()
        val client = scope.get<OkHttpClient>(okHttpAuthenticatedClient)
        // Retrofit rejects a base URL whose path does not end in "/", so the connectApi binding
        // must keep that form.
        return builder.baseUrl(scope.get<HttpUrl>(connectApi)).client(client).build().create(RemoteUserApi::class.java)
    }
}
