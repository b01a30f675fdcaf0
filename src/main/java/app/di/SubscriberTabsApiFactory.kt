/*
 * Builds the SubscriberTabsApi Retrofit service from the shared Retrofit builder, the anonymous
 * OkHttp client and the restApi base URL. Koin calls it with the scope when the API is requested.
 */
package app.di

import app.appointments.SubscriberTabsApi
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

// The schedule tabs of a site, from the same REST API as its settings.
internal object SubscriberTabsApiFactory : Function2<Scope, ParametersHolder, SubscriberTabsApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SubscriberTabsApi {
        val builder = scope.get<Retrofit.Builder>()
        // Requests are sent through the anonymous client, not the authenticated one.
        val client: OkHttpClient = scope.get(okHttpAnonymousClient)
        return builder
            .baseUrl(scope.get<HttpUrl>(restApi))
            .client(client)
            .build()
            .create(SubscriberTabsApi::class.java)
    }
}
