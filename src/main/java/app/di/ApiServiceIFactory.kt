/*
 * Builds the Retrofit VisitsApi from the scope's Retrofit.Builder, the HttpUrl bound to gateway,
 * and the authenticated OkHttpClient.
 */
package app.di

import app.appointments.VisitsApi
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object ApiServiceIFactory : Function2<Scope, ParametersHolder, VisitsApi> {
    override fun invoke(scope: Scope, params: ParametersHolder): VisitsApi {
        val builder = scope.get<Retrofit.Builder>()
        val client = scope.get<OkHttpClient>(okHttpAuthenticatedClient)
        // SubscriberApi is built the same way against gateway, so both services share one host and
        // client setup.
        return builder.baseUrl(scope.get<HttpUrl>(gateway)).client(client).build().create(VisitsApi::class.java)
    }
}
