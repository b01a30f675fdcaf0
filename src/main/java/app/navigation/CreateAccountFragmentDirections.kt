/*
 * Builds the navigation action from the create-account screen to the login screen, optionally
 * carrying an email. Callers get it only through actionToLoginFragment, because the outer
 * constructor is private.
 */
package app.navigation

import android.os.Bundle
import androidx.navigation.NavDirections
import com.weldaza.horizonfitnesscenter.R

class CreateAccountFragmentDirections private constructor() {
    private data class ActionCreateAccountFragmentToLoginFragment(
        val userEmail: String? = null
    ) : NavDirections {
        override val actionId: Int = R.id.action_createAccountFragment_to_loginFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // putString also stores a null value, so the "userEmail" key is present even when
                // no email is given.
                result.putString("userEmail", this.userEmail)
                return result
            }
    }

    companion object {
        fun actionToLoginFragment(userEmail: String? = null): NavDirections {
            return ActionCreateAccountFragmentToLoginFragment(userEmail)
        }
    }
}
