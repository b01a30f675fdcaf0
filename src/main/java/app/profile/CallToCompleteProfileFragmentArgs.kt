/*
 * Rebuilds the navigation arguments for the complete-profile call screen from a Bundle. It reads
 * each key in turn and throws IllegalArgumentException as soon as one is absent. Both phone number
 * keys must be present but may map to null. The action key must be present and must hold a
 * non-null Action.
 */
package app.profile

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.weldaza.fma.feature.profile.CallToCompleteProfileFragment.Action
import java.io.Serializable

data class CallToCompleteProfileFragmentArgs(
    val rawPhoneNumber: String?,
    val displayPhoneNumber: String?,
    val action: Action
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CallToCompleteProfileFragmentArgs {
            // The class loader is set before any read so that bundle.get can restore the stored
            // Action object, whose class the bundle's default loader may not know.
            bundle.classLoader = CallToCompleteProfileFragmentArgs::class.java.classLoader
            val __rawPhoneNumber : String?
            if (bundle.containsKey("rawPhoneNumber")) {
                __rawPhoneNumber = bundle.getString("rawPhoneNumber")
            } else {
                throw IllegalArgumentException("Required argument \"rawPhoneNumber\" is missing and does not have an android:defaultValue")
            }
            val __displayPhoneNumber : String?
            if (bundle.containsKey("displayPhoneNumber")) {
                __displayPhoneNumber = bundle.getString("displayPhoneNumber")
            } else {
                throw IllegalArgumentException("Required argument \"displayPhoneNumber\" is missing and does not have an android:defaultValue")
            }
            val __action : Action?
            if (bundle.containsKey("action")) {
                // The check looks at the Action class itself, not the stored value, so it gives
                // the same result on every call. An enum passes because every enum is
                // Serializable.
                if (Parcelable::class.java.isAssignableFrom(Action::class.java) ||
                    Serializable::class.java.isAssignableFrom(Action::class.java)) {
                    __action = bundle.get("action") as Action?
                } else {
                    throw UnsupportedOperationException(Action::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // Unlike the phone numbers, a present key holding null is rejected here because
                // action is non-null in the constructor.
                if (__action == null) {
                    throw IllegalArgumentException("Argument \"action\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"action\" is missing and does not have an android:defaultValue")
            }
            return CallToCompleteProfileFragmentArgs(__rawPhoneNumber, __displayPhoneNumber,
                    __action)
        }
    }
}
