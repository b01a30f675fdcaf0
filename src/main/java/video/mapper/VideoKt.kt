/*
 * Maps API video records into domain VideoEntity values. Missing required parts (the id, the three
 * metadata blocks, a playback url) throw through error. The list form catches that for each video,
 * logs it and puts null in that video's place. Optional fields get defaults, and category and
 * difficulty come from the repository, which is why mapping suspends.
 */
package video.mapper

import app.api4.PipelineGeneratedMetadata
import app.api4.Video
import app.fenrarex.model.CatalogRepository
import app.fenrarex.model.CategoryEntity
import app.fenrarex.model.Difficulty
import app.fenrarex.model.VideoEntity
import timber.log.Timber
import java.util.Date

/**
 * Returns width divided by height, or 0 when either source dimension is null or not positive, so
 * it never divides by zero; for example, 1920 and 1080 give about 1.78.
 */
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
    // map keeps the order and the size, so each result sits at its video's index.
    return this.map { video ->
        try {
            video.toDomain(studioId, contentManagementRepository)
        } catch (t: Throwable) {
            // A failure in one video, including a repository error, leaves the others mapped.
            Timber.e(t)
            null
        }
    }
}

suspend fun Video.toDomain(
    studioId: Long,
    contentManagementRepository: CatalogRepository
): VideoEntity {
    // error throws IllegalStateException with this message.
    val id =
        id ?: error("Video id is a required field")

    val md =
        userSuppliedMetaData
            ?: error("Video $id was missing userSuppliedMetaData")

    val gmd =
        pipelineGeneratedMetaData
            ?: error("Video $id was missing pipelineGeneratedMetaData")

    val mmd =
        sourceMediaInfo
            ?: error("Video $id was missing sourceMediaInfo")

    // Prefers DASH, then HLS, then the first MP4 url; with none of these the video fails.
    val videoUrl =
        gmd.dashUrl
            ?: gmd.hlsUrl
            ?: gmd.mp4Urls?.firstOrNull()
            ?: error("Video $id has no usable playback url")

    // A blank selected thumbnail counts as absent, and the result is null if the pipeline list is
    // also missing or empty.
    val preferredThumbnail =
        md.selectedThumbnailUrl.takeUnless { it.isNullOrBlank() }
            ?: gmd.thumbnailUrl?.firstOrNull()

    // Missing text becomes an empty string, missing dates the current time and missing numbers
    // zero. aspectRatio uses the source dimensions, while width and height use the frame-capture
    // ones.
    return VideoEntity(
        id = id,
        studioId = studioId,

        title = md.title ?: "",
        description = md.description ?: "",

        created = createDate ?: Date(),
        lastModified = lastModified ?: Date(),

        popularity = favorites ?: 0,
        durationSeconds = mmd.durationInSeconds ?: 0L,

        playbackUrl = videoUrl,
        thumbnailUrl = preferredThumbnail,

        rotation = gmd.inputRotate ?: "",

        width = gmd.frameCaptureWidth ?: 0,
        height = gmd.frameCaptureHeight ?: 0,
        aspectRatio = gmd.aspectRatio(),

        instructor = md.instructor ?: "",

        category =
            md.categoryId?.let {
                // A null categoryId skips the lookup and gives UnknownCategory.
                contentManagementRepository.getCategory(it)
            } ?: CategoryEntity.UnknownCategory,

        difficulty =
            md.difficultyId?.let {
                // A null difficultyId skips the lookup and gives Difficulty.Unknown.
                contentManagementRepository.getDifficulty(it)
            } ?: Difficulty.Unknown
    )
}
