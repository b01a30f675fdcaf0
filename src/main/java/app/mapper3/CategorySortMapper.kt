/*
 * Maps a sort key to a category sort column and direction flag.
 */
package app.mapper3

import app.fenrarex.model.SortKey

fun SortKey.toCategorySortPair(isAscending: Boolean): Pair<String, Boolean> = when (this) {
    SortKey.NAME -> "category_id" to isAscending
    SortKey.COUNT -> "count" to isAscending
}
