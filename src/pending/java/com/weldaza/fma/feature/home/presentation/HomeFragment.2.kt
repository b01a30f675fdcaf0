package com.weldaza.fma.feature.home.presentation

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
import app.analytics.AnalyticsTracker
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
import com.weldaza.fma.views.fragments.FMAFragment
import com.weldaza.fma.views.fragments.dialogs.RateReviewDialog
import com.weldaza.horizonfitnesscenter.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.mindbodyonline.contracts.interfaces.TaskCallback
import customtabs.branded
import app.binding2.FragmentHomeBinding
import app.binding2.HomeShimmerContentBinding
import app.datetime.DurationFormatter
import app.home.HomeFragmentDirections
import app.home.LastVisitState
import logging.Logger
import app.model3.RatingEntity
import app.model3.VisitEntity
import network.NetworkUnavailableException
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.presentation.ClientState
import app.filters.UserIdentityState
import app.filters.UserViewModel
import app.userpicker.UserPickerPopup
import feature.home.viewmodel.HomeViewModel
import feature.home.viewmodel.LivestreamAction
import feature.home.viewmodel.LoadResult
import feature.home.viewmodel.LoadState
import feature.home.viewmodel.NavigationEvent
import feature.home.viewmodel.ScreenState
import feature.home.viewmodel.VisitAction

class HomeFragment : FMAFragment() {

    private val bookingViewModel: HomeViewModel by viewModel()

    private val profileViewModel: UserViewModel by viewModel()

    private var binding: FragmentHomeBinding? = null

    private var profileSwitchPopup: UserPickerPopup? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        registerPelmeFenListener()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        val binding = FragmentHomeBinding.inflate(inflater)
        AnalyticsTracker.trackScreenView(Screens.home, ScreenIds.menu)
        this.binding = binding
        binding.lifecycleOwner = viewLifecycleOwner
        binding.homeViewModel = bookingViewModel
        binding.userViewModel = profileViewModel

        binding.swipeRefresh.setOnRefreshListener { onRefreshRequested(binding) }
        binding.recyclerView.adapter = HomeAdapter(viewLifecycleOwner)

        binding.recyclerView.addItemDecoration(
            DividerItemDecoration(
                requireContext(), DividerItemDecoration.VERTICAL
            ).apply {
                ContextCompat.getDrawable(requireContext(), R.drawable.transparent_list_divider)
                    ?.let { setDrawable(it) }
            })

        bookingViewModel.signInEventLiveData.observe(viewLifecycleOwner) { navigateToLocationPicker(it) }
        bookingViewModel.cancelEventLiveData.observe(viewLifecycleOwner) { navigateToLogin(it) }
        bookingViewModel.bookingEvent.observe(viewLifecycleOwner) { navigateToCreateAccount(it) }
        bookingViewModel.detailSourceLiveData.observe(viewLifecycleOwner) { navigateToBookingFlow(it) }
        bookingViewModel.bookingEventLiveData.observe(viewLifecycleOwner) { handleCheckInResult(it) }
        bookingViewModel.detailLiveData.observe(viewLifecycleOwner) { handleLiveStreamState(it) }
        bookingViewModel.classStateLiveData.observe(viewLifecycleOwner) { handleCancelBookingState(it) }
        bookingViewModel.waitlistLiveData.observe(viewLifecycleOwner) { handleWaitlistState(it) }
        bookingViewModel.enabledLiveData.observe(viewLifecycleOwner) { onBookingsChanged(it) }
        bookingViewModel.classesLiveData.observe(viewLifecycleOwner) { onClassesChanged(it) }

        bookingViewModel.detailLiveDataAlt.observe(viewLifecycleOwner) { navigateToClassDetail(it) }

        bookingViewModel.classSourceLiveData.observe(viewLifecycleOwner) { handleRateReviewEvent(it) }
        bookingViewModel.classStateSource.observe(viewLifecycleOwner) { navigateToPerformanceMetrics(it) }
        bookingViewModel.enabledFlagLiveData.observe(viewLifecycleOwner) { navigateToOnboarding(it) }
        bookingViewModel.titleLiveData.observe(viewLifecycleOwner) { navigateToRoute(it) }

        profileViewModel.selectedUserLiveData.observe(viewLifecycleOwner) { onProfileRefreshed(it) }
        profileViewModel.reloadRequest.observe(viewLifecycleOwner) { showProfileMenu(binding, it) }
        profileSwitchPopup = UserPickerPopup(
            requireContext(),
            layoutInflater,
            viewLifecycleOwner,
            profileViewModel,
            R.string.switch_profile
        )

        setupShimmerAnimator(binding.shimmerLayout)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onStart() {
        bookingViewModel.load(forceReload = false)
        super.onStart()
    }

    private fun showError(dialogFragment: DialogFragment) {
        showDialog(dialogFragment, "error dialog tag")
    }

    private fun onLeaveWaitlistConfirmed(dialog: DialogInterface?, id: Int) {
        bookingViewModel.refreshCurrentModule()
    }

    private fun showLeaveWaitlistDialog() {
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

    private fun onCancelBookingConfirmed(dialog: DialogInterface?, id: Int) {
        bookingViewModel.handleCancelResult(cancelLate = false)
    }

    private fun showCancelBookingDialog() {
        val context = context ?: return
        MaterialAlertDialogBuilder(context).setMessage(R.string.cancel_class_confirmation_message)
            .setPositiveButton(R.string.cancel_booking, ::onCancelBookingConfirmed)
            .setNegativeButton(R.string.dismiss, null).show()
    }

    private fun onLateCancelConfirmed(dialog: DialogInterface?, id: Int) {
        bookingViewModel.handleCancelResult(cancelLate = true)
    }

    private fun showLateCancelDialog() {
        val context = context ?: return
        MaterialAlertDialogBuilder(context).setMessage(R.string.class_late_cancel_message)
            .setPositiveButton(R.string.late_cancel_booking, ::onLateCancelConfirmed)
            .setNegativeButton(R.string.dismiss, null).show()
    }

    private fun openPelmeFen() {
        findNavController().navigate(
            HomeFragmentDirections.toPelmeFenDialog(
                "location.pelmefen.dialog.result",
                ScreenIds.homeScreen,
            )
        )
    }

    private fun showRateReviewDialog(visit: VisitEntity? = null, review: RatingEntity? = null) {
        RateReviewDialog.newInstance(visit, review).apply {
            setCallback(object : TaskCallback<RatingEntity> {
                override fun onTaskComplete(result: RatingEntity?) {
                    bookingViewModel.load(forceReload = true)
                }
            })
        }.show(requireActivity().supportFragmentManager, "RateReviewDialog")
    }

    private fun onBookingsChanged(enabled: Boolean) {
        selectBookNavItem()
    }

    private fun onClassesChanged(enabled: Boolean) {
        selectBookNavItem()
    }

    private fun onProfileRefreshed(state: UserIdentityState) {
        bookingViewModel.load(forceReload = true)
    }

    private fun showProfileMenu(binding: FragmentHomeBinding, value: Boolean) {
        profileSwitchPopup?.showAsDropDown(binding.footerText)
    }

    private fun showSnackbar(message: String) {
        binding?.let {
            Snackbar.make(it.contentLayout, message, Snackbar.LENGTH_SHORT).setAnchorView(it.spacer)
                .show()
        }
    }

    private fun setupShimmerAnimator(binding: HomeShimmerContentBinding) {
        AnimatorSet().apply {
            playStaggered(
                set = this, animation = ShimmerAnimation, views = listOf(
                    binding.headerView,
                    binding.subtitleView,
                    binding.titleView,
                    binding.actionView,
                    binding.dividerView,
                    binding.badgeView,
                    binding.iconView,
                    binding.labelView,
                    binding.counterView

                ), views2 = listOf(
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
        val bottomNavigation = requireActivity().findViewById<View?>(R.id.bottom_navigation)
        (bottomNavigation as? BottomNavigationView?)?.selectedItemId = R.id.book_nav
    }

    private fun onRefreshRequested(binding: FragmentHomeBinding) {
        bookingViewModel.load(forceReload = true)
        binding.swipeRefresh.isRefreshing = false
    }

    private fun handleCancelBookingState(state: LoadState) = when (state) {
        is LoadState.Requested -> when (state.late) {
            true -> showLateCancelDialog()
            else -> showCancelBookingDialog()
        }

        LoadState.Idle -> {
            val successMessage = getString(R.string.booking_cancel_success)
            showSnackbar(successMessage)
            bookingViewModel.load(forceReload = true)
        }

        is LoadState.Failure -> showCancelError()
    }

    private fun handleWaitlistState(state: ScreenState) = when (state) {
        is ScreenState.LoadingState -> showLeaveWaitlistDialog()

        ScreenState.EmptyState -> {
            val successMessage = getString(R.string.booking_you_have_left_waitlist)
            showSnackbar(successMessage)
            bookingViewModel.load(forceReload = true)
        }

        is ScreenState.ErrorState -> showCancelError()
    }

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
        when (action) {
            is VisitAction.NewReview -> showRateReviewDialog(action.visit)
            is VisitAction.EditReview -> showRateReviewDialog(review = action.review)
        }
    }

    private fun navigateToPerformanceMetrics(lastVisit: LastVisitState?) {
        lastVisit?.run {
            findNavController().navigate(
                HomeFragmentDirections.toPerformanceMetrics(
                    args = PerformanceMetricsScreenArgs(
                        siteId,
                        visitMetricsAppointmentId,
                        name,
                        metricsDisplayDate,
                        metricsDisplayTimeWithZone,
                        DurationFormatter.formatClockDuration(
                            durationInMinutes
                        ),
                        DurationFormatter.formatWideDuration(durationInMinutes),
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
        findNavController().navigate(HomeFragmentDirections.toVideoDetails(endpoint = route))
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

    private fun handleLiveStreamState(state: LivestreamAction) = when (state) {
        LivestreamAction.CancelAction -> showMessage(getString(R.string.live_stream_ended))
        LivestreamAction.ConfirmAction -> showMessage(getString(R.string.live_stream_too_early))

        is LivestreamAction.LivestreamJoin -> context?.let { safeContext ->
            CustomTabsIntent.Builder().branded(safeContext).build().also { intent ->
                intent.launchUrl(safeContext, state.uri)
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
        parentFragmentManager.setFragmentResultListener(
            "location.pelmefen.dialog.result", this
        ) { requestKey, bundle ->
            when (val result = PelmeFenDialogFragment.Result.fromBundle(bundle)) {
                PelmeFenDialogFragment.Result.Cancelled -> {}

                is PelmeFenDialogFragment.Result.LocationSelected -> {
                    onLocationSubscriberStateChanged(result.subscriberClientState)

                    profileViewModel.refresh()
                }

                PelmeFenDialogFragment.Result.OtherLocations -> {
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
        if (subscriberState is ClientState.LoggedOutState && subscriberState.requestReauth) {
            Logger.log("onPelmeFenResult: ReauthRequested.")
        }
    }

    companion object {
        private const val TAG = "HomeFragment"
    }
}
