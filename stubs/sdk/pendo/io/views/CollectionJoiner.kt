// Stand-in for the Pendo SDK (not served by any registry): only the members this project calls.
package sdk.pendo.io.views

object CollectionJoiner {
    fun join(separator: String, items: Iterable<String>): String = items.joinToString(separator)
}
