/*
 * Creates the GymApi Retrofit service. The scope's Retrofit.Builder is given the HttpUrl qualified
 * by wapApiName as its base URL and the OkHttpClient qualified by okHttpNoTokenName, then built
 * and asked for the interface.
 */
package app.di

import app.appointments.GymApi
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object ScheduleServiceProvider : Function2<Scope, ParametersHolder, GymApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GymApi {
        val builder = scope.get<Retrofit.Builder>()
        val client: OkHttpClient = scope.get(okHttpNoTokenName)
        return builder
            .baseUrl(scope.get<HttpUrl>(wapApiName))
            .client(client)
            .build()
            .create(GymApi::class.java)
    }
}
