/*
 * Shows a themed alert whose message comes from the navigation arguments that opened this
 * destination, with an OK button that only dismisses it.
 */
package com.weldaza.fma.feature.profile.presentation

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.navArgs
import app.formfields.InfoDialogFragmentArgs
import com.weldaza.horizonfitnesscenter.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class InfoDialogFragment : DialogFragment() {
    /**
     * The arguments are read lazily from the fragment's arguments bundle, so they are first
     * resolved when onCreateDialog asks for the message.
     */
    private val args by navArgs<InfoDialogFragmentArgs>()
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return MaterialAlertDialogBuilder(
            ContextThemeWrapper(requireContext(), R.style.FitnessBmaTheme)
        )
            .setMessage(args.message)
            .setPositiveButton(android.R.string.ok, null)
            .create()
    }
}
