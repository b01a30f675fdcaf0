/*
 * Rebuilds the staff detail screen arguments from a Bundle, using staffId 0 and siteId "0" when a
 * key is absent.
 */
package app.staff.detail

import android.os.Bundle
import androidx.navigation.NavArgs

data class StaffDetailFragmentArgs(
        val staffId: Long = 0,
        val siteId: String = "0"
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): StaffDetailFragmentArgs {
            bundle.classLoader = StaffDetailFragmentArgs::class.java.classLoader
            // A site_id key that is present but holds null throws IllegalArgumentException instead
            // of taking the default.
            return StaffDetailFragmentArgs(if (bundle.containsKey("staff_id"))
                bundle.getLong("staff_id") else 0,
                    if (bundle.containsKey("site_id")) bundle.getString("site_id")
                            ?: throw IllegalArgumentException("Argument \"site_id\" is marked as non-null but was passed a null value.") else "0")
        }
    }
}
