/*
 * Shows an alert saying a verification email went out, with a subhead and the address as its
 * message, and runs an optional callback whenever the dialog is dismissed.
 */
package com.weldaza.fma.feature.authentication

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.weldaza.horizonfitnesscenter.R

// Tells the user a verification e-mail was sent to the given address; runs the dismiss callback when closed.
class CheckYourEmailDialog : DialogFragment() {

    private var dismissCallback: (() -> Unit)? = null

    fun setDismissCallback(callback: () -> Unit) {
        dismissCallback = callback
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val email = requireArguments().getString(ARG_EMAIL).orEmpty()
        // Blank parts are dropped, so an empty or missing email yields just the subhead with no
        // trailing blank lines. The button's null listener still closes the dialog, which reaches
        // onDismiss.
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.login_email_sent)
            .setMessage(listOf(getString(R.string.login_error_unverified_subhead), email)
                .filter { it.isNotBlank() }
                .joinToString("\n\n"))
            .setPositiveButton(R.string.dismiss, null)
            .create()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the fragment's own dismiss handling; nothing happens when no callback was
        // set.
        dismissCallback?.invoke()
    }

    companion object {
        private const val ARG_EMAIL = "CheckYourEmailDialog.ARG_EMAIL"

        fun newInstance(email: String): CheckYourEmailDialog =
            CheckYourEmailDialog().apply { arguments = bundleOf(ARG_EMAIL to email) }
    }
}
