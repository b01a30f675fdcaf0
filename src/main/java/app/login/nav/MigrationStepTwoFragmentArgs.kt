/*
 * Rebuilds a fragment's navigation arguments from a Bundle, requiring a non-null MigrationParam
 * under the "param" key. fromBundle sets the bundle's class loader, then checks key presence, type
 * support and nullness in that order, throwing on the first failure.
 */
package app.login.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.weldaza.fma.feature.login.presentation.param.MigrationParam
import java.io.Serializable

data class MigrationStepTwoFragmentArgs(
    val param: MigrationParam
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MigrationStepTwoFragmentArgs {
            // Set before any read so a stored MigrationParam is unmarshalled with this class's
            // loader.
            bundle.classLoader = MigrationStepTwoFragmentArgs::class.java.classLoader
            val __param : MigrationParam?
            if (bundle.containsKey("param")) {
                // The test is on the declared class, not the stored value, and decides whether the
                // key may be read at all.
                if (Parcelable::class.java.isAssignableFrom(MigrationParam::class.java) ||
                        Serializable::class.java.isAssignableFrom(MigrationParam::class.java)) {
                    __param = bundle.get("param") as MigrationParam?
                } else {
                    throw UnsupportedOperationException(MigrationParam::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but maps to null passes containsKey, so it is rejected
                // here with its own message.
                if (__param == null) {
                    throw IllegalArgumentException("Argument \"param\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"param\" is missing and does not have an android:defaultValue")
            }
            return MigrationStepTwoFragmentArgs(__param)
        }
    }
}
