/*
 * Builds navigation actions out of the edit-profile screen. There is an argument-free action to
 * the liability waiver and an action to the birthday date picker that carries its epoch-day
 * bounds, initial day, result key and year-selection flag. The private constructor leaves the
 * companion's factory functions as the only way to obtain these actions. The picker action writes
 * its fields into a Bundle under fixed key names, and the destination must read those same names.
 */
package app.profile

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.weldaza.horizonfitnesscenter.R

class EditProfileFragmentDirections private constructor() {
    companion object {
        fun toLiabilityWaiver(): NavDirections = ActionOnlyNavDirections(R.id.action_editProfileFragment_to_liabilityWaiverFragment)
        fun toBirthdayDatePickerDialog(minDateEpochDay: Long, maxDateEpochDay: Long, initialDateEpochDay: Long, selectedDateKey: String, showYearSelection: Boolean): NavDirections = ActionEditProfileToBirthdayDatePicker(minDateEpochDay, maxDateEpochDay, initialDateEpochDay, selectedDateKey, showYearSelection)
    }

    /**
     * Equality comes from the data class over all five fields. hashCode and toString are written
     * out below.
     */
    private data class ActionEditProfileToBirthdayDatePicker(private val minDateEpochDay: Long, private val maxDateEpochDay: Long, private val initialDateEpochDay: Long, private val selectedDateKey: String, private val showYearSelection: Boolean) : NavDirections {
        override val actionId = R.id.action_editProfileFragment_to_birthdayDatePickerDialog

        /**
         * A fresh Bundle is built on every read, so changes made to a returned Bundle never carry
         * over.
         */
        override val arguments get() = Bundle().apply {
            putLong("minDateEpochDay", minDateEpochDay)
            putLong("maxDateEpochDay", maxDateEpochDay)
            putLong("initialDateEpochDay", initialDateEpochDay)
            putString("selectedDateKey", selectedDateKey)
            putBoolean("showYearSelection", showYearSelection)
        }

        /**
         * Folds each field in with a multiplier of 31. The flag contributes 1 when true and 0 when
         * false.
         */
        override fun hashCode(): Int {
            var result = minDateEpochDay.hashCode()
            result = result * 31 + maxDateEpochDay.hashCode()
            result = result * 31 + initialDateEpochDay.hashCode()
            result = result * 31 + selectedDateKey.hashCode()
            result = result * 31 + (if (showYearSelection) 1 else 0)
            return result
        }

        /**
         * Labels itself with the full action name rather than the class name.
         */
        override fun toString(): String =
            "ActionEditProfileFragmentToBirthdayDatePickerDialog(minDateEpochDay=" + minDateEpochDay +
                ", maxDateEpochDay=" + maxDateEpochDay + ", initialDateEpochDay=" + initialDateEpochDay +
                ", selectedDateKey=" + selectedDateKey + ", showYearSelection=" + showYearSelection + ")"

    }
}
