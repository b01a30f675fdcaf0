package app.core

import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.named

/** Koin names of the app's core values: the API key, the site id and the analytics HTTP client builder. */
object CoreQualifiers {
    private val apiKey = named("brandedapp.api_key")
    private val siteId = named("brandedapp.site_id")
    private val analyticsOkHttp = named("brandedapp.analytics.okhttpclient")

    fun getApiKey(): Qualifier = apiKey

    fun getSiteId(): Qualifier = siteId

    fun getAnalyticsOkHttp(): Qualifier = analyticsOkHttp
}
