/*
 * Creates the WorldRegionApi Retrofit service. The Retrofit.Builder from the scope is given the
 * HttpUrl qualified by connectApi as its base URL and the OkHttpClient qualified by
 * okHttpNoTokenName, then built and asked for the interface.
 */
package app.di

import app.appointments.WorldRegionApi
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object AuthServiceProvider : Function2<Scope, ParametersHolder, WorldRegionApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): WorldRegionApi {
        val builder = scope.get<Retrofit.Builder>()
        val client: OkHttpClient = scope.get(okHttpNoTokenName)
        return builder
            .baseUrl(scope.get<HttpUrl>(connectApi))
            .client(client)
            .build()
            .create(WorldRegionApi::class.java)
    }
}
