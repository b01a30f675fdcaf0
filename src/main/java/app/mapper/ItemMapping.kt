/*
 * Looks up provinces by code and converts state entities into cache rows.
 */
package app.mapper

import app.cache.CachedProvince
import app.model3.StateEntity

/**
 * Returns null for a null code or when nothing matches. With duplicate codes, the first entry
 * wins.
 */
fun List<StateEntity>.findByCode(code: String?) = code?.let {
    firstOrNull { it.code == code }
}

fun StateEntity.toItem() = CachedProvince(
    id = id,
    name = name,
    code = code,
    countryCode = countryCode,
    countryId = countryId,
)
