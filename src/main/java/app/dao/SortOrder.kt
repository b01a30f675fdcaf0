/*
 * Turns (column, ascending) pairs into SQL sort text for the DAOs' raw queries.
 */
package app.dao

// Utility extensions for room sort queries

internal fun Iterable<Pair<String, Boolean>>.toOrderByClause(): String {
    // For [(name, true), (year, false)] this gives ORDER BY name ASC, year DESC, and an empty list
    // gives an empty string.
    return if (any()) {
        joinToString(
                separator = ", ",
                prefix = "ORDER BY ",
                transform = { it.toOrderTerm() }
        )
    } else { "" }
}

internal fun Pair<String, Boolean>.toOrderTerm(): String {
    return "$first ${if (second) { "ASC" } else { "DESC" }}"
}
