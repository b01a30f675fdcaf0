/*
 * Maps video module data to its domain entity, filling missing text with empty strings and a
 * missing duration with zero.
 */
package app.mapper

import com.weldaza.fma.core.data.remote.model.VideoModuleData
import java.util.Locale
import app.model3.VideoModuleEntity
import app.fenrarex.model.Difficulty

internal fun VideoModuleData.toVideoModule(): VideoModuleEntity {
    val rawDifficulty = difficulty?.lowercase(Locale.getDefault())

    // The difficulty is passed both lowercased and as received; a null difficulty stays null in
    // both.
    val difficultyEnum = Difficulty.Companion.create(rawDifficulty, difficulty)

    return VideoModuleEntity(
        videoId = videoId.orEmpty(),
        imageUrl = imageUrl,
        difficulty = difficultyEnum,
        title = title.orEmpty(),
        instructorName = instructorName.orEmpty(),
        categoryName = categoryName.orEmpty(),
        durationInSeconds = durationInSeconds ?: 0
    )
}
