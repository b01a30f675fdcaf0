/*
 * Creates the SiteSettingsApi Retrofit service. The scope's Retrofit.Builder gets the HttpUrl
 * qualified by restApi as its base URL and the OkHttpClient qualified by okHttpAnonymousClient
 * before it is built and asked for the interface.
 */
package app.di

import app.appointments.SiteSettingsApi
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object ReportServiceProvider : Function2<Scope, ParametersHolder, SiteSettingsApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SiteSettingsApi {
        val builder = scope.get<Retrofit.Builder>()
        val client: OkHttpClient = scope.get(okHttpAnonymousClient)
        return builder
            .baseUrl(scope.get<HttpUrl>(restApi))
            .client(client)
            .build()
            .create(SiteSettingsApi::class.java)
    }
}
