/*
 * Copies video entities field by field into cached video models. The list mapper calls the
 * single-video mapper for each element, and that mapper converts the nested category and
 * difficulty through the two smaller mappers below.
 */
package app.mapper3

import app.cache2.CachedCategory
import app.cache2.CachedDifficulty
import app.cache2.CachedVideo
import app.fenrarex.model.CategoryEntity
import app.fenrarex.model.Difficulty
import app.fenrarex.model.VideoEntity

/**
 * Keeps order and size, so an empty list maps to an empty list.
 */
fun List<VideoEntity>.toSummaryList(): List<CachedVideo> = map { it.toSummaryModel() }

fun VideoEntity.toSummaryModel(): CachedVideo = CachedVideo(
    id = id,
    studioId = studioId,
    title = title,
    description = description,
    created = created,
    lastModified = lastModified,
    popularity = popularity,
    durationSeconds = durationSeconds,
    playbackUrl = playbackUrl,
    thumbnailUrl = thumbnailUrl,
    rotation = rotation,
    width = width,
    height = height,
    aspectRatio = aspectRatio,
    instructor = instructor,
    category = category.toCountModel(),
    difficulty = difficulty.toRatingModel()
)

/**
 * Copies id, name and description into the cached category.
 */
fun CategoryEntity.toCountModel(): CachedCategory = CachedCategory(
    id = id,
    name = name,
    description = description,
)

/**
 * Copies only id and name into the cached difficulty.
 */
fun Difficulty.toRatingModel(): CachedDifficulty = CachedDifficulty(
    id = id,
    name = name,
)
