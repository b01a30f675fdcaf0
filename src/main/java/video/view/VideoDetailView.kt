/*
 * Holds preformatted text, a thumbnail URL and the difficulty for one video's details.
 */
package video.view

data class VideoDetailView(
    val difficultyView: DifficultyView,
    val title: String,
    val categoryAndInstructor: String,
    val duration: String,
    val videoThumbnailImageUrl: String,
    val description: String
)
