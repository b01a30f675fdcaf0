/*
 * Converts a stored play event into the API request body, writing its date as an ISO date-time
 * string and its event type as its eventName.
 */
package video.mapper

import app.api4.VideoPlayEventBody
import app.fenrarex.model.VideoPlayEventEntity
import java.time.format.DateTimeFormatter

fun VideoPlayEventEntity.toDomain() =
    VideoPlayEventBody(
        _when = date.format(DateTimeFormatter.ISO_DATE_TIME),
        videoId = videoId,
        videoPositionInSeconds = videoPositionInSeconds,
        playEventType = playEventType.eventName
    )
