/*
 * Builds the navigation action from the second migration step to the login screen. The action
 * carries an optional user email, and callers obtain it only through the companion factory.
 */
package app.login.nav

import android.os.Bundle
import androidx.navigation.NavDirections
import com.weldaza.horizonfitnesscenter.R

class MigrationStepTwoDirections {
    private data class ActionToLoginFragment(
        val userEmail: String? = null
    ) : NavDirections {
        override val actionId: Int = R.id.action_migrationStepTwoFragment_to_loginFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // A null email is still stored under the key, so the key is always present in the
                // Bundle.
                result.putString("userEmail", this.userEmail)
                return result
            }
    }

    companion object {
        fun actionToLoginFragment(userEmail: String?): NavDirections =
                ActionToLoginFragment(userEmail)
    }
}
