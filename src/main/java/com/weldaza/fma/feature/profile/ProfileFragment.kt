/*
 * Shows the signed-in user's profile screen: a header with name, photo and attended-class count, a
 * tabbed pager, and a Compose progress section; when nobody is signed in, it shows sign-in and
 * create-account actions instead. Two view models drive it: the shared user view model supplies
 * the selected user, the related-user flag and errors, and the profile view model supplies the
 * loading state, the class count and the progress ranks. Each selected-user emission first
 * rebuilds the header for the auth state, then binds the user and sets up the pager once. View
 * references live in a nullable binding that exists only between view creation and view
 * destruction, so every update checks it for null.
 */
package com.weldaza.fma.feature.profile

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import accessibility.setAccessibilityInfo
import app.analytics.trackScreenView
import app.analytics.ScreenIds
import app.analytics.Screens
import com.android.volley.VolleyError
import com.weldaza.fma.feature.authentication.AuthenticationActivity
import com.weldaza.fma.feature.common.view.setDebouncedClickAction
import com.weldaza.fma.feature.profile.presentation.GenericErrorDialog
import com.weldaza.fma.feature.profile.presentation.NetworkErrorDialog
import com.weldaza.horizonfitnesscenter.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayoutMediator
import app.autocomplete.ApiResult
import app.autocomplete.isTrue
import app.binding2.MainCoordinatorBinding
import java.util.Locale
import mapper.buildProgressCard
import app.model.entity.Availability
import navigation.setupWithNavController
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.profile.ProfileFragmentDirections
import app.profile.ProfileTabsAdapter
import app.profile.SubscriberClientProfileViewModel
import progress.model.ProgressTrackingListViewState
import app.classrank.ui.ProgressTracking
import app.formfields.ProfileTab
import app.filters.UserIdentityState
import app.filters.UserViewModel
import app.filters.loadProfileImage
import app.userpicker.UserPickerPopup

class ProfileFragment : Fragment(R.layout.fragment_profile) {

    /**
     * Set at the end of onViewCreated and cleared in onDestroyView, so callbacks that arrive while
     * the view is gone do nothing.
     */
    private var binding: MainCoordinatorBinding? = null

    private val profileViewModel: SubscriberClientProfileViewModel by viewModel()

    private val userViewModel: UserViewModel by sharedViewModel()

    private lateinit var userSelectionPopupWindow: UserPickerPopup

    private lateinit var editProfileActivityLauncher: ActivityResultLauncher<Intent>

    /**
     * Visibility is read from the loading value at call time, so the observer on loading calls
     * this again on each change.
     */
    private fun updateEditMenuItem() {
        binding?.appToolbar?.toolbar
            ?.menu?.findItem(R.id.edit)?.apply {
                isVisible = profileViewModel.loading.value.isTrue()
            }
    }

    /**
     * Launchers have to be registered before the fragment is created, and registering later
     * throws, so registration happens here rather than in onViewCreated.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        editProfileActivityLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    // The result can arrive after the view has been torn down, so the snackbar is
                    // shown only while a toolbar exists.
                    binding?.appToolbar?.toolbar?.let { toolbar ->
                        Snackbar.make(toolbar, R.string.saved, Snackbar.LENGTH_SHORT).show()
                    }
                }
            }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each view creation logs one screen view, including recreation after returning from the
        // back stack.
        trackScreenView(Screens.clientProfile, ScreenIds.menu)

        val localBinding = MainCoordinatorBinding.bind(view)

        val toolbar: MaterialToolbar = localBinding.appToolbar.toolbar
        toolbar.setupWithNavController(findNavController())
        toolbar.inflateMenu(R.menu.menu_profile)
        toolbar.setOnMenuItemClickListener { onMenuItemSelected(toolbar, it) }

        // Collapses the loading value to a single trigger; the menu item re-reads the state
        // itself.
        profileViewModel.loading.observe(viewLifecycleOwner) { updateEditMenuItem() }

        profileViewModel.profile.observe(viewLifecycleOwner) {
            when (it) {
                is ApiResult.Success -> showClassCount(it.value)
                is ApiResult.Failure -> binding?.profileHeader?.classCount?.isVisible = false
            }
        }

        profileViewModel.refreshing.observe(viewLifecycleOwner) { _ ->
            // Refresh state is not rendered
        }

        // With related users, the name becomes a drop-down button with an arrow drawn at its end;
        // without them, the click, the drawable and the accessibility role are all cleared, so
        // toggling back and forth leaves no stale state.
        userViewModel.hasRelatedUsersLiveData.observe(viewLifecycleOwner) { hasRelatedUsers ->
            if (hasRelatedUsers) {
                binding?.profileHeader?.userFullName?.apply {
                    // When there are more than one user, make the name clickable
                    isClickable = true
                    setOnClickListener {
                        // The popup is assigned further down in this method, and LiveData delivers
                        // only after the view is started, so it exists before any click can reach
                        // here.
                        userSelectionPopupWindow.showDropdown(it)
                    }
                    setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        this@ProfileFragment.context?.let { ContextCompat.getDrawable(it, R.drawable.ic_arrow_drop_down) },
                        null
                    )

                    setAccessibilityInfo(
                        getString(R.string.role_description_dropdown_button),
                        getString(R.string.action_label_switch_user),
                        hasShowInteractiveElementsHint = true
                    )

                }
            } else {
                binding?.profileHeader?.userFullName?.apply {
                    setOnClickListener(null)
                    isClickable = false
                    setCompoundDrawables(null, null, null, null)
                    setAccessibilityInfo()
                }
            }
        }

        // The header is reset for the current auth state on every emission. The user is bound only
        // when logged in and non-null, so a logged-out emission leaves the signed-out header in
        // place.
        userViewModel.selectedUserLiveData.observe(viewLifecycleOwner) { selectedUser ->
            updateAuthState(userViewModel.isLoggedIn)

            if (userViewModel.isLoggedIn && selectedUser != null) {
                // Display logged user information
                bindUser(selectedUser)
                setupPager()
            }
        }

        userViewModel.errors.observe(viewLifecycleOwner) { error ->
            showError(error)
        }

        userSelectionPopupWindow = UserPickerPopup(
            requireContext(),
            layoutInflater,
            viewLifecycleOwner,
            userViewModel,
            R.string.switch_profile
        )

        // observeAsState starts from an empty list, so the first frame maps no cards, and the
        // section is made visible as soon as a non-null list is composed.
        localBinding.progressTrackingView.setContent {
            val clientProgressCards by profileViewModel.clientRanks.observeAsState(emptyList())
            val progressCards = clientProgressCards?.map { progress -> progress.buildProgressCard(requireContext()) }
            progressCards?.let { cards ->
                localBinding.progressTrackingView.isVisible = true
                ProgressTracking(ProgressTrackingListViewState(cards))
            }
        }

        setupPager()
        // The binding is published only after every observer and the popup are set up.
        this.binding = localBinding
    }

    /**
     * Guarded so it is safe to call on every selected-user emission: with no view, or with an
     * adapter already attached, it returns and leaves the current tabs and page untouched.
     */
    private fun setupPager() {
        val localBinding = binding ?: return

        if (localBinding.pager.adapter != null) return

        val tabsAdapter = ProfileTabsAdapter(localBinding.pager.context, activity?.intent?.data, this)
        localBinding.pager.apply {
            // Keeps every page other than the visible one alive off-screen, for example a limit of
            // 2 for three tabs, so switching tabs does not recreate pages.
            offscreenPageLimit = tabsAdapter.itemCount - 1
            adapter = tabsAdapter
        }

        val layoutMediator = TabLayoutMediator(
            localBinding.viewTabLayout.tabs,
            localBinding.pager,
            true
        ) { tab, position ->
            tab.setText(tabsAdapter.getTitle(position))
        }
        // The mediator copies tab titles from the adapter only after attach; without it the tab
        // row stays empty.
        layoutMediator.attach()

        // A deep link chooses the start tab from its last path segment, matched case-insensitively
        // against the enum names, so a segment of "schedule" selects SCHEDULE. An unknown segment
        // makes valueOf throw and falls back to SCHEDULE; a link without a path keeps the pager's
        // current page.
        activity?.intent?.data?.lastPathSegment?.let { lastPathSegment ->
            localBinding.pager.currentItem = try {
                ProfileTab.valueOf(lastPathSegment.uppercase(Locale.US)).ordinal
            } catch (ex: IllegalArgumentException) {
                ProfileTab.SCHEDULE.ordinal
            }
        }
    }

    private fun onMenuItemSelected(toolbar: MaterialToolbar, item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.edit -> {
                editProfileActivityLauncher.launch(
                    Intent(toolbar.context, EditProfileActivity::class.java)
                )
                true
            }
            else -> false
        }
    }

    /**
     * Clears the name, class count and photo before restyling, so values from a previous user
     * never stay visible across a state switch.
     */
    private fun updateLoggedInUi(isLoggedIn: Boolean) {
        binding?.let { localBinding ->
            localBinding.profileHeader.userFullName.text = ""
            localBinding.profileHeader.classCount.text = ""
            localBinding.profileHeader.profilePhoto.setImageResource(R.drawable.profile_picture_default)
            (localBinding.mainCollapsing.layoutParams as? AppBarLayout.LayoutParams)?.scrollFlags =
                if (isLoggedIn) {
                    AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
                        AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
                } else {
                    AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP
                }
            TextViewCompat.setTextAppearance(
                localBinding.profileHeader.userFullName,
                if (isLoggedIn) {
                    R.style.Aurora_Heading4_Primary
                } else {
                    R.style.Aurora_Heading6_Primary
                }
            )
            if (isLoggedIn) {
                localBinding.profileHeader.profileLayout.setBackgroundColor(
                    ContextCompat.getColor(localBinding.profileHeader.profileLayout.context, R.color.white)
                )
            } else {
                localBinding.profileHeader.profileLayout.background = null
            }
            localBinding.loggedOutStateContainer.isVisible = !isLoggedIn
            localBinding.viewTabLayout.tabs.isVisible = isLoggedIn
            localBinding.tabDivider.isVisible = isLoggedIn
            localBinding.pager.isVisible = isLoggedIn
        }
    }

    /**
     * The name view is made visible explicitly, since the signed-out path reuses the same view for
     * its header text.
     */
    private fun bindUser(user: UserIdentityState) {
        val userName = user.fullName
        binding?.profileHeader?.apply {
            this.userFullName.text = userName
            this.userFullName.isVisible = true
            user.loadProfileImage(this.profilePhoto)
        }
    }

    /**
     * Available passes the count twice, once to choose the plural form and once as the format
     * argument, so a count of 1 takes the singular string and 3 the plural. Unavailable hides the
     * line rather than showing zero.
     */
    private fun showClassCount(availability: Availability) {
        when (availability) {
            is Availability.Available -> {
                binding?.profileHeader?.classCount?.apply {
                    text = this@ProfileFragment.resources.getQuantityString(
                        R.plurals.profile_classes_attended,
                        availability.count,
                        availability.count
                    )

                    isVisible = true
                }
                binding?.profileHeader?.classCount?.text = resources.getQuantityString(
                    R.plurals.profile_classes_attended,
                    availability.count,
                    availability.count
                )
            }
            is Availability.Unavailable -> {
                binding?.profileHeader?.classCount?.isVisible = false
            }
        }
    }

    /**
     * Only a logged-in state starts a profile fetch. Logged out, the header gets a fixed title and
     * icon, and the two buttons open authentication in login or account-creation mode; debouncing
     * keeps repeated taps from navigating twice.
     */
    private fun updateAuthState(isLoggedIn: Boolean) {
        binding?.let { localBinding ->
            updateLoggedInUi(isLoggedIn)
            if (isLoggedIn) {
                profileViewModel.fetchData()
            } else {
                localBinding.profileHeader.apply {
                    userFullName.text =
                        getString(R.string.profile_logged_out_header)
                    profilePhoto.setImageResource(R.drawable.ic_profile_default)
                }
                localBinding.loggedOutState.signIn.setDebouncedClickAction {
                    findNavController().navigate(
                        ProfileFragmentDirections
                            .toAuthenticationActivity(
                                AuthenticationActivity.StartMode.LOGIN
                            )
                    )
                }
                localBinding.loggedOutState.createAccount.setDebouncedClickAction {
                    findNavController().navigate(
                        ProfileFragmentDirections
                            .toAuthenticationActivity(
                                AuthenticationActivity.StartMode.CREATE_ACCOUNT
                            )
                    )
                }
            }
        }
    }

    /**
     * Only one error dialog is shown at a time: while a dialog with the shared tag is attached,
     * later errors are dropped. Network errors from Volley get their own dialog; every other
     * throwable gets the generic one.
     */
    private fun showError(error: Throwable) {
        val fragment = activity?.supportFragmentManager
            ?.findFragmentByTag("error_dialog_tag") as DialogFragment?

        if (fragment == null) {
            if (error is VolleyError) {
                showDialog(NetworkErrorDialog())
            } else {
                showDialog(GenericErrorDialog())
            }
        }
    }

    /**
     * The activity's fragment manager is used, so the dialog is tied to the activity, not to this
     * fragment's view.
     */
    private fun showDialog(dialogFragment: DialogFragment) {
        activity?.supportFragmentManager?.let {
            dialogFragment.show(it, "error_dialog_tag")
        }
    }

    companion object
}
