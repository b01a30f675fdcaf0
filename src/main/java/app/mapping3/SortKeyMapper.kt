package app.mapping3

import app.model3.ProfileSearchField

/**
 * Maps the sort field to its sort key and direction.
 */
fun ProfileSearchField.toSortPair(isAscending: Boolean): Pair<String, Boolean> {
    return when (this) {
        ProfileSearchField.TYPE -> "type" to isAscending
        ProfileSearchField.STUDIO_NAME -> "site_name" to isAscending
    }
}
