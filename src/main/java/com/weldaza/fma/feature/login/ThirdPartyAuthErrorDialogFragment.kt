/*
 * Shows a themed alert dialog for a failed third-party sign-in, with its title and message taken
 * from navigation arguments. The retry button navigates to a fresh third-party auth screen built
 * from the retry bundle carried in those arguments. The cancel button pops the back stack through
 * that auth screen.
 */
package com.weldaza.fma.feature.login

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.weldaza.horizonfitnesscenter.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.login.nav.ThirdPartyAuthErrorDialogFragmentArgs
import app.login.nav.ThirdPartyAuthErrorDialogDirections
import app.login.nav.ThirdPartyAuthFragmentArgs

internal class ThirdPartyAuthErrorDialogFragment : DialogFragment() {
    val args by navArgs<ThirdPartyAuthErrorDialogFragmentArgs>()

    /**
     * Reads the auth screen's original arguments from retryArgs and carries over only the provider
     * and title.
     */
    private fun navigateToRetry() {
        with(ThirdPartyAuthFragmentArgs.fromBundle(args.retryArgs)) {
            findNavController().navigate(
                ThirdPartyAuthErrorDialogDirections.actionToThirdPartyAuthFragment(
                    openIdProvider = openIdProvider,
                    title = title,
                ),
            )
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        MaterialAlertDialogBuilder(
            ContextThemeWrapper(
                requireContext(),
                R.style.FitnessBmaTheme,
            ),
        )
            .setMessage(args.dialogMessage)
            .setTitle(args.dialogTitle)
            .setPositiveButton(R.string.try_again) { _, _ ->
                navigateToRetry()
            }
            .setNegativeButton(R.string.cancel_button) { _, _ ->
                popToThirdPartyAuth()
            }
            .create()

    /**
     * With inclusive = true the auth fragment is popped as well. The result is false if that
     * destination is not on the back stack.
     */
    private fun popToThirdPartyAuth(): Boolean =
        findNavController().popBackStack(R.id.thirdPartyAuthFragment, inclusive = true)
}
