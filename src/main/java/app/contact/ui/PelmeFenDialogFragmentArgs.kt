/*
 * Holds the two navigation arguments for a dialog and rebuilds them from a Bundle. fromBundle
 * requires both keys to be present. resultListenerKey may be null, but breadcrumbRegion must not
 * be. equals and hashCode compare both fields, so instances with the same values are equal.
 */
package app.contact.ui

import android.os.Bundle
import androidx.navigation.NavArgs

class PelmeFenDialogFragmentArgs(
    val resultListenerKey: String?,
    val breadcrumbRegion: String,
) : NavArgs {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other !is PelmeFenDialogFragmentArgs) {
            return false
        } else if (this.resultListenerKey != other.resultListenerKey) {
            return false
        } else if (this.breadcrumbRegion != other.breadcrumbRegion) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // A null key hashes as 0; for example, a null key with region hash h gives 31 * 0 + h = h.
        var result = this.resultListenerKey?.hashCode() ?: 0
        result = 31 * result + this.breadcrumbRegion.hashCode()
        return result
    }

    override fun toString(): String {
        // A null resultListenerKey is printed as the text null.
        return ("PelmeFenDialogFragmentArgs(resultListenerKey=" + this.resultListenerKey.toString() + ", breadcrumbRegion=" + this.breadcrumbRegion.toString() + ")")
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PelmeFenDialogFragmentArgs {
            // Setting the loader first lets the bundle's values be unparcelled with this class's
            // loader.
            bundle.setClassLoader(PelmeFenDialogFragmentArgs::class.java.classLoader)
            var resultListenerKey: String?
            if (bundle.containsKey("resultListenerKey")) {
                // A present key holding null is accepted here, unlike breadcrumbRegion.
                resultListenerKey = bundle.getString("resultListenerKey")
            } else {
                throw IllegalArgumentException("Required argument \"resultListenerKey\" is missing and does not have an android:defaultValue")
            }

            val breadcrumbRegion: String?
            if (bundle.containsKey("breadcrumbRegion")) {
                breadcrumbRegion = bundle.getString("breadcrumbRegion")
                // A present key whose value is null is rejected, matching the non-null field type.
                if (breadcrumbRegion == null) {
                    throw IllegalArgumentException("Argument \"breadcrumbRegion\" is marked as non-null but was passed a null value.")
                }

                return PelmeFenDialogFragmentArgs(resultListenerKey, breadcrumbRegion)
            } else {
                throw IllegalArgumentException("Required argument \"breadcrumbRegion\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
