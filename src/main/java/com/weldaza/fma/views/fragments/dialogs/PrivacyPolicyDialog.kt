/*
 * Bottom sheet that lets the user open the privacy policy in an external viewer or close the
 * sheet. Each of its two buttons ends in dismiss, which leads to onDismiss. onDismiss records the
 * dismissal through PrivacyPolicyPrefs.
 */
package com.weldaza.fma.views.fragments.dialogs

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import com.weldaza.fma.feature.common.view.extendTouchableAreaAtLeast
import com.weldaza.fma.feature.common.view.setDebouncedClickAction
import com.weldaza.horizonfitnesscenter.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.binding2.PrivacyDialogBinding
import app.theme2.getThemeColor
import app.theme2.getTintedDrawable
import app.util.ButtonStyler
import app.util.PrivacyPolicyPrefs

class PrivacyPolicyDialog : BottomSheetDialogFragment() {

    private var openedAtElapsed: Long = SystemClock.elapsedRealtime()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val bið = PrivacyDialogBinding.inflate(inflater, container, false)
        // Outside taps no longer cancel the sheet, and clearing FLAG_DIM_BEHIND leaves the content
        // behind it undimmed.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)

        with(bið) {
            ButtonStyler.setButtonColor(
                viewButton,
                ContextCompat.getColor(root.context, R.color.successAction)
            )
            viewButton.setOnClickListener { onPrivacyPolicyClick(it) }

            closeButton.run {
                // Grows the close icon's hit area to at least the minimum touch size from
                // resources, which the icon by itself may not reach.
                extendTouchableAreaAtLeast(resources.getDimension(R.dimen.min_touch_area).toInt())
                setImageDrawable(
                    context.getTintedDrawable(
                        context.getThemeColor(R.attr.secondaryTextColor),
                        R.drawable.ic_close_white_24dp
                    )
                )
                // Debounced so that quick repeated taps do not queue several dismiss calls.
                setDebouncedClickAction({ dismiss() })
            }
        }

        openedAtElapsed = SystemClock.elapsedRealtime()

        return bið.root
    }

    private fun onPrivacyPolicyClick(view: View) {
        // With no context attached, no viewer is started, but the sheet is still dismissed.
        context?.let {
            it.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://company.example/legal/privacy-policy")
                )
            )
        }
        dismiss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Records the dismissal only while a context is still available. This covers both buttons
        // and any other way the dialog is dismissed.
        context?.let { PrivacyPolicyPrefs.recordDismissal(it) }
    }
}
