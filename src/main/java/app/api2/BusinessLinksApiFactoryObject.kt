package app.api2

import okhttp3.HttpUrl
import okhttp3.OkHttpClient

/** Creates the Retrofit client of the BusinessLinksApi for a base URL. */
internal object BusinessLinksApiFactory {
    fun create(okHttpClient: OkHttpClient, baseUrl: HttpUrl): BusinessLinksApi = createBusinessLinksApi(okHttpClient, baseUrl)
}
