/*
 * Maps a video sort order to a sort column and direction; Title sorts by category_id.
 */
package app.mapper3

import app.fenrarex.model.VideoSortOrder

fun VideoSortOrder.toCategoryIdSortPair(ascending: Boolean): Pair<String, Boolean> = when (this) {
    is VideoSortOrder.Title -> "category_id" to ascending
}
