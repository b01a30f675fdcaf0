/*
 * Wraps navigation to two destinations: a complete-profile screen and a message dialog. Each
 * destination has a Fragment overload that resolves the fragment's NavController and hands off to
 * a NavController extension. That extension builds the generated directions from the arguments and
 * navigates. @JvmStatic lets Java call every entry point as a static method, and nullable
 * arguments pass through unchanged.
 */
package app.more

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import app.styleables.CallToCompleteProfileDirections
import app.styleables.MessageDialogDirections
import com.weldaza.fma.feature.profile.CallToCompleteProfileFragment

/** Utility object to navigate to [CallToCompleteProfileFragment]. */
object CallToCompleteProfileNavigator {

    @JvmStatic
    fun navigateToCallToCompleteProfile(
        fragment: Fragment,
        rawPhoneNumber: String?,
        displayPhoneNumber: String?,
        action: CallToCompleteProfileFragment.Action
    ) {
        // findNavController throws IllegalStateException when the fragment isn't inside a
        // navigation host, so call this only once the fragment is attached to its graph.
        val navController = fragment.findNavController()
        navController.navigateToCallToCompleteProfile(
            rawPhoneNumber = rawPhoneNumber,
            displayPhoneNumber = displayPhoneNumber,
            action = action
        )
    }

    /**
     * Because this extension is a member of the object, Kotlin callers import it by name or call
     * it within the object's scope. Java sees a static method whose first parameter is the
     * NavController.
     */
    @JvmStatic
    fun NavController.navigateToCallToCompleteProfile(
        rawPhoneNumber: String?,
        displayPhoneNumber: String?,
        action: CallToCompleteProfileFragment.Action
    ) {
        val navDirections = CallToCompleteProfileDirections.actionCallToCompleteProfile(
            rawPhoneNumber = rawPhoneNumber,
            displayPhoneNumber = displayPhoneNumber,
            action = action
        )
        // navigate throws IllegalArgumentException if this action is unknown from the current
        // destination, for example on a repeated tap after navigation has already happened.
        navigate(navDirections)
    }

    @JvmStatic
    fun navigateToMessageDialog(
        fragment: Fragment,
        titleString: String?,
        messageString: String?,
        positiveButtonLabel: String?,
        negativeButtonLabel: String?,
        resultListenerKey: String?,
    ) {
        val navController = fragment.findNavController()
        navController.navigateToMessageDialog(
            titleString = titleString,
            messageString = messageString,
            positiveButtonLabel = positiveButtonLabel,
            negativeButtonLabel = negativeButtonLabel,
            resultListenerKey = resultListenerKey
        )
    }

    @JvmStatic
    fun NavController.navigateToMessageDialog(
        titleString: String?,
        messageString: String?,
        positiveButtonLabel: String?,
        negativeButtonLabel: String?,
        resultListenerKey: String?,
    ) {
        val messageDialogDirections = MessageDialogDirections.actionMessageDialog(
            titleString = titleString,
            messageString = messageString,
            positiveButtonLabel = positiveButtonLabel,
            negativeButtonLabel = negativeButtonLabel,
            resultListenerKey = resultListenerKey
        )
        // The same current-destination rule applies here, and the labels and result key reach the
        // dialog's arguments exactly as given, nulls included.
        navigate(messageDialogDirections)
    }
}
