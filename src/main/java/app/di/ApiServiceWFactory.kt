/*
 * Builds the Retrofit VisitClassesApi from the scope's Retrofit.Builder, the HttpUrl bound to
 * restApi, and the OkHttpClient bound to okHttpAuthenticatedClient.
 */
package app.di

import app.appointments.VisitClassesApi
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object ApiServiceWFactory : Function2<Scope, ParametersHolder, VisitClassesApi> {
    override fun invoke(scope: Scope, params: ParametersHolder): VisitClassesApi {
        val builder = scope.get<Retrofit.Builder>()
        val client = scope.get<OkHttpClient>(okHttpAuthenticatedClient)
        // If any of the three bindings is missing, Koin throws here when the definition is first
        // resolved.
        return builder.baseUrl(scope.get<HttpUrl>(restApi)).client(client).build().create(VisitClassesApi::class.java)
    }
}
