package tracking

import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import service.ProgressTrackingService

/** Builds the [ProgressTrackingService] on the given (authenticated) client and the progress tracking base URL. */
object LoggingClientFactory {
    fun create(okHttpClient: OkHttpClient, baseUrl: HttpUrl): ProgressTrackingService =
        Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ProgressTrackingService::class.java)
}
