/*
 * Builds a Retrofit instance that uses Moshi for bodies and sends requests through the caller's
 * OkHttp client.
 */
package app.api2

import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import retrofit2.Retrofit

internal fun createRetrofit(okHttpClient: OkHttpClient, baseUrl: HttpUrl): Retrofit {
    return Retrofit.Builder()
        .addConverterFactory(retrofit2.converter.moshi.MoshiConverterFactory.create())
        .client(okHttpClient)
        .baseUrl(baseUrl)
        .build()
}
