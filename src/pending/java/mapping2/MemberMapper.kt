package mapping2

import app.fenrarex.model.CategoryEntity
import app.fenrarex.model.VideoEntity
import java.util.Date
import app.model3.VideoModuleEntity

fun VideoModuleEntity.toMember(): VideoEntity {
    return VideoEntity(
        id = videoId,
        partnerId = 0,
        title = title,
        description = "",
        createdOnDate = Date(),
        modifiedDate = Date(),
        videoTypeId = 0,
        duration = durationInSeconds,
        clipIcon = "",
        bgImagePath = imageUrl,
        videoHlsUrl = "",
        viewCount = 0,
        downloadCount = 0,
        averageRating = 0f,
        instructor = instructorName,
        category = CategoryEntity.NamedCategory(
            id = "",
            name = categoryName,
            imagePath = ""
        ),
        degreeOfDifficulty = difficulty
    )
}
