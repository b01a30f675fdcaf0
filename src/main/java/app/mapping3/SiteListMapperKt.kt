/*
 * Converts cached countries into country entities element by element, in list order, copying id,
 * name, code and phone code.
 */
package app.mapping3

import app.cache.CachedCountry
import app.model3.CountryEntity

internal fun List<CachedCountry>.toCountryEntities(): List<CountryEntity> =
    map { it.toCountryEntity() }

internal fun CachedCountry.toCountryEntity(): CountryEntity {
    return CountryEntity(
        id = id,
        name = name,
        code = code,
        phoneCode = phoneCode
    )
}
