/*
 * Builds the navigation action from the category screen to video detail. It carries the video id
 * and a modal flag, and isModal defaults to false.
 */
package video

import android.os.Bundle
import androidx.navigation.NavDirections
import com.weldaza.horizonfitnesscenter.R

class VideoCategoryFragmentDirections private constructor() {
  companion object {
    fun actionVideoDetail(videoId: String?, isModal: Boolean = false): NavDirections {
      return ActionVideoCategoryFragmentToVideoDetailFragment(videoId, isModal) as NavDirections
    }
  }

  /**
   * As a data class, two actions are equal only when both videoId and isModal match.
   */
  private data class ActionVideoCategoryFragmentToVideoDetailFragment(
    val videoId: String?,
    val isModal: Boolean
  ) : NavDirections {
    override val actionId: Int = R.id.action_videoCategoryFragment_to_videoDetailFragment

    override val arguments: Bundle
      get() {
        // A fresh Bundle is built on every read, under the keys "video_id" and "is_modal".
        val result = Bundle()
        result.putString("video_id", this.videoId)
        result.putBoolean("is_modal", this.isModal)
        return result
      }

    override fun toString(): String {
      return "ActionVideoCategoryFragmentToVideoDetailFragment(videoId=$videoId, isModal=$isModal)"
    }
  }
}
