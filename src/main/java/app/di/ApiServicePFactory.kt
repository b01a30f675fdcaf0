/*
 * Builds the Retrofit StaffApi from the scope's Retrofit.Builder, the HttpUrl bound to restApi,
 * and the authenticated OkHttpClient.
 */
package app.di

import api.remote.StaffApi
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object ApiServicePFactory : Function2<Scope, ParametersHolder, StaffApi> {
    override fun invoke(scope: Scope, params: ParametersHolder): StaffApi {
        val builder = scope.get<Retrofit.Builder>()
        val client = scope.get<OkHttpClient>(okHttpAuthenticatedClient)
        // Same base URL as UserService, but calls carry the authenticated client instead of the
        // anonymous one.
        return builder.baseUrl(scope.get<HttpUrl>(restApi)).client(client).build().create(StaffApi::class.java)
    }
}
