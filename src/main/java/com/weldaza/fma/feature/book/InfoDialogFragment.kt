/*
 * Builds a Material alert dialog with the app theme from string arguments, and reports the tapped
 * button through the Fragment Result API. The arguments Bundle is read once through
 * ArgumentsGetter and shared by dialog creation and result sending.
 */
package com.weldaza.fma.feature.book

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.weldaza.horizonfitnesscenter.R

/**
 * The message dialog of the global action `action_messageDialog` (MessageDialogDirections): its title, message and
 * two buttons; the button tapped is sent to the host as a FragmentResult under the 'resultListenerKey' argument.
 */
class InfoDialogFragment : DialogFragment() {
    /**
     * Resolved on first access and then cached; a dialog started without arguments throws
     * IllegalStateException when onCreateDialog first reads it.
     */
    private val args: Bundle by lazy(ArgumentsGetter(this))

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return MaterialAlertDialogBuilder(
            ContextThemeWrapper(requireContext(), R.style.FitnessBmaTheme)
        )
            .setTitle(args.getString("titleString"))
            .setMessage(args.getString("messageString"))
            .setPositiveButton(args.getString("positiveButtonLabel")) { _, _ -> sendResult(RESULT_ACTION_POSITIVE) }
            .setNegativeButton(args.getString("negativeButtonLabel")) { _, _ -> sendResult(RESULT_ACTION_NEGATIVE) }
            .create()
    }

    private fun sendResult(action: Int) {
        // Without a resultListenerKey argument no result is delivered at all, so the host learns
        // nothing about which button was tapped.
        args.getString("resultListenerKey")?.let { setFragmentResult(it, bundleOf(RESULT_KEY_ACTION to action)) }
    }

    class ArgumentsGetter(private val fragment: Fragment) : () -> Bundle {
        override fun invoke(): Bundle =
            fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }

    companion object {
        /**
         * Key of the tapped action in the result Bundle: the value is 3 for the positive button
         * and 2 for the negative one.
         */
        const val RESULT_KEY_ACTION = "book.info.dialog.result.action"

        const val RESULT_ACTION_NEGATIVE = 2
        const val RESULT_ACTION_POSITIVE = 3
    }
}
