/*
 * Rebuilds the arguments of a third-party auth error dialog from a Bundle: two Int values under
 * "dialogTitle" and "dialogMessage", and a nested Bundle under "retryArgs". The keys are checked
 * in that order, and the first missing one ends parsing with IllegalArgumentException. The nested
 * Bundle must also be non-null.
 */
package app.login.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

data class ThirdPartyAuthErrorDialogFragmentArgs(
    val dialogTitle: Int,
    val dialogMessage: Int,
    val retryArgs: Bundle
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ThirdPartyAuthErrorDialogFragmentArgs {
            // Set before reading so stored values are unmarshalled with this class's loader.
            bundle.classLoader = ThirdPartyAuthErrorDialogFragmentArgs::class.java.classLoader
            val __dialogTitle : Int
            // getInt returns 0 for an absent key, so this check is what makes the title required
            // instead of silently 0.
            if (bundle.containsKey("dialogTitle")) {
                __dialogTitle = bundle.getInt("dialogTitle")
            } else {
                throw IllegalArgumentException("Required argument \"dialogTitle\" is missing and does not have an android:defaultValue")
            }
            val __dialogMessage : Int
            // Same presence rule as the title; a missing message throws rather than defaulting to
            // 0.
            if (bundle.containsKey("dialogMessage")) {
                __dialogMessage = bundle.getInt("dialogMessage")
            } else {
                throw IllegalArgumentException("Required argument \"dialogMessage\" is missing and does not have an android:defaultValue")
            }
            val __retryArgs : Bundle?
            if (bundle.containsKey("retryArgs")) {
                if (Parcelable::class.java.isAssignableFrom(Bundle::class.java) ||
                        Serializable::class.java.isAssignableFrom(Bundle::class.java)) {
                    __retryArgs = bundle.get("retryArgs") as Bundle?
                } else {
                    throw UnsupportedOperationException(Bundle::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key mapped to null passes containsKey, so null is caught here separately from
                // a missing key.
                if (__retryArgs == null) {
                    throw IllegalArgumentException("Argument \"retryArgs\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"retryArgs\" is missing and does not have an android:defaultValue")
            }
            // For example, dialogTitle 5, dialogMessage 7 and a retryArgs Bundle give args (5, 7,
            // that Bundle).
            return ThirdPartyAuthErrorDialogFragmentArgs(__dialogTitle, __dialogMessage,
                    __retryArgs)
        }
    }
}
