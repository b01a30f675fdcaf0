// Stand-in for the Pendo SDK (not served by any registry): only the members this project calls.
package sdk.pendo.io.config

object SdkConfig {
    // No overlay variant is configured: overlay screen ids end with the bare marker.
    fun overlaySuffix(): String = ""
}
