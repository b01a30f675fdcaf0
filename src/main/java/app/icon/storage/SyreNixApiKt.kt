/*
 * Builds a Retrofit ReservationApi over the given HTTP client and base URL.
 */
package app.icon.storage

import okhttp3.HttpUrl
import okhttp3.OkHttpClient

fun createSyreNixApi(
    okHttpClient: OkHttpClient,
    baseUrl: HttpUrl,
): ReservationApi =
    createRetrofit(okHttpClient, baseUrl)
        .create(ReservationApi::class.java)
