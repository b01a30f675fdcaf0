/*
 * Converts the class detail screen's four navigation arguments between a Bundle and a typed value.
 * toBundle and fromBundle use the property names as keys, so the two must stay in step.
 * classInstanceId and siteId are required, while isEnrollment and isModal default to false.
 */
package app.booking

import android.os.Bundle
import androidx.navigation.NavArgs

data class ClassDetailFragmentArgs(
    val classInstanceId: Long,
    val siteId: Long,
    val isEnrollment: Boolean = false,
    val isModal: Boolean = false,
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        // Writes all four keys, defaults included, so fromBundle on this result never takes a
        // fallback branch.
        val result = Bundle()
        result.putLong("classInstanceId", this.classInstanceId)
        result.putLong("siteId", this.siteId)
        result.putBoolean("isEnrollment", this.isEnrollment)
        result.putBoolean("isModal", this.isModal)
        return result
    }

    companion object {
        @Suppress("UNUSED_VARIABLE", "DEPRECATION")
        @JvmStatic
        fun fromBundle(bundle: Bundle): ClassDetailFragmentArgs {
            bundle.classLoader = ClassDetailFragmentArgs::class.java.classLoader
            val __classInstanceId : Long
            // A missing id throws rather than defaulting, because getLong alone would return 0 for
            // an absent key.
            if (bundle.containsKey("classInstanceId")) {
                __classInstanceId = bundle.getLong("classInstanceId")
            } else {
                throw IllegalArgumentException("Required argument \"classInstanceId\" is missing and does not have an android:defaultValue")
            }
            val __siteId : Long
            if (bundle.containsKey("siteId")) {
                __siteId = bundle.getLong("siteId")
            } else {
                throw IllegalArgumentException("Required argument \"siteId\" is missing and does not have an android:defaultValue")
            }
            val __isEnrollment : Boolean
            // The optional flags fall back to false, matching the constructor defaults, so a
            // bundle holding only the two ids yields isEnrollment=false and isModal=false.
            if (bundle.containsKey("isEnrollment")) {
                __isEnrollment = bundle.getBoolean("isEnrollment")
            } else {
                __isEnrollment = false
            }
            val __isModal : Boolean
            if (bundle.containsKey("isModal")) {
                __isModal = bundle.getBoolean("isModal")
            } else {
                __isModal = false
            }
            return ClassDetailFragmentArgs(__classInstanceId, __siteId, __isEnrollment, __isModal)
        }
    }
}
