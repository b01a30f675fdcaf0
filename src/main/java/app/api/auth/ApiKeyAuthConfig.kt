/*
 * Configures requests with an Api-Key header taken from the environment, leaving base URL and API
 * version empty.
 */
package app.api.auth

import api.Environment
import config.ClientConfig

class ApiKeyAuthConfig(private val endpoint: Environment): ClientConfig() {
    override fun getBaseUrl(): String = ""
    override fun getApiVersion(): String = ""
    override fun getHeaders(): Map<String, String> {
        return mapOf("Api-Key" to endpoint.apiKey)
    }

    companion object
}
