/*
 * Wraps the optional userEmail navigation argument, rebuilds it from a Bundle, and compares
 * instances by that single value.
 */
package app.login.nav

import android.os.Bundle
import androidx.navigation.NavArgs

public class LoginFragmentArgs(
  public val userEmail: String? = null
) : NavArgs {
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is LoginFragmentArgs) return false

    if (userEmail != other.userEmail) return false

    return true
  }

  /**
   * A null email hashes to 0, consistent with equals treating two null emails as equal.
   */
  public override fun hashCode(): Int = userEmail?.hashCode() ?: 0

  public override fun toString(): String = "LoginFragmentArgs(userEmail=$userEmail)"

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): LoginFragmentArgs {
      bundle.setClassLoader(LoginFragmentArgs::class.java.classLoader)
      val __userEmail : String?
      if (bundle.containsKey("userEmail")) {
        __userEmail = bundle.getString("userEmail")
      } else {
        __userEmail = null
      }
      return LoginFragmentArgs(__userEmail)
    }
  }
}
