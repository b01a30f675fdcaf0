/*
 * Reads the date picker's arguments from a Bundle: three epoch-day values, a result key and a
 * year-selection flag. The first four are required, and a missing key throws
 * IllegalArgumentException naming that argument. showYearSelection is the only optional argument:
 * an absent key becomes false, the same as the constructor default. The class loader is set before
 * reading, as in the other argument classes.
 */
package app.profile

import android.os.Bundle
import androidx.navigation.NavArgs

data class DatePickerDialogFragmentArgs(
    val minDateEpochDay: Long,
    val maxDateEpochDay: Long,
    val initialDateEpochDay: Long,
    val selectedDateKey: String,
    val showYearSelection: Boolean = false
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DatePickerDialogFragmentArgs {
            bundle.classLoader = DatePickerDialogFragmentArgs::class.java.classLoader
            val __minDateEpochDay : Long
            // getLong returns 0 for an absent key, so containsKey is checked first. Without it, a
            // missing bound would silently become epoch day 0 instead of raising an error.
            if (bundle.containsKey("minDateEpochDay")) {
                __minDateEpochDay = bundle.getLong("minDateEpochDay")
            } else {
                throw IllegalArgumentException("Required argument \"minDateEpochDay\" is missing and does not have an android:defaultValue")
            }
            val __maxDateEpochDay : Long
            if (bundle.containsKey("maxDateEpochDay")) {
                __maxDateEpochDay = bundle.getLong("maxDateEpochDay")
            } else {
                throw IllegalArgumentException("Required argument \"maxDateEpochDay\" is missing and does not have an android:defaultValue")
            }
            val __initialDateEpochDay : Long
            if (bundle.containsKey("initialDateEpochDay")) {
                __initialDateEpochDay = bundle.getLong("initialDateEpochDay")
            } else {
                throw IllegalArgumentException("Required argument \"initialDateEpochDay\" is missing and does not have an android:defaultValue")
            }
            val __selectedDateKey : String?
            if (bundle.containsKey("selectedDateKey")) {
                __selectedDateKey = bundle.getString("selectedDateKey")
                // getString can return null even when the key exists. Because selectedDateKey is a
                // non-null String, that case throws instead of building the args.
                if (__selectedDateKey == null) {
                    throw IllegalArgumentException("Argument \"selectedDateKey\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"selectedDateKey\" is missing and does not have an android:defaultValue")
            }
            val __showYearSelection : Boolean
            // When the key is absent, the flag falls back to false. When it is present, getBoolean
            // returns the stored value.
            if (bundle.containsKey("showYearSelection")) {
                __showYearSelection = bundle.getBoolean("showYearSelection")
            } else {
                __showYearSelection = false
            }
            // The three day values are passed through as read, in the constructor's order of min,
            // max, then initial.
            return DatePickerDialogFragmentArgs(__minDateEpochDay, __maxDateEpochDay,
                    __initialDateEpochDay, __selectedDateKey, __showYearSelection)
        }
    }
}
