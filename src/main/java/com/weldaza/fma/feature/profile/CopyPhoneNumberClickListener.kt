/*
 * Copies the display form of an available phone number to the system clipboard as plain text, then
 * confirms with a short toast, taking the context for both steps from the clicked view.
 */
package com.weldaza.fma.feature.profile

import android.content.ClipData
import android.content.ClipboardManager
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.weldaza.horizonfitnesscenter.R
import app.formfields.PhoneNumberState

/**
 * Copies an available [PhoneNumberState] to the clipboard and confirms it with a toast.
 */
internal class CopyPhoneNumberClickListener(
    private val phoneNumber: PhoneNumberState
) : (View) -> Unit {
    override fun invoke(view: View) {
        // The cast throws ClassCastException unless phoneNumber is PhoneNumberAvailable; if no
        // clipboard service comes back, nothing is copied but the toast below still shows.
        ContextCompat.getSystemService(view.context, ClipboardManager::class.java)?.setPrimaryClip(
            ClipData.newPlainText(null, (phoneNumber as PhoneNumberState.PhoneNumberAvailable).displayPhoneNumber)
        )
        Toast.makeText(
            view.context,
            R.string.phone_number_copied_to_clipboard,
            Toast.LENGTH_SHORT
        ).show()
    }
}
