/*
 * Builds the navigation action from the third-party sign-in error dialog to the third-party
 * sign-in screen, carrying an OpenID provider and a title. The provider is put in the Bundle
 * according to whether its class implements Parcelable or Serializable, and this is checked at
 * runtime each time arguments is read.
 */
package app.login.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.weldaza.horizonfitnesscenter.R
import com.mindbodyonline.connect.utils.OpenIdProvider
import java.io.Serializable

class ThirdPartyAuthErrorDialogDirections {
    private data class ActionToThirdPartyAuthFragment(
        val openIdProvider: OpenIdProvider,
        val title: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_thirdPartyAuthErrorDialogFragment_to_thirdPartyAuthFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Parcelable is checked first, so a provider type that implements both interfaces
                // is stored as a Parcelable.
                if (Parcelable::class.java.isAssignableFrom(OpenIdProvider::class.java)) {
                    result.putParcelable("openIdProvider", this.openIdProvider as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(OpenIdProvider::class.java)) {
                    result.putSerializable("openIdProvider", this.openIdProvider as Serializable)
                } else {
                    // Enum types are Serializable, so an enum provider takes the branch above.
                    // This branch is reached only when the type implements neither interface, and
                    // it then throws on every read.
                    throw UnsupportedOperationException(OpenIdProvider::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                result.putString("title", this.title)
                return result
            }
    }

    companion object {
        fun actionToThirdPartyAuthFragment(openIdProvider: OpenIdProvider, title: String):
                NavDirections = ActionToThirdPartyAuthFragment(openIdProvider, title)
    }
}
