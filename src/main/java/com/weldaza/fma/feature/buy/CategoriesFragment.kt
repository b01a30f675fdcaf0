/*
 * Shows the buy categories for the signed-in user and opens BuyActivity for a tapped category.
 * When a purchase finishes, it shows a purchase-complete dialog. Category results from
 * BuyViewModel go either to the list adapter or to a shared empty/error layout. The shared
 * UserViewModel drives the toolbar title and the user picker, and a change of selected user forces
 * a reload. The binding exists only between onViewCreated and onDestroyView, so every render
 * helper goes through binding?. and does nothing once the view is gone.
 */
package com.weldaza.fma.feature.buy

import app.analytics.ScreenIds
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.autocomplete.ApiResult
import app.buy.AuthenticationDirections
import app.buy.BuyViewModel
import app.buy.CategoryAdapter
import com.weldaza.fma.feature.authentication.AuthenticationActivity
import com.weldaza.fma.feature.common.view.setDebouncedClickAction
import com.weldaza.fma.feature.location.PelmeFenDialogFragment
import com.weldaza.horizonfitnesscenter.R
import app.binding2.CategoryListBinding
import app.model3.CategoryState
import app.errors.AppException
import network.NetworkUnavailableException
import app.filters.UserViewModel
import graphics.tintAll
import logging.Logger
import navigation.setupWithNavController
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import app.presentation.ClientState
import servicecategory.toServiceCategory
import app.theme2.getTintedDrawable
import app.userpicker.UserPickerPopup
import app.util.DialogFactory
import app.util.NavigationHelper

class CategoriesFragment : Fragment(R.layout.fragment_categories),
    Toolbar.OnMenuItemClickListener,
    PelmeFenDialogFragment.Listener {

    /**
     * Set at the end of onViewCreated and cleared in onDestroyView; never keep a reference to it
     * past the view's lifetime.
     */
    private var binding: CategoryListBinding? = null
    /**
     * Built on first access with no locking (LazyThreadSafetyMode.NONE); it is only touched from
     * fragment callbacks and LiveData observers.
     */
    private val categoryViewModel: BuyViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        CategoriesViewModelInitializer(this, null, { ViewModelOwner.from(this, this) }, null)
    )
    /**
     * Koin's sharedViewModel scopes this to the host activity, so the selected user is shared with
     * other screens in that activity.
     */
    private val userViewModel: UserViewModel by sharedViewModel()

    /**
     * Created in onViewCreated; the reload-request observer reads it through ?., so a missing
     * popup just means nothing is shown.
     */
    private var locationPopup: UserPickerPopup? = null
    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the fragment is started.
     */
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        when (result.resultCode) {
            // Only result code 555 is handled; every other code, including a cancelled purchase,
            // is ignored.
            555 -> {
                // Both extras become null if the result carries no Intent, and the dialog factory
                // receives them as they are.
                val productName = result.data?.getStringExtra("ShoppingCart.ARG_PRODUCT_NAME")
                val userFirstName = result.data?.getStringExtra("ShoppingCart.ARG_USER_FIRST_NAME")

                // The same tag is given to the factory and to show, so both refer to the one
                // dialog instance.
                val successDialog =
                    DialogFactory.getPurchaseCompleteDialog(
                        requireContext(),
                        childFragmentManager,
                        "success dialog tag",
                        null,
                        productName,
                        userFirstName
                    )
                successDialog.show(
                    childFragmentManager,
                    "success dialog tag"
                )
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops view references so the fragment does not hold a destroyed view hierarchy.
        binding = null
    }

    /**
     * Returns true only for the location selector, which marks the click as consumed; any other
     * item, or a null item, falls through to false.
     */
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        return when (item?.itemId) {
            R.id.locationSelector -> {
                PelmeFenDialogFragment.newInstance(ScreenIds.retail.value).apply {
                    // Registering this fragment as the listener routes the dialog's onResult and
                    // onOtherLocationsRequested callbacks back here.
                    listener = this@CategoriesFragment
                }.show(
                    childFragmentManager,
                    "CategoriesFragment.PelmeFenDialogFragment"
                )
                true
            }

            else -> false
        }
    }

    override fun onStart() {
        super.onStart()
        categoryViewModel.run {
            // onStart runs every time the screen becomes visible again, so coming back from
            // sign-in re-checks isLoggedIn and switches between the logged-in and logged-out
            // layouts.
            renderLoginState(isLoggedIn)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        CategoryListBinding.bind(view).apply {

            appToolbar.lifecycleOwner = viewLifecycleOwner
            appToolbar.setViewModel(userViewModel)

            // nav graph
            appToolbar.toolbar.setupWithNavController(findNavController())
            appToolbar.toolbar.apply {
                inflateMenu(R.menu.menu_pos_categories)
                setOnMenuItemClickListener(this@CategoriesFragment)
            }

            swipeContainer.setOnRefreshListener { reloadCategories() }
            categoryList.apply {
                addItemDecoration(
                    DividerItemDecoration(
                        context,
                        (layoutManager as LinearLayoutManager).orientation
                    )
                )
                adapter = CategoryAdapter(::itemClicked)
            }

            categoryViewModel.run {
                loading.observe(viewLifecycleOwner) { isRefreshing ->
                    swipeContainer.isRefreshing = isRefreshing
                }
                // findItem relies on the menu inflated above, which includes locationSelector.
                shouldShowLocationSelector.observe(viewLifecycleOwner) { isLocationSelectorVisible ->
                    appToolbar.toolbar.menu.findItem(R.id.locationSelector).isVisible =
                        isLocationSelectorVisible
                }
                categories.observe(viewLifecycleOwner) { state ->
                    when (state) {
                        is ApiResult.Success -> {
                            // A successful but empty list is not an error; it leads to the
                            // "pricing isn't available" state.
                            val showEmptyState = state.value.isEmpty()

                            // The list is submitted even when empty, so the adapter's itemCount
                            // reaches 0 and renderLoginState will fetch again on the next onStart.
                            renderEmptyState(showEmptyState = showEmptyState)
                            (categoryList.adapter as? CategoryAdapter)?.submitItems(state.value)
                        }

                        is ApiResult.Failure -> {
                            // A failure keeps whatever items the adapter already holds but hides
                            // them behind the error layout.
                            showError(state.error)
                        }
                    }
                }
            }
            userViewModel.run {
                selectedUserName.observe(viewLifecycleOwner) { userName ->
                    // if a user is selected, update title appropriately
                    appToolbar.toolbar.title = userName?.let {
                        getString(
                            R.string.buy_for_user,
                            userName
                        )
                    }  // if no user is selected, use default title
                        ?: getString(R.string.navigation_tab_buy)
                }
                // Each reload request opens the user picker as a dropdown anchored below the
                // toolbar.
                reloadRequestLiveData.observe(viewLifecycleOwner) {
                    // show user picker
                    locationPopup?.showAsDropDown(appToolbar.toolbar)
                }
                // Every emission forces a refresh; if the LiveData already holds a value, this
                // also fires once the view becomes active.
                selectedUserLiveData.observe(viewLifecycleOwner) {
                    reloadCategories()
                }
            }
            locationPopup = UserPickerPopup(
                requireContext(), layoutInflater, viewLifecycleOwner, userViewModel,
                R.string.who_are_you_buying_for
            )
        }.also {
            // The binding is stored only after all wiring is done; observers dispatch later, once
            // the view lifecycle starts, so they see a non-null binding.
            binding = it
        }
    }

    override fun onOtherLocationsRequested() {
        // After detach, context is null and the request is dropped.
        context?.let { context ->
            NavigationHelper.openInitLocation(context)
        }
    }

    override fun onResult(result: ApiResult<ClientState>) {
        when (result) {
            is ApiResult.Success -> {
                // Uses a plain fetch without forceRefresh after a location result, then refreshes
                // the shared user state.
                categoryViewModel.fetchCategories()
                (result.value as? ClientState.LoggedOutState)?.let {
                    if (it.requestReauth) {
                        // A logged-out result that requests reauth is only logged here; no
                        // navigation happens.
                        Logger.debug("onPelmeFenResult: ReauthRequested.")
                    }
                }
                userViewModel.refresh()
            }
            is ApiResult.Failure -> {
                showError(result.error)
            }
        }
    }

    private fun itemClicked(category: CategoryState) {
        context?.let { context ->
            val intent = Intent(context, BuyActivity::class.java).apply {
                // The category is converted with the current context before it is put in the
                // Intent; the outcome comes back through resultLauncher.
                putExtra("posServicesFragment_ARG_CATEGORY", category.toServiceCategory(context))
            }
            resultLauncher.launch(intent)
        }
    }

    /**
     * Used by pull-to-refresh, the retry tap in the error state and a change of selected user;
     * these paths bypass any cached result.
     */
    private fun reloadCategories() = categoryViewModel.fetchCategories(forceRefresh = true)

    /**
     * With showEmptyState false, this only shows the list and hides the empty layout. When true,
     * the error picks the message: NetworkUnavailableException gives the network message, null
     * gives the unavailable state, and any other Throwable, AppException included, gives "pricing
     * didn't load".
     */
    private fun renderEmptyState(showEmptyState: Boolean, error: Throwable? = null) {
        binding?.apply {
            categoryList.visibility = if (!showEmptyState) VISIBLE else GONE
            emptyLayout.visibility = if (!showEmptyState) GONE else VISIBLE

            if (showEmptyState) {
                // Checked first, so the network message wins for any error that also matches a
                // later branch.
                if (error is NetworkUnavailableException) {
                    showErrorState(emptyLayout.context.getString(R.string.generic_error_message_network_unavailable))
                } else if (error is AppException) {
                    showErrorState(emptyLayout.context.getString(R.string.sorry_pricing_didnt_load))
                } else if (error == null) {
                    showUnavailableState()
                } else {
                    showErrorState(emptyLayout.context.getString(R.string.sorry_pricing_didnt_load))
                }
            }
        }
    }

    private fun renderLoggedInState(showLoggedInState: Boolean) {
        binding?.apply {
            // The two containers are always set to opposite visibility.
            loggedOutState.loggedOutState.visibility =
                if (!showLoggedInState) VISIBLE else GONE
            loggedInState.visibility = if (!showLoggedInState) GONE else VISIBLE
        }
    }

    private fun renderLoginState(showLoggedInState: Boolean) {
        binding?.apply {
            if (showLoggedInState) {
                renderLoggedInState(showLoggedInState = true)
                // Fetches only when the list is empty, so returning to the screen does not
                // refetch. A missing adapter gives a null itemCount, which does not equal 0, so no
                // fetch happens.
                if (categoryList.adapter?.itemCount == 0) {
                    categoryViewModel.fetchCategories()
                }
            } else {
                loggedOutState.header.setText(R.string.sign_in_to_browse_header)
                // The click handlers are set again on each logged-out onStart; both open the
                // authentication screen, one in LOGIN mode and one in CREATE_ACCOUNT mode.
                loggedOutState.signIn.setDebouncedClickAction {
                    findNavController().navigate(
                        AuthenticationDirections.actionCategoriesToAuthentication(AuthenticationActivity.StartMode.LOGIN)
                    )
                }
                loggedOutState.createAccount.setDebouncedClickAction {
                    findNavController().navigate(
                        AuthenticationDirections.actionCategoriesToAuthentication(AuthenticationActivity.StartMode.CREATE_ACCOUNT)
                    )
                }
                renderLoggedInState(showLoggedInState = false)
            }
        }
    }

    private fun showUnavailableState() {
        binding?.apply {
            // The same neutral tint is used here and in the error state; only the icon differs.
            val symbolColor = ContextCompat.getColor(root.context, R.color.aurora_neutral_2)
            emptyIcon.setImageDrawable(
                root.context.getTintedDrawable(
                    symbolColor,
                    R.drawable.ic_not_available
                )
            )
            emptyHeader.setText(R.string.pricing_isnt_available)
            emptySubheader.setText(R.string.try_again_later)
            // The subheader view is shared with the error state, so the refresh icon and its retry
            // action must be cleared here.
            emptySubheader.setCompoundDrawables(null, null, null, null)
            // An empty action replaces the retry handler that showErrorState may have set.
            emptySubheader.setDebouncedClickAction {}
            TextViewCompat.setTextAppearance(emptySubheader, R.style.Aurora_Subhead_Secondary)
        }
    }

    private fun showErrorState(errorMessage: String) {
        binding?.apply {
            val symbolColor = ContextCompat.getColor(root.context, R.color.aurora_neutral_2)
            emptyIcon.setImageDrawable(
                root.context.getTintedDrawable(
                    symbolColor,
                    R.drawable.ic_error
                )
            )
            emptyHeader.text = errorMessage
            // The style is applied before the text and the drawable, because setTextAppearance
            // would otherwise change the styling set afterwards.
            TextViewCompat.setTextAppearance(emptySubheader, R.style.Aurora_Body_BrandSecondary)
            emptySubheader.text = root.context.getString(R.string.refresh)
            emptySubheader.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.drawable.ic_refresh,
                0,
                0,
                0
            )
            // Tints the refresh icon just set with the theme's secondary brand color.
            emptySubheader.compoundDrawables.tintAll(
                root.context,
                R.attr.brandColorSecondary
            )
            // Tapping "refresh" forces a reload, and the result comes back through the categories
            // observer.
            emptySubheader.setDebouncedClickAction { reloadCategories() }
        }
    }

    private fun showError(t: Throwable) {
        // Every error path shows the empty layout, with the Throwable choosing the message.
        renderEmptyState(true, t)
    }

    companion object
}
