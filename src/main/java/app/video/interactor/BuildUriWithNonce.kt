/*
 * Appends a nonce query parameter to a URL, and returns the URL unchanged when the nonce is null,
 * the string does not parse as an HTTP URL, or the exchange throws.
 */
package app.video.interactor

import app.model3.AsyncFunction
import logging.Logger
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * Append nonce to a given uri
 *
 **/
class BuildUriWithNonce(private val exchangeNonce: ExchangeNonce): AsyncFunction<String, String> {
    override suspend fun invoke(baseUrl: String?): String {
        var url = baseUrl ?: throw IllegalArgumentException("Base Url Param is null")

        try {
            val nonce = exchangeNonce.invoke()

            nonce?.let { exchangedNonce ->
                url = url.toHttpUrlOrNull()
                    ?.newBuilder()
                    ?.addQueryParameter(NONCE_QUERY_PARAM, exchangedNonce)
                    ?.toString()
                    ?: url
            }
        } catch (ex: Throwable) {
            // Failures are logged, not rethrown, so the caller still gets the plain URL.
            Logger.error(ex, "Unable to exchange the nonce token")
        }

        return url
    }

    companion object {
        const val NONCE_QUERY_PARAM = "nonce"
    }
}
