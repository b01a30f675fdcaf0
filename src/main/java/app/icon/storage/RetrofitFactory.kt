/*
 * Builds a Moshi-backed Retrofit client for a given OkHttp client and base URL, and unwraps
 * responses.
 */
package app.icon.storage

import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

fun createRetrofit(
    okHttpClient: OkHttpClient,
    baseUrl: HttpUrl
) = Retrofit.Builder()
    .addConverterFactory(MoshiConverterFactory.create())
    .client(okHttpClient)
    .baseUrl(baseUrl)
    .build()

/**
 * A failed response hands its error body to block, which must throw; a successful response with a
 * null body throws a NullPointerException.
 */
internal inline fun <T> Response<T>.unwrapOrThrow(block: (ResponseBody?) -> Nothing): T {
    if (!isSuccessful) {
        val body = errorBody()
        block(body)
    }
    return body()!!
}
