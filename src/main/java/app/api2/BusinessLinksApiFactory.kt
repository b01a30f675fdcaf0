/*
 * Builds a BusinessLinksApi proxy from the shared Retrofit setup for a given base URL.
 */
package app.api2

import okhttp3.HttpUrl
import okhttp3.OkHttpClient

internal fun createBusinessLinksApi(okHttpClient: OkHttpClient, baseUrl: HttpUrl): BusinessLinksApi =
    createRetrofit(okHttpClient, baseUrl).create(BusinessLinksApi::class.java)
