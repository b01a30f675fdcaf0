/*
 * Builds the navigation request for the message dialog, with its texts, button labels and result
 * key packed into a Bundle.
 */
package app.styleables

import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.weldaza.horizonfitnesscenter.R

/** Global action to the message dialog; its answer comes back under [resultListenerKey]. */
object MessageDialogDirections {
    fun actionMessageDialog(
        titleString: String?,
        messageString: String?,
        positiveButtonLabel: String?,
        negativeButtonLabel: String?,
        resultListenerKey: String?,
    ): NavDirections = object : NavDirections {
        override val actionId = R.id.action_messageDialog
        // Every argument is put even when null, so the dialog finds the key holding null; the key
        // names must match what the dialog reads.
        override val arguments = bundleOf(
            "titleString" to titleString,
            "messageString" to messageString,
            "positiveButtonLabel" to positiveButtonLabel,
            "negativeButtonLabel" to negativeButtonLabel,
            "resultListenerKey" to resultListenerKey,
        )
    }
}
