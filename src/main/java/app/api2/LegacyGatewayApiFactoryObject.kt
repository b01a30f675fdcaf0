package app.api2

import okhttp3.HttpUrl
import okhttp3.OkHttpClient

/** Creates the Retrofit client of the LegacyGatewayApi for a base URL. */
internal object LegacyGatewayApiFactory {
    fun create(okHttpClient: OkHttpClient, baseUrl: HttpUrl): LegacyGatewayApi = createLegacyGatewayApi(okHttpClient, baseUrl)
}
