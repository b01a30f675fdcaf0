/*
 * Runs the overflow "more" screen, which lists extra destinations, shows a profile header and
 * offers a location picker in the toolbar. Overflow tabs from the activity-shared
 * BottomNavigationViewModel are passed into MoreViewModel, which publishes moreItems; those are
 * mapped to MenuItem2 rows in MoreAdapter, and row taps go through destinationHandler to
 * navigation or a sign-out prompt. Profile and location-selector visibility are observed from
 * MoreViewModel against the view lifecycle. Location dialog results trigger a refetch and a
 * session refresh, and the view binding is held only between onViewCreated and onDestroyView.
 */
package com.weldaza.fma.feature.navigation

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.ScreenIds
import app.analytics.Screens
import app.analytics.trackScreenView
import app.autocomplete.ApiResult
import app.binding2.MoreScreenBinding
import app.formfields.loadImage
import app.filters.UserViewModel
import app.menu.LoginState
import app.menu.MenuItem2
import app.more.BottomNavigationViewModel
import app.more.MoreAdapter
import app.more.MoreFragmentDirections
import app.more.MoreViewModel
import app.presentation.ClientState
import app.presentation.DashboardState
import app.util.NavigationHelper
import com.android.volley.VolleyError
import com.weldaza.fma.feature.authentication.AuthenticationActivity
import com.weldaza.fma.feature.location.PelmeFenDialogFragment
import com.weldaza.fma.feature.profile.presentation.GenericErrorDialog
import com.weldaza.fma.feature.profile.presentation.NetworkErrorDialog
import com.weldaza.horizonfitnesscenter.R
import logging.Logger
import navigation.setupWithNavController
import kotlinx.coroutines.launch
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import mapping.toMenuItem
import mapping.toPromosGroup
import mapping.toReviewState
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class MoreFragment
    : Fragment(R.layout.fragment_more)
    , Toolbar.OnMenuItemClickListener
    , PelmeFenDialogFragment.Listener {

    companion object

    // Assigned at the end of onViewCreated and cleared in onDestroyView; onProfileChanged reads it
    // with a safe call, so profile updates arriving while no view exists are dropped.
    private var binding: MoreScreenBinding? = null

    private val moreViewModel: MoreViewModel by viewModel()
    // sharedViewModel scopes this instance and the one below to the host activity, so their state
    // is shared with other fragments in that activity.
    private val navViewModel: BottomNavigationViewModel by sharedViewModel()
    private val sessionViewModel: UserViewModel by sharedViewModel()

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        when (item?.itemId) {
            R.id.locationSelector -> {
                // The tag passed to show must match the one attachListener searches for, which
                // reconnects this fragment as listener when the dialog is restored.
                PelmeFenDialogFragment
                    .newInstance(breadcrumbRegion = ScreenIds.more.value)
                    .apply { listener = this@MoreFragment }
                    .show(childFragmentManager, "MoreFragment.PelmeFenDialogFragment")
                return true
            }
        }
        return false
    }

    /**
     * Refetches data whenever this screen appears.
     */
    override fun onStart() {
        super.onStart()
        // onResult and the sign-out callback also call fetchData, so the data is reloaded after
        // those events too.
        moreViewModel.fetchData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        trackScreenView(Screens.more, ScreenIds.menu)
        // The local binding is used for setup, and the field is assigned only at the end;
        // bindLocationVisibility captures the local one, while onProfileChanged reads the field.
        val binding = MoreScreenBinding.bind(view)
        binding.bindToolbar()
        val adapter = binding.bindRecyclerViewWithAdapter()
        bindMoreItems(adapter)
        bindProfileState()
        // Must run after bindToolbar, because updateLocationVisibility looks up the location item
        // in the menu that bindToolbar inflates.
        bindLocationVisibility(binding)
        attachListener()
        this.binding = binding
    }

    override fun onOtherLocationsRequested() {
        context?.let {
            NavigationHelper.openInitLocation(it)
        }
    }

    // Success reloads screen data and refreshes the shared session; a logged-out state requesting
    // reauth is only logged. Failure shows an error dialog, and any other result is ignored.
    override fun onResult(result: ApiResult<ClientState>) {
        when (result) {
            is ApiResult.Success<ClientState> -> {
                moreViewModel.fetchData()
                val value = result.value
                if (value is ClientState.LoggedOutState && value.requestReauth) {
                    Logger.log("onPelmeFenResult: ReauthRequested.")
                }
                sessionViewModel.refresh()
            }
            is ApiResult.Failure -> {
                showError(result.error)
            }
            else -> {
            }
        }
    }

    private fun showError(error: Throwable) {
        // A new dialog is shown only if no fragment with this tag exists in the activity's
        // fragment manager; a VolleyError gets the network dialog and any other throwable the
        // generic one.
        val fragment = activity?.supportFragmentManager?.findFragmentByTag(
            "error dialog tag"
        ) as DialogFragment?

        if (fragment == null) {
            when (error) {
                is VolleyError -> showError(
                    dialogFragment = NetworkErrorDialog(),
                )
                else -> showError(
                    dialogFragment = GenericErrorDialog(),
                )
            }
        }
    }

    // Shown on the child fragment manager, so the dialog is tied to this fragment rather than the
    // activity.
    private fun showError(dialogFragment: DialogFragment) {
        dialogFragment.show(
            /*fragmentManager*/ childFragmentManager,
            /*tag*/ "error_dialog_tag",
        )
    }

    private fun MoreScreenBinding.bindToolbar() {
        toolbar.setupWithNavController(findNavController())
        toolbar.inflateMenu(R.menu.menu_more)
        toolbar.setOnMenuItemClickListener(this@MoreFragment)
    }

    // The divider is added only when the layout manager is a LinearLayoutManager, and it uses that
    // manager's orientation; other layout managers get no divider.
    private fun MoreScreenBinding.bindRecyclerViewWithAdapter(): MoreAdapter {
        val adapter = MoreAdapter()
        adapter.setListener(destinationHandler)
        recyclerView.adapter = adapter
        (recyclerView.layoutManager as? LinearLayoutManager)?.let { manager ->
            recyclerView.addItemDecoration(
                DividerItemDecoration(
                    context,
                    manager.orientation
                )
            )
        }
        return adapter
    }

    private fun bindMoreItems(adapter: MoreAdapter) {
        // Null emissions are skipped; non-null tabs go to updateItems, and the resulting list
        // comes back through the moreItems observer below.
        lifecycleScope.launch {
            navViewModel.overflowTabs.collect { tabs ->
                if (tabs != null) {
                    moreViewModel.updateItems(tabs)
                }
            }
        }
        moreViewModel.moreItems.observe(viewLifecycleOwner) { menuItems ->
            updateMoreItems(adapter, menuItems)
        }
    }

    private fun updateMoreItems(adapter: MoreAdapter, menuItems: List<DashboardState>) {
        // toMenuItem needs a Context, so when the fragment is detached the update is skipped.
        context?.let {
            adapter.submitItems(menuItems.map { item -> item.toMenuItem(it) })
        }
    }

    private fun bindProfileState() {
        moreViewModel.userState.observe(viewLifecycleOwner) { profileState ->
            onProfileChanged(profileState.toReviewState())
        }
    }

    private fun onProfileChanged(loginState: LoginState) {
        binding?.renderProfileState(loginState)
    }

    private fun bindLocationVisibility(binding: MoreScreenBinding) {
        moreViewModel.shouldShowLocationSelector().observe(viewLifecycleOwner) { shouldShow ->
            updateLocationVisibility(binding, shouldShow)
        }
    }

    private fun updateLocationVisibility(binding: MoreScreenBinding, shouldShow: Boolean) {
        // findItem relies on R.menu.menu_more having been inflated into the toolbar, which it is
        // in bindToolbar.
        binding.toolbar.menu.findItem(R.id.locationSelector)
            .isVisible = shouldShow
    }

    // After recreation the child fragment manager restores the dialog without its listener, so it
    // is reassigned here. Any other fragment type under that tag is left alone.
    private fun attachListener() {
        when (
            val listener = childFragmentManager.findFragmentByTag("MoreFragment.PelmeFenDialogFragment")
        ) {
            is PelmeFenDialogFragment -> listener.listener = this
        }
    }

    // Maps every MenuItem2 variant to one action. findNavController is resolved at tap time, not
    // when this property is initialized. SpacerItem opens authentication in LOGIN mode, and
    // SignOutItem asks for confirmation first.
    private val destinationHandler: (MenuItem2) -> Unit = {
        when (it) {
            is MenuItem2.SpacerItem -> {
                findNavController().navigate(MoreFragmentDirections.toAuthenticationActivity(AuthenticationActivity.StartMode.LOGIN))
                Unit
            }
            is MenuItem2.BarcodeItem -> {
                findNavController().navigate(MoreFragmentDirections.toProfileMemberCardFragment())
                Unit
            }
            is MenuItem2.WhatsHotItem -> {
                findNavController().navigate(
                    MoreFragmentDirections.toWhatsHotFragment(
                        it.promosGroup.toPromosGroup()
                    )
                )
                Unit
            }
            is MenuItem2.BuyItem -> {
                findNavController().navigate(MoreFragmentDirections.toBuyNav())
                Unit
            }
            is MenuItem2.PerkvilleItem -> {
                findNavController().navigate(MoreFragmentDirections.toPerkvilleMainFragment())
                Unit
            }
            is MenuItem2.ReviewsItem -> {
                findNavController().navigate(MoreFragmentDirections.toReviewsFragment())
                Unit
            }
            is MenuItem2.LocationInfoItem -> {
                findNavController().navigate(MoreFragmentDirections.toContactFragment())
                Unit
            }
            is MenuItem2.NotificationsItem -> {
                findNavController().navigate(MoreFragmentDirections.toNotificationFragment())
                Unit
            }
            is MenuItem2.SettingsItem -> {
                findNavController().navigate(MoreFragmentDirections.toSettingsFragment())
                Unit
            }
            is MenuItem2.SignOutItem -> showSignOutDialog()
        }
    }

    // Confirming signs out and then refetches, so the menu and profile header reflect the new
    // state. Cancel has a null listener and only dismisses.
    private fun showSignOutDialog() {
        MaterialAlertDialogBuilder(
            /*context*/ requireContext(),
        )
            .setMessage(getString(R.string.sign_out_confirmation_message))
            .setPositiveButton(R.string.sign_out) { _, _ ->
                moreViewModel.signOut(param = {
                    moreViewModel.fetchData()
                })
            }
            .setNegativeButton(R.string.cancel_button, null)
            .create()
            .show()
    }

    private fun MoreScreenBinding.renderProfileState(loginState: LoginState) {
        when (loginState) {
            is LoginState.LoggedOut -> {
                // Only the container is hidden; the name, ID and image keep their previous values
                // until the next LoggedIn render.
                userInformation.visibility = View.GONE
            }
            is LoginState.LoggedIn -> {
                userInformation.visibility = View.VISIBLE
                clientName.text = loginState.userState.name
                // When checkInId is null, let yields null and orEmpty sets empty text; the content
                // description is assigned inside let, so it changes only when an ID exists.
                // Example: value "AB12" becomes "A B 1 2 " after the regex appends a space to
                // every character, and trim removes the trailing one, giving "A B 1 2".
                checkInId.text = loginState.checkInId?.let {
                    // Spaces out the characters so screen readers spell the ID one by one
                    checkInId.contentDescription = getString(
                        R.string.client_id_label,
                        it.value.replace(".".toRegex(), "$0 ").trim()
                    )
                    getString(
                        R.string.client_id_label,
                        it
                    )
                }.orEmpty()
                // Visibility tracks the same null check, so an empty ID row is hidden rather than
                // shown blank.
                checkInId.visibility = if (loginState.checkInId == null) View.GONE else View.VISIBLE
                loginState.userState.loadImage(userIcon)
            }
        }
    }
}
