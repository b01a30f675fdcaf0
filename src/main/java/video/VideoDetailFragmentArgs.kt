/*
 * Holds the video detail screen's navigation arguments and converts them to and from a Bundle
 * under the keys "video_id" and "is_modal", so fromBundle must read the same keys that toBundle
 * writes.
 */
package video

import android.os.Bundle
import androidx.navigation.NavArgs

data class VideoDetailFragmentArgs(
    val videoId: String?,
    val isModal: Boolean = false
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("video_id", this.videoId)
        result.putBoolean("is_modal", this.isModal)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VideoDetailFragmentArgs {
            bundle.classLoader = VideoDetailFragmentArgs::class.java.classLoader
            // Only the key's presence is checked, so a bundle holding a null "video_id" yields a
            // null videoId, while a missing "is_modal" falls back to false.
            if (!bundle.containsKey("video_id")) {
                throw IllegalArgumentException("Required argument \"video_id\" is missing and does not have an android:defaultValue")
            } else {
                val videoId = bundle.getString("video_id")
                val isModal = if (bundle.containsKey("is_modal")) {
                    bundle.getBoolean("is_modal")
                }else {
                    false
                }
                return VideoDetailFragmentArgs(videoId, isModal)
            }
        }
    }
}
