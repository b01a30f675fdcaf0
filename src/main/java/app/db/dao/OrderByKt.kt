/*
 * Builds SQL sort text from (column, ascending) pairs: each pair becomes "column ASC" or "column
 * DESC", pairs are comma-joined, and an empty iterable gives an empty string.
 */
package app.db.dao

fun Iterable<Pair<String, Boolean>>.orderByClause(): String {
    return if (iterator().hasNext()) {
        joinToString(
            prefix = "ORDER BY ",
            separator = ", ",
            transform = { it.sortTerm() }
        )
    } else {
        ""
    }
}

fun Iterable<Pair<String, Boolean>>.joinSortTerms(): String {
    return if (iterator().hasNext()) {
        joinToString(
            separator = ", ",
            transform = { it.sortTerm() }
        )
    } else {
        ""
    }
}

fun Pair<String, Boolean>.sortTerm(): String {
    return "$first ${if (second) "ASC" else "DESC"}"
}
