/*
 * Builds the navigation directions for leaving the login screen: each companion factory returns a
 * NavDirections whose action id picks the navigation-graph action and whose arguments Bundle
 * carries the destination's inputs. The private constructor means the class is never instantiated,
 * so callers go only through the three factory functions, and the Bundle is built again each time
 * arguments is read.
 */
package app.login.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.weldaza.fma.feature.login.presentation.param.MigrationParam
import com.weldaza.horizonfitnesscenter.R
import com.mindbodyonline.connect.utils.OpenIdProvider
import java.io.Serializable

class LoginFragmentDirections private constructor() {
  private data class ActionLoginFragmentToMigrationStepOneFragment(
    val param: MigrationParam
  ) : NavDirections {
    override val actionId: Int = R.id.action_loginFragment_to_migrationStepOneFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The type test uses the declared class, not the runtime object, so the same branch is
        // taken on every read. Parcelable is tried first, so a type implementing both interfaces
        // is stored as a Parcelable. Enums take the Serializable branch because every Kotlin enum
        // is Serializable.
        if (Parcelable::class.java.isAssignableFrom(MigrationParam::class.java)) {
          result.putParcelable("param", this.param as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(MigrationParam::class.java)) {
          result.putSerializable("param", this.param as Serializable)
        } else {
          throw UnsupportedOperationException("${MigrationParam::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  private data class ActionLoginFragmentToThirdPartyAuthFragment(
    val openIdProvider: OpenIdProvider,
    val title: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_loginFragment_to_thirdPartyAuthFragment

    override val arguments: Bundle
      get() {
        // For example, toThirdPartyAuthFragment(provider, "Sign in") yields a Bundle with
        // "openIdProvider" holding provider and "title" holding "Sign in". These key strings are
        // the names under which the destination finds its arguments.
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(OpenIdProvider::class.java)) {
          result.putParcelable("openIdProvider", this.openIdProvider as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(OpenIdProvider::class.java)) {
          result.putSerializable("openIdProvider", this.openIdProvider as Serializable)
        } else {
          throw UnsupportedOperationException("${OpenIdProvider::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putString("title", this.title)
        return result
      }
  }

  companion object {
    /**
     * No arguments are needed, so the library's ActionOnlyNavDirections supplies an empty Bundle
     * with this action id.
     */
    fun toCreateAccountLandingFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_loginFragment_to_createAccountLandingFragment)

    fun toMigrationStepOneFragment(param: MigrationParam): NavDirections =
        ActionLoginFragmentToMigrationStepOneFragment(param)

    fun toThirdPartyAuthFragment(openIdProvider: OpenIdProvider, title: String): NavDirections =
        ActionLoginFragmentToThirdPartyAuthFragment(openIdProvider, title)
  }
}
