// Stand-in for the Pendo SDK (not served by any registry): only the members this project calls.
package sdk.pendo.io.sdk.react

class PlatformStateManager {
    // A native Android app: no cross-platform layer reports its own screen names.
    fun getScreenName(): String? = null
}
