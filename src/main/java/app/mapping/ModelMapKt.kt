/*
 * Converts cached videos into VideoEntity models, copying fields and mapping the nested category
 * and difficulty through toProgress and toSummary.
 */
package app.mapping

import app.cache2.CachedVideo
import app.fenrarex.model.VideoEntity

fun List<CachedVideo>.toModels() = map(CachedVideo::toModel)

/**
 * Arguments are positional, so their order must match VideoEntity's constructor parameters.
 */
fun CachedVideo.toModel(): VideoEntity =
    VideoEntity(
        id,
        this.studioId,
        title,
        description,
        created,
        lastModified,
        popularity,
        durationSeconds,
        playbackUrl,
        thumbnailUrl,
        rotation,
        width,
        height,
        aspectRatio,
        instructor,
        category.toProgress(),
        difficulty.toSummary()
    )
