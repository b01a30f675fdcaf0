package app.icon.storage

import okhttp3.HttpUrl
import okhttp3.OkHttpClient

fun createSyreNixApi(
    okHttpClient: OkHttpClient,
    baseUrl: HttpUrl,
): SyreNixApi =
    retrofit(okHttpClient, baseUrl)
        .create(SyreNixApi::class.java)
