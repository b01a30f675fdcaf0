/*
 * Converts cached provinces to state entities one by one, keeping list order. An empty list gives
 * an empty list.
 */
package app.mapping3

import app.cache.CachedProvince
import app.model3.StateEntity

internal fun List<CachedProvince>.toStateEntities(): List<StateEntity> {
    return map { it.toStateEntity() }
}

internal fun CachedProvince.toStateEntity(): StateEntity {
    return StateEntity(
        id = id,
        name = name,
        code = code,
        countryCode = countryCode,
        countryId = countryId,
    )
}
