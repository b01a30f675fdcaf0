/*
 * Gender option search inputs with inclusion flags and ordered sort pairs.
 */
package app.search

import app.model3.GenderOptionSortField

data class FindGenderOptionsParam(
    val siteId: Int,
    val includeInactive: Boolean,
    val includeSystem: Boolean,
    val sortOrder: List<Pair<GenderOptionSortField, Boolean>>,
)
