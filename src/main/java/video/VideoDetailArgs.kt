/*
 * Converts the video detail arguments to and from a `Bundle` under the keys `video_id` and
 * `is_modal`.
 */
package video

import android.os.Bundle
import androidx.navigation.NavArgs

/** Arguments of the video detail destination (video_details_nav / bottom_nav). */
data class VideoDetailArgs(
    val videoId: String?,
    val isModal: Boolean = false,
) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("video_id", this.videoId)
        result.putBoolean("is_modal", this.isModal)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VideoDetailArgs {
            bundle.classLoader = VideoDetailArgs::class.java.classLoader
            val videoId: String?
            if (bundle.containsKey("video_id")) {
                videoId = bundle.getString("video_id")
            } else {
                throw IllegalArgumentException("Required argument \"video_id\" is missing and does not have an android:defaultValue")
            }
            // A missing `is_modal` means a non-modal screen.
            val isModal = if (bundle.containsKey("is_modal")) bundle.getBoolean("is_modal") else false
            return VideoDetailArgs(videoId, isModal)
        }
    }
}
