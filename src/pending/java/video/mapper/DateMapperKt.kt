package video.mapper

import app.api4.VideoPlayEventBody
import app.fenrarex.model.VideoPlayEvent
import java.time.format.DateTimeFormatter

fun VideoPlayEvent.toDomain() =
    VideoPlayEventBody(
        eventDate = date.format(DateTimeFormatter.ISO_DATE_TIME),
        videoId = videoId,
        videoPositionInSeconds = videoPositionInSeconds,
        eventType = playEventType.value
    )
