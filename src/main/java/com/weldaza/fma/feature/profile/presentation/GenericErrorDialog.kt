/*
 * Shows a themed alert with a fixed error message and one OK button. A press goes to the listener
 * given at construction; with no listener, OK only dismisses the dialog.
 */
package com.weldaza.fma.feature.profile.presentation

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.DialogFragment
import com.weldaza.horizonfitnesscenter.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class GenericErrorDialog(
    private val listener: DialogInterface.OnClickListener? = null
) : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Wrapping the context styles the dialog with FitnessBmaTheme instead of the host's own
        // theme.
        return MaterialAlertDialogBuilder(
            ContextThemeWrapper(requireContext(), R.style.FitnessBmaTheme)
        )
            .setMessage(R.string.generic_error_message)
            .setPositiveButton(android.R.string.ok, listener)
            .create()
    }
}
