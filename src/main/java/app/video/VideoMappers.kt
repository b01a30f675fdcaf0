/*
 * Maps a VideoEntity to three presentation models: a detail view, a thumbnail card and a player
 * view. The detail view and the card share the subtitle builder and the difficulty mapping, and
 * both render the duration as elapsed time. Only the card adds a short localized duration, and
 * only the player view needs no Context.
 */
package app.video

import android.content.Context
import android.text.format.DateUtils
import app.datetime.DurationFormatter
import app.fenrarex.model.VideoEntity
import java.util.Locale
import com.weldaza.fma.feature.video.presentation.VideoPlayerView
import video.view.VideoDetailView
import video.view.VideoThumbnailView

private fun VideoEntity.buildSubtitle(): String {
    // Blank parts are dropped before joining. With a blank instructor and category "Yoga" the
    // result is just "Yoga", with no leading separator, and if both are blank the result is empty.
    return listOf(instructor, category.name)
        .filterNot { it.isBlank() }
        .joinToString(" • ")
}

fun VideoEntity.toVideoItem(context: Context): VideoDetailView {
    // formatElapsedTime shows the seconds as minutes and seconds, or hours, minutes and seconds;
    // for example, 3725 gives 1:02:05. A null thumbnail URL becomes an empty string.
    return VideoDetailView(
        difficultyView = difficulty.toDifficulty(context),
        title = title,
        categoryAndInstructor = buildSubtitle(),
        duration = DateUtils.formatElapsedTime(durationSeconds),
        videoThumbnailImageUrl = thumbnailUrl ?: "",
        description = description
    )
}

fun VideoEntity.toCardItem(context: Context): VideoThumbnailView {
    // durationSeconds / 60 is integer division, so 119 seconds becomes 1 minute and anything under
    // 60 becomes 0 in the short description.
    return VideoThumbnailView(
        difficultyView = difficulty.toDifficulty(context),
        title = title,
        categoryAndInstructor = buildSubtitle(),
        duration = DateUtils.formatElapsedTime(durationSeconds),
        durationDescription = DurationFormatter.formatShortDuration(durationSeconds / 60, Locale.getDefault()),
        videoThumbnailImageUrl = thumbnailUrl ?: ""
    )
}

fun VideoEntity.toPlayerView(): VideoPlayerView {
    // Only the thumbnail URL falls back to an empty string when null; the playback URL and the
    // other fields are passed through as they are.
    return VideoPlayerView(
        videoId = id,
        thumbnailUrl = thumbnailUrl ?: "",
        videoPlaybackUrl = playbackUrl,
        aspectRatio = aspectRatio,
        durationSeconds = durationSeconds,
        videoTitle = title,
        instructor = instructor
    )
}
