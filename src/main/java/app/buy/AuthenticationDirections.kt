/*
 * Builds the navigation action that goes from the categories screen to the authentication
 * activity, packing the chosen start mode into the argument bundle. The private constructor and
 * private action class mean callers can only get a NavDirections through the companion factory.
 * The bundle is built again each time arguments is read.
 */
package app.buy

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.weldaza.fma.feature.authentication.AuthenticationActivity
import com.weldaza.horizonfitnesscenter.R
import java.io.Serializable

class AuthenticationDirections private constructor() {
    /**
     * Holds the start mode and turns it into a Bundle under the key "launchMode"; being a data
     * class, two actions with the same mode are equal.
     */
    private data class CategoriesToAuthenticationAction(
        private val launchMode: AuthenticationActivity.StartMode,
    ) : NavDirections {
        override val actionId: Int = R.id.action_categoriesFragment_to_authenticationActivity

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The test is on the StartMode class, not on the value, so every instance takes
                // the same branch; Parcelable wins if the type implements both.
                if (Parcelable::class.java.isAssignableFrom(AuthenticationActivity.StartMode::class.java)) {
                    result.putParcelable("launchMode", launchMode as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(AuthenticationActivity.StartMode::class.java)) {
                    result.putSerializable("launchMode", launchMode as Serializable)
                } else {
                    // Thrown only when arguments is read, not when the action is built, so a
                    // StartMode that is neither type fails at navigation time.
                    throw UnsupportedOperationException(
                        AuthenticationActivity.StartMode::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                return result
            }

        override fun toString(): String =
                "ActionCategoriesFragmentToAuthenticationActivity(launchMode=$launchMode)"
    }

    companion object {
        /**
         * The only public way to create this action.
         */
        fun actionCategoriesToAuthentication(launchMode: AuthenticationActivity.StartMode): NavDirections =
                CategoriesToAuthenticationAction(launchMode)
    }
}
