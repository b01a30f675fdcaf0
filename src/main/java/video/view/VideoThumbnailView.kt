/*
 * Holds preformatted text, a thumbnail URL and the difficulty for one video thumbnail, including a
 * duration description.
 */
package video.view

data class VideoThumbnailView(
    val difficultyView: DifficultyView,
    val title: String,
    val categoryAndInstructor: String,
    val duration: String,
    val durationDescription: String,
    val videoThumbnailImageUrl: String
)
