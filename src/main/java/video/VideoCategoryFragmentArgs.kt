/*
 * Reads the category screen's navigation arguments from a Bundle. An absent key gives the literal
 * text "null", not a Kotlin null.
 */
package video

import android.os.Bundle
import androidx.navigation.NavArgs

data class VideoCategoryFragmentArgs(
    val categoryId: String? = "null"
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VideoCategoryFragmentArgs {
            // Sets the class loader before any value is read from the bundle.
            bundle.setClassLoader(VideoCategoryFragmentArgs::class.java.classLoader)
            val __categoryId : String?
            if (bundle.containsKey("categoryId")) {
                // A key that is present but holds null yields a real null.
                __categoryId = bundle.getString("categoryId")
            } else {
                __categoryId = "null"
            }
            return VideoCategoryFragmentArgs(categoryId = __categoryId)
        }
    }
}
