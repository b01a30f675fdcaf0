/*
 * Koin wiring for the video network layer: one shared Retrofit builder gets a base URL and an
 * OkHttp client to create the ContentManagementApiService and ClassApi singletons. Gson, both
 * base-URL strings and the chosen OkHttpClient must already be registered in Koin.
 */
package app.di2

import videoplayer.api.ClassApi
import app.remote.ContentManagementApiService
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import org.koin.core.module.Module
import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.StringQualifier
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * Other modules must register their definitions under these exact names for the get calls below to
 * resolve.
 */
val baseOkHttpClientQualifier: StringQualifier = named("com.mindbodyonline.videoplayer.okhttpclient.base")
val virtualWellnessBaseUrlQualifier: StringQualifier = named("com.mindbodyonline.videoplayer.virtualWellness.baseUrl")
val contentManagementBaseUrlQualifier: StringQualifier = named("com.mindbodyonline.videoplayer.contentmanagementapi.baseUrl")
val retrofitQualifier: StringQualifier = named("com.mindbodyonline.videoplayer.retrofit")

object VideoModules {
// The caller picks which registered OkHttpClient both services share.
fun networkModule(okHttpClientQualifier: Qualifier): Module = module {
    single(retrofitQualifier) {
        createRetrofitBuilder(gson = get())
    }

    // Retrofit.Builder is mutable and shared here, so each definition sets both URL and client
    // before build() to avoid taking the other's values. The URL must parse and end with a slash,
    // or the call throws.
    single {
        get<Retrofit.Builder>(retrofitQualifier)
            .baseUrl(get<String>(contentManagementBaseUrlQualifier).toHttpUrl())
            .client(get<OkHttpClient>(okHttpClientQualifier))
            .build()
            .create(ContentManagementApiService::class.java)
    }

    single {
        get<Retrofit.Builder>(retrofitQualifier)
                .baseUrl(get<String>(virtualWellnessBaseUrlQualifier).toHttpUrl())
                .client(get<OkHttpClient>(okHttpClientQualifier))
                .build()
                .create(ClassApi::class.java)
    }
}
}
