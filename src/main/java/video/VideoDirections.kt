/*
 * Builds the Navigation-component NavDirections for the four actions that leave the video
 * categories screen. Callers use only the companion factories, which return private classes
 * holding the argument values. Each of those classes rebuilds a fresh Bundle every time arguments
 * is read, and derives equals and hashCode from the same values, so two directions with equal
 * values compare equal. The init-location action has no arguments and uses the library's
 * ActionOnlyNavDirections.
 */
package video

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.weldaza.fma.feature.authentication.AuthenticationActivity
import com.weldaza.horizonfitnesscenter.R
import java.io.Serializable

class VideoDirections {

    private class ActionToAuthenticationActivity(
        private val launchMode: AuthenticationActivity.StartMode
    ) : NavDirections {
        override val actionId: Int = R.id.action_videoCategoriesFragment_to_authenticationActivity

        override val arguments: Bundle
            /**
             * The compiler cannot prove these casts succeed, but each one runs only after the
             * runtime class check above it has passed.
             */
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                // Storage is chosen by checking StartMode's class at runtime, and Parcelable is
                // tried before Serializable. A Kotlin enum extends java.lang.Enum, which is
                // Serializable, so an enum takes the second branch. A type that is neither makes
                // every read of arguments throw.
                if (Parcelable::class.java.isAssignableFrom(AuthenticationActivity.StartMode::class.java)) {
                    result.putParcelable("launchMode", this.launchMode as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(AuthenticationActivity.StartMode::class.java)) {
                    result.putSerializable("launchMode", this.launchMode as Serializable)
                } else {
                    throw UnsupportedOperationException(
                        AuthenticationActivity.StartMode::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // A null other has a null javaClass, which never matches, so null returns false
            // without reaching the cast below.
            if (other?.javaClass != javaClass) return false

            other as ActionToAuthenticationActivity

            if (launchMode != other.launchMode) return false

            return true
        }

        override fun hashCode(): Int {
            return launchMode.hashCode()
        }

        override fun toString(): String {
            return "ActionVideoCategoriesFragmentToAuthenticationActivity(launchMode=$launchMode)"
        }
    }

    private class ActionToVideoCategory(
        private val categoryId: String? = "null"
    ) : NavDirections {
        override val actionId: Int = R.id.action_videoCategoriesFragment_to_videoCategoryFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // putString accepts null, so a null categoryId is still stored under the key as a
                // null entry rather than being left out.
                result.putString("categoryId", this.categoryId)
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other?.javaClass != javaClass) return false

            other as ActionToVideoCategory

            if (categoryId != other.categoryId) return false

            return true
        }

        override fun hashCode(): Int {
            // A null categoryId hashes to 0, which matches equals, where two null ids compare
            // equal.
            return categoryId?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "ActionVideoCategoriesFragmentToVideoCategoryFragment(categoryId=$categoryId)"
        }
    }

    private class ActionToVideoDetail(
        private val videoId: String?,
        private val isModal: Boolean
    ) : NavDirections {
        override val actionId: Int = R.id.action_videoCategoriesFragment_to_videoDetailFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Both values are written on every read, so the Bundle always holds is_modal, even
                // when it is false.
                result.putString("video_id", this.videoId)
                result.putBoolean("is_modal", this.isModal)
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other?.javaClass != javaClass) return false

            other as ActionToVideoDetail

            if (videoId != other.videoId) return false
            if (isModal != other.isModal) return false

            return true
        }

        override fun hashCode(): Int {
            var result = videoId?.hashCode() ?: 0
            // Uses the usual 31-multiplier combination. For example, a null videoId with isModal
            // true gives 31*0+1 = 1, and with isModal false it gives 0.
            result = 31 * result + (if (isModal) 1 else 0)
            return result
        }

        override fun toString(): String {
            return "ActionVideoCategoriesFragmentToVideoDetailFragment(videoId=$videoId, " +
                "isModal=$isModal)"
        }
    }

    companion object {
        fun actionToAuthenticationActivity(
            launchMode: AuthenticationActivity.StartMode
        ): NavDirections = ActionToAuthenticationActivity(launchMode)

        /**
         * Passes only the action id, so the destination receives an empty arguments Bundle.
         */
        fun actionToInitLocation(): NavDirections =
            ActionOnlyNavDirections(R.id.action_videoCategoriesFragment_to_initLocationActivity)

        fun actionToVideoCategory(
            categoryId: String?
        ): NavDirections = ActionToVideoCategory(categoryId)

        /**
         * isModal defaults to false, so callers that pass only a videoId get is_modal stored as
         * false.
         */
        fun actionToVideoDetail(
            videoId: String?,
            isModal: Boolean = false
        ): NavDirections = ActionToVideoDetail(videoId, isModal)
    }
}
