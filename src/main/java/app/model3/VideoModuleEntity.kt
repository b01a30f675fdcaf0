/*
 * Holds one video's display details: title, instructor, category, difficulty, duration in seconds
 * and an image URL that may be null.
 */
package app.model3

import app.fenrarex.model.Difficulty

data class VideoModuleEntity(
    val videoId: String,
    val imageUrl: String?,
    val difficulty: Difficulty,
    val title: String,
    val instructorName: String,
    val categoryName: String,
    val durationInSeconds: Long,
)
