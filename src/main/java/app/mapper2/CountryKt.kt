/*
 * Maps remote Country records to CountryEntity, replacing null names and codes with empty strings
 * and passing id and phone code through.
 */
package app.mapper2

import app.model3.CountryEntity
import com.weldaza.fma.core.data.remote.model.Country

fun List<Country>.toCountryInfoList(): List<CountryEntity> = map { it.toCountryInfo() }

fun Country.toCountryInfo(): CountryEntity {
    return CountryEntity(
        id,
        name ?: "",
        code ?: "",
        phoneCode
    )
}
