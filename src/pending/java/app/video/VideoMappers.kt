package app.video

import android.content.Context
import android.text.format.DateUtils
import app.datetime.DurationFormatter
import app.fenrarex.model.VideoEntity
import com.weldaza.fma.feature.video.presentation.VideoPlayerView
import video.view.VideoDetailView
import video.view.VideoThumbnailView

private fun VideoEntity.buildSubtitle(): String {
    return listOf(instructor, category.name)
        .filterNot { it.isBlank() }
        .joinToString(" • ")
}

fun VideoEntity.toVideoItem(context: Context): VideoDetailView {
    return VideoDetailView(
        difficulty = difficulty.toDifficulty(context),
        title = title,
        categoryAndInstructor = buildSubtitle(),
        duration = DateUtils.formatElapsedTime(durationSeconds),
        thumbnailUrl = thumbnailUrl ?: "",
        description = description
    )
}

fun VideoEntity.toCardItem(context: Context): VideoThumbnailView {
    return VideoThumbnailView(
        difficulty = difficulty.toDifficulty(context),
        title = title,
        categoryAndInstructor = buildSubtitle(),
        duration = DateUtils.formatElapsedTime(durationSeconds),
        durationDescription = DurationFormatter.formatShortDuration(durationSeconds),
        thumbnailUrl = thumbnailUrl ?: ""
    )
}

fun VideoEntity.toPlayerView(): VideoPlayerView {
    return VideoPlayerView(
        id = id,
        thumbnailUrl = thumbnailUrl ?: "",
        playbackUrl = playbackUrl,
        aspectRatio = aspectRatio,
        durationSeconds = durationSeconds,
        title = title,
        instructor = instructor
    )
}
