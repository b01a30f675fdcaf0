/*
 * Converts the authentication activity's single required launchMode argument between a typed
 * object and a Bundle. toBundle writes the value under the "launchMode" key, and fromBundle reads
 * the same key back into a new instance. Both methods use the same key, so a value written by one
 * can be read by the other. fromBundle fails when the key is missing or holds null.
 */
package app.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.weldaza.fma.feature.authentication.AuthenticationActivity.StartMode
import java.io.Serializable

data class AuthenticationActivityArgs(
    val launchMode: StartMode
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The check is on the declared StartMode class, not on the value, so every instance takes
        // the same branch. Parcelable wins when both interfaces apply.
        if (Parcelable::class.java.isAssignableFrom(StartMode::class.java)) {
            result.putParcelable("launchMode", this.launchMode as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(StartMode::class.java)) {
            // An enum StartMode is Serializable through the language, so it is stored by this
            // branch.
            result.putSerializable("launchMode", this.launchMode as Serializable)
        } else {
            throw UnsupportedOperationException(StartMode::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AuthenticationActivityArgs {
            // Sets the class loader before any read so the Bundle can rebuild the StartMode class.
            bundle.classLoader = AuthenticationActivityArgs::class.java.classLoader
            val __launchMode : StartMode?
            if (bundle.containsKey("launchMode")) {
                if (Parcelable::class.java.isAssignableFrom(StartMode::class.java) ||
                        Serializable::class.java.isAssignableFrom(StartMode::class.java)) {
                    __launchMode = bundle.get("launchMode") as StartMode?
                } else {
                    throw UnsupportedOperationException(StartMode::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // Covers a key that is present but mapped to null, which the non-null constructor
                // parameter cannot accept.
                if (__launchMode == null) {
                    throw IllegalArgumentException("Argument \"launchMode\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"launchMode\" is missing and does not have an android:defaultValue")
            }
            return AuthenticationActivityArgs(__launchMode)
        }
    }
}
