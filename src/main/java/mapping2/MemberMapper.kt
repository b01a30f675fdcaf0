/*
 * Adapts a video module to a VideoEntity, copying its id, title, duration, image, instructor,
 * category name and difficulty.
 */
package mapping2

import app.fenrarex.model.CategoryEntity
import app.fenrarex.model.VideoEntity
import java.util.Date
import app.model3.VideoModuleEntity

fun VideoModuleEntity.toMember(): VideoEntity {
    // Fields the module lacks, playbackUrl included, are set to zero or empty, and both dates are
    // the moment of conversion.
    return VideoEntity(
        id = videoId,
        studioId = 0,
        title = title,
        description = "",
        created = Date(),
        lastModified = Date(),
        popularity = 0,
        durationSeconds = durationInSeconds,
        playbackUrl = "",
        thumbnailUrl = imageUrl,
        rotation = "",
        width = 0,
        height = 0,
        aspectRatio = 0f,
        instructor = instructorName,
        category = CategoryEntity.NamedCategory(
            _id = "",
            _name = categoryName,
            _desc = ""
        ),
        difficulty = difficulty
    )
}
