package connect

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** Builds the [ConnectEnrollmentService] on the given (authenticated) client and base URL. */
object HttpClientBuilder {
    fun build(okHttpClient: OkHttpClient, baseUrl: String): ConnectEnrollmentService =
        Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ConnectEnrollmentService::class.java)
}
