/*
 * Groups three flags and a fallback GenderOptionParams into one data value, each with a default.
 */
package app.search

import profile.interactor.GenderOptionParams

data class GetGenderOptionsParam(
    val includeInactive: Boolean = false,
    val includeSystem: Boolean = true,
    val forceRefresh: Boolean = false,
    val fallbackGenderOptionParam: GenderOptionParams = GenderOptionParams()
)
