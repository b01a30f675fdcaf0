/*
 * Builds a LegacyGatewayApi proxy on a Retrofit instance from the shared factory.
 */
package app.api2

import okhttp3.HttpUrl
import okhttp3.OkHttpClient

internal fun createLegacyGatewayApi(
    okHttpClient: OkHttpClient,
    baseUrl: HttpUrl
): LegacyGatewayApi {
    val retrofit = createRetrofit(okHttpClient, baseUrl)
    return retrofit.create(LegacyGatewayApi::class.java)
}
