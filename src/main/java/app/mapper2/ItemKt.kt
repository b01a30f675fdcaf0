/*
 * Copies the gender-option search params, field by field, into a LocationRequest.
 */
package app.mapper2

import app.model2.LocationRequest
import app.search.FindGenderOptionsParam

fun FindGenderOptionsParam.toItemInfo(): LocationRequest = LocationRequest(
    siteId,
    includeInactive,
    includeSystem
)
