/*
 * Creates the UserApi Retrofit service. The scope's Retrofit.Builder is given the HttpUrl
 * qualified by userGatewayName as its base URL and the OkHttpClient qualified by
 * okHttpNoTokenName, then built and asked for the interface.
 */
package app.di

import app.appointments.UserApi
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object SecureRetrofitServiceProvider : Function2<Scope, ParametersHolder, UserApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): UserApi {
        val builder = scope.get<Retrofit.Builder>()
        val client: OkHttpClient = scope.get(okHttpNoTokenName)
        return builder
            .baseUrl(scope.get<HttpUrl>(userGatewayName))
            .client(client)
            .build()
            .create(UserApi::class.java)
    }
}
