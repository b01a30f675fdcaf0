/*
 * Runs the home screen. It binds both view models to the layout, observes event and state streams
 * from HomeViewModel and UserViewModel, and turns each one into a navigation, dialog, snackbar or
 * reload. User confirmations in dialogs go back to the view model through handleCancelResult or
 * refreshCurrentModule. The resulting states then show a snackbar and force a reload. The binding
 * exists only between onCreateView and onDestroyView, while the dialog result listener is
 * registered once in onCreate. onStart asks for a non-forced load, and refreshes, profile changes
 * and finished reviews ask for forced ones.
 */
package com.weldaza.fma.feature.home.presentation

import app.filters.UserViewModel
import com.weldaza.fma.views.fragments.FMAFragment
import feature.home.viewmodel.HomeViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import android.animation.AnimatorSet
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import home.adapter.HomeAdapter
import app.analytics.trackScreenView
import app.analytics.ScreenIds
import app.analytics.Screens
import animation.ShimmerAnimation
import animation.playStaggered
import payment.authentication.ApiException
import app.error.OutsideSignInWindowException
import com.android.volley.VolleyError
import com.weldaza.fma.feature.authentication.AuthenticationActivity
import com.weldaza.fma.feature.location.PelmeFenDialogFragment
import com.weldaza.fma.feature.performancemetrics.presentation.state.PerformanceMetricsScreenArgs
import com.weldaza.fma.feature.profile.presentation.GenericErrorDialog
import com.weldaza.fma.feature.profile.presentation.NetworkErrorDialog
import com.weldaza.fma.views.fragments.dialogs.RateReviewDialog
import com.weldaza.horizonfitnesscenter.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.mindbodyonline.contracts.interfaces.TaskCallback
import app.customtabs.applyBrandTheme
import app.binding2.FragmentHomeBinding
import app.binding2.HomeShimmerContentBinding
import app.datetime.DurationFormatter
import app.home.HomeFragmentDirections
import app.home.LastVisitState
import logging.Logger
import app.model3.RatingEntity
import app.model3.VisitEntity
import network.NetworkUnavailableException
import app.presentation.ClientState
import app.filters.UserIdentityState
import app.userpicker.UserPickerPopup
import feature.home.viewmodel.LivestreamAction
import feature.home.viewmodel.LoadResult
import feature.home.viewmodel.LoadState
import feature.home.viewmodel.NavigationEvent
import feature.home.viewmodel.ScreenState
import feature.home.viewmodel.VisitAction

class HomeFragment : FMAFragment() {

    /**
     * homeViewModel is scoped to this fragment. sharedViewModel comes from the activity scope, so
     * other screens in the same activity, such as the user picker, see the same selected user.
     */
    private val homeViewModel: HomeViewModel by viewModel()
    private val sharedViewModel: UserViewModel by sharedViewModel()

    /**
     * Holds a value only while the view exists. It is cleared in onDestroyView, so showSnackbar
     * does nothing after that point.
     */
    private var binding: FragmentHomeBinding? = null

    /**
     * Rebuilt in each onCreateView because it captures the current viewLifecycleOwner.
     * showProfileMenu anchors it below the footer text.
     */
    private var profileSwitchPopup: UserPickerPopup? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered in onCreate rather than onCreateView, so the listener follows the fragment's
        // lifecycle and is set up once even when the view is recreated.
        registerPelmeFenListener()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        val binding = FragmentHomeBinding.inflate(inflater)
        trackScreenView(Screens.home, ScreenIds.menu)
        this.binding = binding
        // Without a lifecycle owner, LiveData expressions in the layout would not update.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setHomeViewModel(homeViewModel)
        binding.setUserViewModel(sharedViewModel)

        binding.swipeRefresh.setOnRefreshListener { onRefreshRequested(binding) }
        binding.recyclerView.adapter = HomeAdapter(viewLifecycleOwner)

        // The divider drawable comes from transparent_list_divider. If getDrawable returns null,
        // the decoration keeps its default drawable.
        binding.recyclerView.addItemDecoration(
            DividerItemDecoration(
                requireContext(), DividerItemDecoration.VERTICAL
            ).apply {
                ContextCompat.getDrawable(requireContext(), R.drawable.transparent_list_divider)
                    ?.let { setDrawable(it) }
            })

        // Each observer below sends one view-model stream to one handler. They use
        // viewLifecycleOwner, so they stop when the view is destroyed and are added again on the
        // next onCreateView.
        homeViewModel.getSignInEventLiveData().observe(viewLifecycleOwner) { navigateToLocationPicker(it) }
        homeViewModel.getCancelEventLiveData().observe(viewLifecycleOwner) { navigateToLogin(it) }
        homeViewModel.getBookingEvent().observe(viewLifecycleOwner) { navigateToCreateAccount(it) }
        homeViewModel.detailSourceLiveData.observe(viewLifecycleOwner) { navigateToBookingFlow(it) }
        homeViewModel.getBookingEventLiveData().observe(viewLifecycleOwner) { handleCheckInResult(it) }
        homeViewModel.detailLiveData.observe(viewLifecycleOwner) { handleLiveStreamState(it) }
        homeViewModel.classStateLiveData.observe(viewLifecycleOwner) { handleCancelBookingState(it) }
        homeViewModel.waitlistLiveData.observe(viewLifecycleOwner) { handleWaitlistState(it) }
        homeViewModel.enabledLiveData.observe(viewLifecycleOwner) { onBookingsChanged(it) }
        homeViewModel.enabledSourceLiveData.observe(viewLifecycleOwner) { onClassesChanged(it) }

        homeViewModel.classSourceLiveData.observe(viewLifecycleOwner) { navigateToClassDetail(it) }

        homeViewModel.detailLiveDataAlt.observe(viewLifecycleOwner) { handleRateReviewEvent(it) }
        homeViewModel.classStateSource.observe(viewLifecycleOwner) { navigateToPerformanceMetrics(it) }
        homeViewModel.enabledFlagLiveData.observe(viewLifecycleOwner) { navigateToOnboarding(it) }
        homeViewModel.titleLiveData.observe(viewLifecycleOwner) { navigateToRoute(it) }

        sharedViewModel.selectedUserLiveData.observe(viewLifecycleOwner) { onProfileRefreshed(it) }
        // Any emission opens the profile popup under the footer text. The Boolean itself is not
        // read.
        sharedViewModel.reloadRequestLiveData.observe(viewLifecycleOwner) { showProfileMenu(binding, it) }
        profileSwitchPopup = UserPickerPopup(
            requireContext(),
            layoutInflater,
            viewLifecycleOwner,
            sharedViewModel,
            R.string.switch_profile
        )

        setupShimmerAnimator(binding.shimmer)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onStart() {
        // Uses forceReload = false here. Swipe refresh, profile changes, finished reviews and
        // successful cancellations all pass true.
        homeViewModel.load(forceReload = false)
        super.onStart()
    }

    /**
     * All error dialogs share this tag. showError(Throwable) checks for it so a second dialog does
     * not stack on top of the first.
     */
    private fun showError(dialogFragment: DialogFragment) {
        showDialog(dialogFragment, "error dialog tag")
    }

    private fun onLeaveWaitlistConfirmed(dialog: DialogInterface?, id: Int) {
        homeViewModel.refreshCurrentModule()
    }

    private fun showLeaveWaitlistDialog() {
        // If the fragment is detached, nothing is shown.
        val context = context ?: return
        MaterialAlertDialogBuilder(context).setMessage(R.string.leave_waitlist_message)
            .setPositiveButton(R.string.leave_waitlist, ::onLeaveWaitlistConfirmed)
            .setNegativeButton(R.string.dismiss, null).show()
    }

    private fun showDialog(dialogFragment: DialogFragment, tag: String) {
        val activity = activity ?: return
        val fragmentManager = activity.supportFragmentManager ?: return

        dialogFragment.show(fragmentManager, tag)
    }

    private fun showCancelError() {
        showMessage(getString(R.string.cancel_error_message))
    }

    /**
     * Regular cancellation. The late path in onLateCancelConfirmed passes cancelLate = true to the
     * same view-model call.
     */
    private fun onCancelBookingConfirmed(dialog: DialogInterface?, id: Int) {
        homeViewModel.handleCancelResult(cancelLate = false)
    }

    private fun showCancelBookingDialog() {
        val context = context ?: return
        MaterialAlertDialogBuilder(context).setMessage(R.string.cancel_class_confirmation_message)
            .setPositiveButton(R.string.cancel_booking, ::onCancelBookingConfirmed)
            .setNegativeButton(R.string.dismiss, null).show()
    }

    private fun onLateCancelConfirmed(dialog: DialogInterface?, id: Int) {
        homeViewModel.handleCancelResult(cancelLate = true)
    }

    private fun showLateCancelDialog() {
        val context = context ?: return
        MaterialAlertDialogBuilder(context).setMessage(R.string.class_late_cancel_message)
            .setPositiveButton(R.string.late_cancel_booking, ::onLateCancelConfirmed)
            .setNegativeButton(R.string.dismiss, null).show()
    }

    /**
     * The request key must equal the one registered in registerPelmeFenListener. Otherwise the
     * dialog's result never reaches this fragment.
     */
    private fun openPelmeFen() {
        findNavController().navigate(
            HomeFragmentDirections.toPelmeFenDialog(
                "location.pelmefen.dialog.result",
                ScreenIds.homeScreen.value,
            )
        )
    }

    /**
     * Pass a visit to write a new review, or a review to edit an existing one. When the dialog
     * reports completion, the home content reloads with forceReload = true.
     */
    private fun showRateReviewDialog(visit: VisitEntity? = null, review: RatingEntity? = null) {
        RateReviewDialog.newInstance(visit, review).apply {
            setCallback(object : TaskCallback<RatingEntity> {
                override fun onTaskComplete(result: RatingEntity?) {
                    homeViewModel.load(forceReload = true)
                }
            })
        }.show(requireActivity().supportFragmentManager, "RateReviewDialog")
    }

    /**
     * Both enabled streams only switch the bottom navigation to the book tab. The Boolean value is
     * not checked.
     */
    private fun onBookingsChanged(enabled: Boolean) {
        selectBookNavItem()
    }

    private fun onClassesChanged(enabled: Boolean) {
        selectBookNavItem()
    }

    private fun onProfileRefreshed(state: UserIdentityState?) {
        homeViewModel.load(forceReload = true)
    }

    private fun showProfileMenu(binding: FragmentHomeBinding, value: Boolean) {
        profileSwitchPopup?.showAsDropDown(binding.footerText)
    }

    private fun showSnackbar(message: String) {
        // Anchored to the spacer view, and does nothing once the binding has been cleared.
        binding?.let {
            Snackbar.make(it.contentLayout, message, Snackbar.LENGTH_SHORT).setAnchorView(it.spacer)
                .show()
        }
    }

    /**
     * Starts a staggered shimmer over two groups of placeholder views from the shimmer layout. The
     * set starts right away and is not kept in a field.
     */
    private fun setupShimmerAnimator(binding: HomeShimmerContentBinding) {
        AnimatorSet().apply {
            playStaggered(
                ShimmerAnimation, listOf(
                    binding.headerView,
                    binding.subtitleView,
                    binding.titleView,
                    binding.actionView,
                    binding.dividerView,
                    binding.badgeView,
                    binding.iconView,
                    binding.labelView,
                    binding.counterView

                ), listOf(
                    binding.toolbarView,
                    binding.footerView,
                    binding.buttonView,
                    binding.emptyView,
                    binding.progressView,
                    binding.overlayView
                )

            )
            start()
        }
    }

    private fun selectBookNavItem() {
        // The safe cast means nothing happens if the host activity has no BottomNavigationView
        // with that id.
        val bottomNavigation = requireActivity().findViewById<View?>(R.id.bottom_navigation)
        (bottomNavigation as? BottomNavigationView?)?.selectedItemId = R.id.book_nav
    }

    private fun onRefreshRequested(binding: FragmentHomeBinding) {
        homeViewModel.load(forceReload = true)
        // The spinner is hidden as soon as the reload is requested, not when loading finishes.
        binding.swipeRefresh.isRefreshing = false
    }

    /**
     * Requested asks for confirmation, using the late-cancel dialog when state.late is true. Idle
     * shows a success snackbar and forces a reload. Failure shows the cancel error message.
     */
    private fun handleCancelBookingState(state: LoadState) = when (state) {
        is LoadState.Requested -> when (state.late) {
            true -> showLateCancelDialog()
            else -> showCancelBookingDialog()
        }

        LoadState.Idle -> {
            val successMessage = getString(R.string.booking_cancel_success)
            showSnackbar(successMessage)
            homeViewModel.load(forceReload = true)
        }

        is LoadState.Failure -> showCancelError()
    }

    /**
     * LoadingState asks the user to confirm leaving the waitlist. EmptyState shows a success
     * snackbar and forces a reload. ErrorState reuses the cancel error message.
     */
    private fun handleWaitlistState(state: ScreenState) = when (state) {
        is ScreenState.LoadingState -> showLeaveWaitlistDialog()

        ScreenState.EmptyState -> {
            val successMessage = getString(R.string.booking_you_have_left_waitlist)
            showSnackbar(successMessage)
            homeViewModel.load(forceReload = true)
        }

        is ScreenState.ErrorState -> showCancelError()
    }

    /**
     * Only ViewClassDetails navigates. Any other NavigationEvent on classSourceLiveData is
     * ignored.
     */
    private fun navigateToClassDetail(action: NavigationEvent) {
        when (action) {
            is NavigationEvent.ViewClassDetails -> {
                findNavController().navigate(
                    HomeFragmentDirections.toClassDetails(
                        action.classInstanceId, action.siteId
                    )
                )
            }

            else -> {
                //no-op
            }
        }
    }

    private fun handleRateReviewEvent(action: VisitAction) {
        // A new review passes the visit, and an edit passes only the existing review. The other
        // argument stays null.
        when (action) {
            is VisitAction.NewReview -> showRateReviewDialog(action.visit)
            is VisitAction.EditReview -> showRateReviewDialog(review = action.review)
        }
    }

    private fun navigateToPerformanceMetrics(lastVisit: LastVisitState?) {
        // Null emissions are skipped. The same minute count, converted to Long, feeds both the
        // clock-style and the wide duration strings in the screen arguments.
        lastVisit?.run {
            findNavController().navigate(
                HomeFragmentDirections.toPerformanceMetrics(
                    performanceMetricsScreenArgs = PerformanceMetricsScreenArgs(
                        siteId,
                        visitMetricsAppointmentId,
                        name,
                        metricsDisplayDate,
                        metricsDisplayTimeWithZone,
                        DurationFormatter.formatClockDuration(
                            durationInMinutes.toLong()
                        ),
                        DurationFormatter.formatWideDuration(durationInMinutes.toLong()),
                        activityEntity
                    )
                )
            )
        }
    }

    private fun navigateToOnboarding(showOnboarding: Boolean) {
        findNavController().navigate(HomeFragmentDirections.toVideoNav())
    }

    private fun navigateToRoute(route: String) {
        // The emitted string is passed through unchanged as the videoId argument.
        findNavController().navigate(HomeFragmentDirections.toVideoDetails(videoId = route))
    }

    private fun navigateToLocationPicker(value: Boolean) {
        openPelmeFen()
    }

    private fun navigateToLogin(loggedIn: Boolean) {
        findNavController().navigate(
            HomeFragmentDirections.toAuthentication(AuthenticationActivity.StartMode.LOGIN)
        )
    }

    private fun navigateToCreateAccount(value: Boolean) {
        findNavController().navigate(
            HomeFragmentDirections.toAuthentication(AuthenticationActivity.StartMode.CREATE_ACCOUNT)
        )
    }

    /**
     * ViewEnrollmentDetails reuses the class-details destination. It passes the enrollment
     * instance id and true as the third argument. Appointments go to the appointment-details
     * destination instead.
     */
    private fun navigateToBookingFlow(action: NavigationEvent) {
        when (action) {
            is NavigationEvent.ViewClassDetails -> {
                findNavController().navigate(
                    HomeFragmentDirections.toClassDetails(
                        action.classInstanceId, action.siteId
                    )
                )
            }

            is NavigationEvent.ViewEnrollmentDetails -> {
                findNavController().navigate(
                    HomeFragmentDirections.toClassDetails(
                        action.enrollmentInstanceId, action.siteId, true
                    )
                )
            }

            is NavigationEvent.ViewAppointmentDetails -> {
                findNavController().navigate(
                    HomeFragmentDirections.toAppointmentDetails(
                        action.appointmentVisitId, action.siteId
                    )
                )
            }
        }
    }

    private fun handleCheckInResult(result: LoadResult?) {
        // OutsideSignInWindowException and ApiException each get their own message dialog. Any
        // other error goes to showError(Throwable). Empty, success and null do nothing.
        when (result) {
            LoadResult.Empty -> {
                // no-op
            }

            is LoadResult.LoadFailure -> {
                when (result.error) {
                    is OutsideSignInWindowException -> {
                        showMessage(getString(R.string.check_in_error_outside_window))
                    }

                    is ApiException -> {
                        showMessage(getString(R.string.failed_check_in))
                    }

                    else -> {
                        showError(result.error)
                    }
                }
            }

            is LoadResult.LoadSuccess -> {} //no-op
            null -> {} //no-op
        }
    }

    /**
     * The two plain actions only show a message. LivestreamJoin opens the stream URI in a branded
     * Custom Tab, which is skipped if the fragment is detached.
     */
    private fun handleLiveStreamState(state: LivestreamAction) = when (state) {
        LivestreamAction.CancelAction -> showMessage(getString(R.string.live_stream_ended))
        LivestreamAction.ConfirmAction -> showMessage(getString(R.string.live_stream_too_early))

        is LivestreamAction.LivestreamJoin -> context?.let { safeContext ->
            CustomTabsIntent.Builder().applyBrandTheme(safeContext).build().also { intent ->
                intent.launchUrl(safeContext, state.livestreamUri)
            }
        }
    }

    private fun showMessage(message: String) {
        context?.let { safeContext ->
            MaterialAlertDialogBuilder(safeContext).setMessage(message)
                .setPositiveButton(android.R.string.ok, null).show()
        }
    }

    private fun showError(error: Throwable) {
        // Returns early while an error dialog with the shared tag is still attached. Network and
        // Volley errors show NetworkErrorDialog. ApiException shows its message, or an empty
        // string if the message is null. Anything else shows GenericErrorDialog.
        val existingDialog =
            activity?.supportFragmentManager?.findFragmentByTag("error dialog tag") as DialogFragment?
        if (existingDialog != null) return

        when (error) {
            is NetworkUnavailableException -> showError(NetworkErrorDialog())

            is VolleyError -> showError(NetworkErrorDialog())

            is ApiException -> showMessage(error.message ?: "")

            else -> showError(GenericErrorDialog())
        }
    }

    private fun registerPelmeFenListener() {
        // Listens on parentFragmentManager with this fragment as the lifecycle owner, so results
        // are delivered only while the fragment is at least started.
        parentFragmentManager.setFragmentResultListener(
            "location.pelmefen.dialog.result", this
        ) { requestKey, bundle ->
            when (val result = PelmeFenDialogFragment.Result.fromBundle(bundle)) {
                PelmeFenDialogFragment.Result.Cancelled -> {}

                is PelmeFenDialogFragment.Result.LocationSelected -> {
                    onLocationSubscriberStateChanged(result.subscriberClientState)

                    // After a location is chosen, the shared user state is refreshed. That can
                    // emit on selectedUserLiveData, which forces a home reload.
                    sharedViewModel.refresh()
                }

                PelmeFenDialogFragment.Result.OtherLocations -> {
                    // Navigation is deferred to the view's message queue. If the view is null at
                    // that moment, nothing navigates.
                    view?.post {
                        findNavController().navigate(HomeFragmentDirections.toInitLocation())
                    }
                }

                is PelmeFenDialogFragment.Result.Error -> {
                    Logger.tag(TAG)
                        .logError(result.error, "Received error from PelmeFen")
                    showError(result.error)
                }
            }
        }
    }

    private fun onLocationSubscriberStateChanged(subscriberState: ClientState) {
        // Only logs that reauthentication was requested. No navigation happens here.
        if (subscriberState is ClientState.LoggedOutState && subscriberState.requestReauth) {
            Logger.log("onPelmeFenResult: ReauthRequested.")
        }
    }

    companion object {
        private const val TAG = "HomeFragment"
    }
}
