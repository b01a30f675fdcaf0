/*
 * Builds an alert from its navigation arguments: a fixed message plus the studio's display number,
 * and a dial button only when a raw number exists.
 */
package com.weldaza.fma.feature.profile

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.profile.CallToCompleteProfileFragmentArgs
import com.weldaza.horizonfitnesscenter.R

// Tells the user their profile lacks required fields for the action (booking or buying) and offers to call the studio.
class CallToCompleteProfileFragment : DialogFragment() {

    enum class Action { BOOK, BUY }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = CallToCompleteProfileFragmentArgs.fromBundle(requireArguments())
        // listOfNotNull drops a null display number, leaving only the fixed message.
        val message = listOfNotNull(getString(R.string.profile_missing_required_fields), args.displayPhoneNumber)
            .joinToString("\n\n")
        val builder = AlertDialog.Builder(requireContext())
            .setTitle(R.string.profile_missing_required_fields_title)
            .setMessage(message)
            .setNegativeButton(R.string.close, null)
        // Null, empty and whitespace-only numbers all skip the button, leaving only Close.
        if (!args.rawPhoneNumber.isNullOrBlank()) {
            // ACTION_DIAL fills in the number in the dialer without placing the call, so no call
            // permission is needed.
            builder.setPositiveButton(R.string.call_menu_title) { _, _ ->
                startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:${args.rawPhoneNumber}")))
            }
        }
        return builder.create()
    }
}
