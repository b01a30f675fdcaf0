/*
 * Builds the Retrofit MetricsApi from the scope's Retrofit.Builder, the HttpUrl bound to
 * fitmetrixApi, and the authenticated OkHttpClient.
 */
package app.di

import app.api.profile.MetricsApi
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object ApiServiceD6Factory : Function2<Scope, ParametersHolder, MetricsApi> {
    override fun invoke(scope: Scope, params: ParametersHolder): MetricsApi {
        val builder = scope.get<Retrofit.Builder>()
        val client = scope.get<OkHttpClient>(okHttpAuthenticatedClient)
        // build() throws if the base URL is missing, and create() needs MetricsApi to be an
        // interface.
        return builder.baseUrl(scope.get<HttpUrl>(fitmetrixApi)).client(client).build().create(MetricsApi::class.java)
    }
}
