/*
 * Holds a video id with position and duration in milliseconds; both default to zero.
 */
package valmelio

data class LastKnownVideoStateParam(
    val videoId: String,
    val videoPositionMillis: Long = 0L,
    val videoDurationMillis: Long = 0L,
)
