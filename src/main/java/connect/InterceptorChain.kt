package connect

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** Builds the [ConnectUserService] on the given (authenticated) client and base URL. */
object InterceptorChain {
    fun create(okHttpClient: OkHttpClient, baseUrl: String): ConnectUserService =
        Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ConnectUserService::class.java)
}
