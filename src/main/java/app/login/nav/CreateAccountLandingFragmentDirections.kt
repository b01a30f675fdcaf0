/*
 * Builds the navigation requests that leave the create-account landing screen: one with no
 * arguments, one carrying an optional email, and one carrying an OpenID provider and a title.
 * Callers get them only through the companion factories, which return the NavDirections interface.
 * The navigation controller then reads actionId and the arguments Bundle, which is built fresh on
 * each read.
 */
package app.login.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.weldaza.horizonfitnesscenter.R
import com.mindbodyonline.connect.utils.OpenIdProvider
import java.io.Serializable

/**
 * The private constructor leaves the companion object as the only way to get these directions.
 */
public class CreateAccountLandingFragmentDirections private constructor() {
  private data class ActionCreateAccountLandingFragmentToLoginFragment(
    public val userEmail: String? = null
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_createAccountLandingFragment_to_loginFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The key is written even when userEmail is null, so the receiving side finds the key and
        // reads null.
        result.putString("userEmail", this.userEmail)
        return result
      }
  }

  private data class ActionCreateAccountLandingFragmentToThirdPartyAuthFragment(
    public val openIdProvider: OpenIdProvider,
    public val title: String
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_createAccountLandingFragment_to_thirdPartyAuthFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The provider type is checked by reflection each time arguments is read. If it implements
        // neither interface, reading the Bundle throws instead of navigating.
        if (Parcelable::class.java.isAssignableFrom(OpenIdProvider::class.java)) {
          result.putParcelable("openIdProvider", this.openIdProvider as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(OpenIdProvider::class.java)) {
          result.putSerializable("openIdProvider", this.openIdProvider as Serializable)
        } else {
          throw UnsupportedOperationException(OpenIdProvider::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putString("title", this.title)
        return result
      }
  }

  public companion object {
    public fun toCreateAccount(): NavDirections =
        ActionOnlyNavDirections(R.id.action_createAccountLandingFragment_to_createAccountFragment)

    public fun toLogin(userEmail: String? = null): NavDirections =
        ActionCreateAccountLandingFragmentToLoginFragment(userEmail)

    public fun toThirdPartyAuth(openIdProvider: OpenIdProvider, title: String): NavDirections =
        ActionCreateAccountLandingFragmentToThirdPartyAuthFragment(openIdProvider, title)
  }
}
