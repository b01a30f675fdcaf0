/*
 * Shows the create-account landing screen, offering email, Apple, Google and Facebook sign-up plus
 * a link to sign in. Once the view exists, it binds the layout, wires the toolbar and click
 * handlers, and observes the view model's settings result, which decides which social buttons
 * show. Email and sign-in clicks navigate straight to their destinations, while the three social
 * buttons all go through navigateToCreateAccount with their provider.
 */
package com.weldaza.fma.feature.login

import android.graphics.Paint
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.weldaza.fma.feature.common.view.setDebouncedClickAction
import com.weldaza.horizonfitnesscenter.R
import com.mindbodyonline.connect.utils.OpenIdProvider
import app.login.nav.CreateAccountLandingFragmentDirections
import app.login.nav.GlobalSettingsViewModel
import app.binding2.SignInOptionsBinding
import app.model3.WapGlobalSettingsEntity
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.autocomplete.ApiResult
import navigation.setNavigationClickListener

class CreateAccountLandingFragment : Fragment(R.layout.fragment_create_account_landing) {
    private val viewModel by viewModel<GlobalSettingsViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = SignInOptionsBinding.bind(view)
        binding.appToolbar.toolbar.apply {
            title = getString(R.string.create_account)
            // The toolbar's navigation click finishes the whole hosting activity instead of
            // popping the back stack; the safe call does nothing if the fragment is detached.
            setNavigationClickListener { activity?.finish() }
        }

        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so the
        // callback never touches a binding for a dead view.
        viewModel.wapSettings.observe(viewLifecycleOwner) { result ->
            updateSocialButtonVisibility(binding, result)
        }

        binding.continueWithEmailButton.setDebouncedClickAction {
            // The email path passes no provider, unlike the three social buttons below.
            findNavController().navigate(CreateAccountLandingFragmentDirections.toCreateAccount())
        }
        binding.continueWithAppleButton.setDebouncedClickAction {
            navigateToCreateAccount(OpenIdProvider.APPLE)
        }
        binding.continueWithGoogleButton.setDebouncedClickAction {
            navigateToCreateAccount(OpenIdProvider.GOOGLE)
        }
        binding.continueWithFacebookButton.setDebouncedClickAction {
            navigateToCreateAccount(OpenIdProvider.FACEBOOK)
        }

        // Underline the "Sign in" text
        binding.signInLink.paintFlags =
            binding.signInLink.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.signInLink.setDebouncedClickAction {
            findNavController().navigate(CreateAccountLandingFragmentDirections.toLogin())
        }

        binding.createAccountBusinessLogo.contentDescription =
            getString(R.string.studio_logo_narration, getString(R.string.app_name))
    }

    private fun updateSocialButtonVisibility(
        binding: SignInOptionsBinding,
        result: ApiResult<WapGlobalSettingsEntity>,
    ) {
        // Each hide flag acts on its own button, so hideAppleLogin true with the others false
        // hides only Apple; results that are neither Success nor Failure leave visibility
        // unchanged.
        if (result is ApiResult.Success<WapGlobalSettingsEntity>) {
            result.value.apply {
                binding.continueWithAppleButton.visibility =
                    if (hideAppleLogin) View.GONE else View.VISIBLE
                binding.continueWithFacebookButton.visibility =
                    if (hideFacebookLogin) View.GONE else View.VISIBLE
                binding.continueWithGoogleButton.visibility =
                    if (hideGoogleLogin) View.GONE else View.VISIBLE
            }
        } else if (result is ApiResult.Failure) {
            // On Failure all three social buttons are hidden, leaving email sign-up as the only
            // visible option.
            binding.continueWithAppleButton.visibility = View.GONE
            binding.continueWithFacebookButton.visibility = View.GONE
            binding.continueWithGoogleButton.visibility = View.GONE
        }
    }

    /**
     * The provider is passed along with the create_account string to the third-party auth
     * destination.
     */
    private fun navigateToCreateAccount(provider: OpenIdProvider) {
        findNavController().navigate(
            CreateAccountLandingFragmentDirections.toThirdPartyAuth(
                provider,
                getString(R.string.create_account)
            )
        )
    }
}
