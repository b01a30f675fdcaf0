package app.api2

import okhttp3.HttpUrl
import okhttp3.OkHttpClient

/** Creates the Retrofit client of the UserGatewayApi for a base URL. */
internal object UserGatewayApiFactory {
    fun create(okHttpClient: OkHttpClient, baseUrl: HttpUrl): UserGatewayApi = createUserGatewayApi(okHttpClient, baseUrl)
}
