/*
 * Pairs a CountryEntity with a forceRefresh flag that is false unless given.
 */
package auth4

import app.model3.CountryEntity

data class ProvincesParam(
    val country: CountryEntity,
    val forceRefresh: Boolean = false
) {
    override fun toString(): String =
        "GetProvincesParam(country=$country, forceRefresh=$forceRefresh)"
}
