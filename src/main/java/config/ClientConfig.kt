package config

/** Access configuration of an API client: base URL, API version, extra headers and the server flavour. */
abstract class ClientConfig {
    var buildFlavor: BuildFlavor = BuildFlavor.PRODUCTION

    abstract fun getBaseUrl(): String

    abstract fun getApiVersion(): String

    abstract fun getHeaders(): Map<String, String>
}
