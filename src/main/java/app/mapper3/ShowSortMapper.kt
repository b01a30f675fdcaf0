/*
 * Maps a video sort field to a sort expression paired with the caller's ascending flag; the date
 * fields are wrapped in datetime().
 */
package app.mapper3

import app.fenrarex.model.VideoSortField

fun VideoSortField.toShowSortPair(ascending: Boolean): Pair<String, Boolean> = when (this) {
    VideoSortField.CREATED -> "datetime(created)" to ascending
    VideoSortField.MODIFIED -> "datetime(last_modified)" to ascending
    VideoSortField.POPULARITY -> "popularity" to ascending
}
