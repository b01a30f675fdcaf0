/*
 * Wraps one forceRefresh flag, false by default, for a countries request.
 */
package auth4

data class CountriesParam(
    val forceRefresh: Boolean = false
) {
    override fun toString(): String = "GetCountriesParam(forceRefresh=$forceRefresh)"
}
