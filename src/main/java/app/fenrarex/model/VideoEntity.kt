/*
 * Holds one video's metadata and playback details as an immutable value, linked to a category and
 * a Difficulty, where only thumbnailUrl may be null.
 */
package app.fenrarex.model

import java.util.Date

data class VideoEntity(
    val id: String,
    val studioId: Long,
    val title: String,
    val description: String,
    val created: Date,
    val lastModified: Date,
    val popularity: Int,
    val durationSeconds: Long,
    val playbackUrl: String,
    val thumbnailUrl: String?,
    val rotation: String,
    val width: Int,
    val height: Int,
    val aspectRatio: Float,
    val instructor: String,
    val category: app.fenrarex.model.CategoryEntity,
    val difficulty: Difficulty
)
