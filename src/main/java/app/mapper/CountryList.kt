package app.mapper

import app.cache.CachedCountry
import java.util.Locale
import app.model3.CountryEntity

/**
 * Looks for [CountryEntity] in the List with the corresponding code.
 *
 * @param code A country code
 * @return The corresponding [CountryEntity] or null if absent.
 */
fun List<CountryEntity>.findByCode(code: String?): CountryEntity? {
    if(code!=null) return firstOrNull {it.code==code}
    return null
}

/**
 * Finds the entry for the country of [locale], falling back to the first entry of the List.
 *
 * @param locale The locale whose country code is looked up.
 */
fun List<CountryEntity>.findByLocale(locale: Locale): CountryEntity {
    return findByCode(locale.country) ?: first()
}

/**
 * Maps the [CountryEntity] instance to [CachedCountry]
 */
fun CountryEntity.toCountryInfo(): CachedCountry {
    return CachedCountry(id,name,code,phoneCode)
}
