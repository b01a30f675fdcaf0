package video.mapper

import app.api4.PipelineGeneratedMetadata
import app.api4.Video
import app.fenrarex.model.CatalogRepository
import app.fenrarex.model.CategoryEntity
import app.fenrarex.model.Difficulty
import app.fenrarex.model.VideoEntity
import reporting.Logger
import java.util.Date

private fun PipelineGeneratedMetadata.aspectRatio(): Float {
    val width =
        srcWidth
            ?.takeIf { it > 0 }
            ?: return 0f

    val height =
        srcHeight
            ?.takeIf { it > 0 }
            ?: return 0f

    return width.toFloat() / height
}

// A video that fails to map is logged and yields null in its place.
suspend fun List<Video>.toDomain(
    studioId: Long,
    contentManagementRepository: CatalogRepository
): List<VideoEntity?> {
    return this.map { video ->
        try {
            video.toDomain(studioId, contentManagementRepository)
        } catch (t: Throwable) {
            Logger.instance.error(t)
            null
        }
    }
}

suspend fun Video.toDomain(
    studioId: Long,
    contentManagementRepository: CatalogRepository
): VideoEntity {
    val id =
        id ?: error("Video id is a required field")

    val md =
        userSuppliedMetadata
            ?: error("Video $id was missing userSuppliedMetaData")

    val gmd =
        pipelineGeneratedMetadata
            ?: error("Video $id was missing pipelineGeneratedMetaData")

    val mmd =
        sourceMediaInfo
            ?: error("Video $id was missing sourceMediaInfo")

    val videoUrl =
        gmd.dashUrl
            ?: gmd.hlsUrl
            ?: gmd.mp4Urls?.firstOrNull()
            ?: error("Video $id has no usable playback url")

    val preferredThumbnail =
        md.thumbnailUrl.takeUnless { it.isNullOrBlank() }
            ?: gmd.thumbnailUrls?.firstOrNull()

    return VideoEntity(
        id = id,
        studioId = studioId,

        title = md.title ?: "",
        description = md.description ?: "",

        createdAt = createDate ?: Date(),
        lastModifiedAt = lastModified ?: Date(),

        popularity = favorites ?: 0,
        durationS = mmd.durationSeconds ?: 0L,

        videoUrl = videoUrl,
        thumbnailUrl = preferredThumbnail,

        originalVideoRotation = gmd.inputRotate ?: "",

        originalVideoWidthPx = gmd.frameCaptureWidth ?: 0,
        originalVideoHeightPx = gmd.frameCaptureHeight ?: 0,
        aspectRatio = gmd.aspectRatio(),

        instructor = md.instructor ?: "",

        category =
            md.categoryId?.let {
                contentManagementRepository.getCategory(it)
            } ?: CategoryEntity.UnknownCategory,

        difficulty =
            md.difficultyId?.let {
                contentManagementRepository.getDifficulty(it)
            } ?: Difficulty.Unknown
    )
}
