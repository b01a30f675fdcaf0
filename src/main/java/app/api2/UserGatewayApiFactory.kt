package app.api2

import okhttp3.HttpUrl
import okhttp3.OkHttpClient

/**
 * Builds a UserGatewayApi proxy on a Retrofit instance from the shared factory.
 */
internal fun createUserGatewayApi(
    okHttpClient: OkHttpClient,
    baseUrl: HttpUrl
): UserGatewayApi {
    val retrofit = createRetrofit(okHttpClient, baseUrl)
    return retrofit.create(UserGatewayApi::class.java)
}
