package com.weldaza.fma.feature.login

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.NavArgsLazy
import androidx.navigation.fragment.findNavController
import app.binding2.ThirdPartyAuthBinding
import app.login.nav.ThirdPartyAuthFragmentArgs
import app.login.nav.ThirdPartyAuthFragmentDirections
import app.login.nav.ThirdPartyAuthViewModel
import auth.state.ThirdPartyAuthState
import com.weldaza.horizonfitnesscenter.R
import navigation.setNavigationClickListener

/**
 * Signs in (or creates the account) with a third-party identity provider ([ThirdPartyAuthFragmentArgs.openIdProvider])
 * through the identity server's OpenID flow in the browser: on success the authentication screen finishes with
 * RESULT_OK, as the email sign-in does; a failure offers to try again; cancelled, it goes back.
 */
class ThirdPartyAuthFragment : Fragment(R.layout.fragment_third_party_auth) {

    private val navArgs: ThirdPartyAuthFragmentArgs by NavArgsLazy(ThirdPartyAuthFragmentArgs::class, ThirdPartyAuthArgumentsProvider(this))

    // Kept by the activity: the sign-in outlives this screen while the browser is in front
    private val viewModel: ThirdPartyAuthViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ThirdPartyViewModelCreator(this, null, ActivityOwnerProvider(this), null)() as ThirdPartyAuthViewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = ThirdPartyAuthBinding.bind(view)
        with(binding.toolbar.toolbar) {
            title = navArgs.title
            setNavigationClickListener { findNavController().popBackStack() }
        }
        viewModel.state.observe(viewLifecycleOwner) { state ->
            binding.loadingIcon.isVisible = state != ThirdPartyAuthState.Idle
            when (state) {
                ThirdPartyAuthState.Success -> activity?.apply {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
                ThirdPartyAuthState.Cancelled -> findNavController().popBackStack()
                is ThirdPartyAuthState.Error -> findNavController().navigate(
                    ThirdPartyAuthFragmentDirections.toErrorDialog(
                        R.string.generic_error_message_header,
                        R.string.generic_error_message,
                        requireArguments(),
                    )
                )
                else -> Unit
            }
        }
        if (savedInstanceState == null) {
            viewModel.logIn(navArgs.openIdProvider, requireActivity().activityResultRegistry)
        }
    }
}
