/*
 * Builds an alert dialog whose message depends on whether NetworkUtils reports a network, with an
 * OK button and, when withRetry is set, a retry button; both buttons report to the same listener,
 * which may be null.
 */
package com.weldaza.fma.feature.profile.presentation

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.DialogFragment
import api.NetworkUtils
import com.weldaza.horizonfitnesscenter.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class NetworkErrorDialog(
    private val listener: DialogInterface.OnClickListener? = null,
    private val withRetry : Boolean = false
) : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A reachable network selects the generic error text; otherwise the network-unavailable
        // text is shown.
        val messageResourceId = when (NetworkUtils.isNetworkAvailable(context)){
            true -> {
                R.string.generic_error_message
            }
            false -> {
                R.string.generic_error_message_network_unavailable
            }
        }
        val builder = MaterialAlertDialogBuilder(
            ContextThemeWrapper(requireContext(), R.style.FitnessBmaTheme)
        )
            .setMessage(messageResourceId)
            .setPositiveButton(android.R.string.ok, listener)

        // Retry takes the negative slot, so a shared listener tells it from OK only by the button
        // argument it receives.
        if (withRetry){
            builder.setNegativeButton(R.string.retry,listener)
        }
        return builder.create()
    }
}
