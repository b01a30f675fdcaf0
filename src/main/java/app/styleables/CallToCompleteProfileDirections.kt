/*
 * Builds the navigation request that opens the call-to-complete-profile dialog, packing both phone
 * numbers and the action into a Bundle under fixed keys.
 */
package app.styleables

import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.weldaza.fma.feature.profile.CallToCompleteProfileFragment
import com.weldaza.horizonfitnesscenter.R

/** Global action to the call-to-complete-profile dialog (arguments as CallToCompleteProfileFragmentArgs reads them). */
object CallToCompleteProfileDirections {
    fun actionCallToCompleteProfile(
        rawPhoneNumber: String?,
        displayPhoneNumber: String?,
        action: CallToCompleteProfileFragment.Action,
    ): NavDirections = object : NavDirections {
        override val actionId = R.id.action_callToCompleteProfile
        // The keys must match the names the destination's argument class reads; a null phone
        // number is stored as a null entry, not left out.
        override val arguments = bundleOf(
            "rawPhoneNumber" to rawPhoneNumber,
            "displayPhoneNumber" to displayPhoneNumber,
            "action" to action,
        )
    }
}
