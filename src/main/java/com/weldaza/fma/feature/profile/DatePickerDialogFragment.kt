/*
 * Shows a themed date picker dialog whose start date, bounds and year-first mode come from
 * navigation arguments, with dates passed as epoch days. Each picker change updates selectedDate.
 * OK writes that date into the previous back stack entry's SavedStateHandle under the argument
 * key, and Cancel removes that key. The calling screen registers subscribeToDatePickerResult on
 * its own back stack entry. On each resume of that entry, the observer takes the stored LocalDate,
 * removes it and passes it to onResult.
 */
package com.weldaza.fma.feature.profile

import android.app.Dialog
import android.os.Bundle
import androidx.annotation.IdRes
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.weldaza.horizonfitnesscenter.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import java.time.Month
import java.time.ZoneOffset
import app.profile.DatePickerDialogFragmentArgs
import app.binding2.DatePickerBinding

class DatePickerDialogFragment : DialogFragment() {

    val args: DatePickerDialogFragmentArgs by navArgs()

    /**
     * Reset from the arguments in onCreateDialog, then kept in step with the picker so the OK
     * handler saves the last shown date.
     */
    private var selectedDate: LocalDate = LocalDate.now()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Epoch day 0 is 1970-01-01 and epoch day 1 is 1970-01-02.
        selectedDate = LocalDate.ofEpochDay(args.initialDateEpochDay)
        val binding = DatePickerBinding.inflate(layoutInflater)
        val minDate = LocalDate.ofEpochDay(args.minDateEpochDay)
        val maxDate = LocalDate.ofEpochDay(args.maxDateEpochDay)
        configureDatePicker(binding, minDate, maxDate)

        return MaterialAlertDialogBuilder(ContextThemeWrapper(context, R.style.FitnessBmaTheme))
            .setView(binding.root)
            .setPositiveButton(android.R.string.ok) { _, _ -> saveSelectedDate() }
            .setNegativeButton(android.R.string.cancel) { _, _ -> consumeSavedInstant() }
            .create()
    }

    private fun configureDatePicker(
        binding: DatePickerBinding,
        minDate: LocalDate,
        maxDate: LocalDate,
    ) {
        binding.datePicker.apply {
            // The lower bound is midnight UTC at the start of minDate, in epoch milliseconds.
            this.minDate = minDate.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()
            // The upper bound is maxDate at the current clock time read as UTC, so maxDate itself
            // stays selectable.
            this.maxDate = maxDate.atTime(LocalTime.now()).toInstant(ZoneOffset.UTC).toEpochMilli()

            if (args.showYearSelection) {
                // The first touchable view of the picker switches it to year selection
                touchables.firstOrNull()?.performClick()
            }
            // The Android picker uses zero-based months, so March is passed as 2 and comes back in
            // monthOfYear as 2.
            init(selectedDate.year, selectedDate.monthZeroIndexed(), selectedDate.dayOfMonth) { _, year, monthOfYear, dayOfMonth ->
                selectedDate = toLocalDate(year, monthOfYear, dayOfMonth)
            }
        }
    }

    /**
     * December, with monthValue 12, becomes 11.
     */
    private fun LocalDate.monthZeroIndexed() = monthValue.minus(1)

    /**
     * Clears any earlier result under the key so the caller sees nothing new; the return value is
     * not used.
     */
    private fun consumeSavedInstant(): Instant? = findNavController()
        .previousBackStackEntry
        ?.savedStateHandle
        ?.remove(args.selectedDateKey)

    private fun toLocalDate(
        year: Int,
        zeroIndexMonth: Int,
        dayOfMonth: Int,
    ): LocalDate = LocalDate.of(year, Month.of(zeroIndexMonth.plus(1)), dayOfMonth)

    private fun saveSelectedDate() {
        // With no previous entry, the safe calls skip the store and the date is dropped.
        findNavController()
            .previousBackStackEntry
            ?.savedStateHandle
            ?.set(args.selectedDateKey, selectedDate)
    }

    companion object {

        fun NavController.subscribeToDatePickerResult(
            @IdRes backStackEntryId: Int,
            key: String,
            onResult: (LocalDate) -> Unit,
        ) {
            // getBackStackEntry throws IllegalArgumentException if no entry with this ID is on the
            // back stack.
            val backStackEntry = getBackStackEntry(backStackEntryId)
            backStackEntry.lifecycle.addObserver(
                object : LifecycleEventObserver {
                    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                        // The entry under a dialog resumes once the dialog closes, so this is when
                        // a fresh result can be present.
                        if (event == Lifecycle.Event.ON_RESUME &&
                            backStackEntry.savedStateHandle.contains(key)
                        ) {
                            // Removing the value means each stored date reaches onResult only
                            // once, even across later resumes.
                            backStackEntry.savedStateHandle.remove<LocalDate>(key)?.let { result ->
                                onResult(result)
                            }
                        }
                    }
                }
            )
        }
    }
}
