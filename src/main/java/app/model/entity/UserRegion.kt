/*
 * Pairs a country with a province that may be null.
 */
package app.model.entity

import app.model3.CountryEntity
import app.model3.StateEntity

data class UserRegion(
    val country: CountryEntity,
    val province: StateEntity?,
)
