/*
 * Builds the Retrofit SubscriberApi from the scope's Retrofit.Builder, the HttpUrl bound to
 * gateway, and the authenticated OkHttpClient.
 */
package app.di

import app.appointments.SubscriberApi
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object ApiServiceSFactory : Function2<Scope, ParametersHolder, SubscriberApi> {
    override fun invoke(scope: Scope, params: ParametersHolder): SubscriberApi {
        val builder = scope.get<Retrofit.Builder>()
        val client = scope.get<OkHttpClient>(okHttpAuthenticatedClient)
        // create() returns a proxy whose methods issue requests through the client set just before
        // build().
        return builder.baseUrl(scope.get<HttpUrl>(gateway)).client(client).build().create(SubscriberApi::class.java)
    }
}
