/*
 * Records one playback event at a position in a video, and each event type carries a string
 * eventName.
 */
package app.fenrarex.model

data class VideoPlayEventEntity(
    val date: java.time.ZonedDateTime,
    val videoId: String,
    val videoPositionInSeconds: Int,
    val playEventType: PlayEventType,
) {
    enum class PlayEventType(val eventName: String) {
        PLAY("play"), STOP("stop"), STILL_WATCHING("stillWatching")
    }
}
