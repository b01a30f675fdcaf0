/*
 * Finds the first gender option whose name matches case-insensitively; a null name or no match
 * gives null.
 */
package app.mapper

import app.model3.GenderOptionEntity

internal fun List<GenderOptionEntity>.findByName(name: String?): GenderOptionEntity? =
    name?.let { searched -> this.firstOrNull { it.name.equals(searched, ignoreCase = true) } }
