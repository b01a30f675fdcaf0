/*
 * Holds the one navigation argument of an info dialog and rebuilds it from a Bundle. fromBundle
 * fails with IllegalArgumentException when the "message" key is absent.
 */
package app.formfields

import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import androidx.navigation.NavArgs

@StabilityInferred(parameters = 0)
data class InfoDialogFragmentArgs(
    val message: String?
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): InfoDialogFragmentArgs {
            bundle.classLoader = InfoDialogFragmentArgs::class.java.classLoader
            val __message : String?
            if (bundle.containsKey("message")) {
                __message = bundle.getString("message")
            } else {
                throw IllegalArgumentException("Required argument \"message\" is missing and does not have an android:defaultValue")
            }
            return InfoDialogFragmentArgs(__message)
        }
    }
}
