/*
 * Shows a pull-to-refresh list of visits from ProfileScheduleViewModel and refetches it whenever
 * the shared UserViewModel reports a new selected user. Results flow from viewModel.visits into
 * renderVisits and the adapter, while the adapter's row callbacks come back through the lambda
 * fields to open cancel, review, livestream or navigation flows. Cancel and livestream requests go
 * to the view model, and their outcomes return as LiveData that update single rows by adapter
 * index or open dialogs. An optional "objectId" argument opens the review dialog for one visit
 * once, after the first successful load. Errors are shown through one dialog tag, so a second
 * error is not stacked over an open one.
 */
package com.weldaza.fma.feature.profile

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.net.toUri
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.binding2.ScheduleListBinding
import app.binding3.containsId
import app.customtabs.applyBrandTheme
import app.filters.UserViewModel
import app.formfields.DirectionState
import app.formfields.LivestreamAction
import app.formfields.PreviousVisitView
import app.formfields.ProfileAction
import app.formfields.ReviewEvent2
import app.autocomplete.ApiResult
import app.profile.ProfileFragmentDirections
import app.profile.ProfileScheduleViewModel
import app.profile.ProfileScheduleVisitAdapter
import app.util4.isReady
import com.android.volley.VolleyError
import com.weldaza.fma.feature.navigation.BottomNavigationActivity
import com.weldaza.fma.feature.performancemetrics.presentation.state.PerformanceMetricsScreenArgs
import com.weldaza.fma.feature.profile.presentation.GenericErrorDialog
import com.weldaza.fma.feature.profile.presentation.NetworkErrorDialog
import com.weldaza.fma.views.fragments.dialogs.RateReviewDialog
import com.weldaza.horizonfitnesscenter.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.mindbodyonline.domain.ProgramType
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import logging.Logger
import errors.CancelNotAllowedException
import network.NetworkUnavailableException
import payment.authentication.ApiException
import review.ReviewAction
import app.model3.UnitParcelable
import app.model3.VisitEntity

class ProfileScheduleFragment :
    Fragment(R.layout.fragment_profile_schedule) {

    /**
     * Assigned in onViewCreated before any observer is registered; reading it earlier throws
     * UninitializedPropertyAccessException. Rows are addressed by adapter index in every callback
     * below.
     */
    internal lateinit var visitAdapter: ProfileScheduleVisitAdapter

    /**
     * LazyThreadSafetyMode.NONE adds no synchronization, so the first access must not race between
     * threads.
     */
    private val viewModel: ProfileScheduleViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        ScheduleViewModelFactory(this, null, ScheduleFragmentStoreProvider(this), null)
    )

    /**
     * Supplies selectedUserLiveData; each value it emits triggers a fresh fetchVisits.
     */
    private val sharedViewModel: UserViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        ScheduleWalletViewModelFactory(this, null, ScheduleActivityStoreProvider(this), null)
    )

    /**
     * True while the "objectId" argument still has to be matched against the first loaded list;
     * renderVisits clears it on its first run.
     */
    private var pendingObjectSelection: Boolean = false

    /**
     * Routes a row's action button by action type: cancel goes to the options dialog with its
     * cancellability status, both review variants open the same rating dialog by index, and
     * livestream joining asks the view model first.
     */
    private val onVisitActionState: (ReviewAction, Int) -> Unit = { action, itemIndex ->
        when (action) {
            is ReviewAction.CancelAction -> showCancelOptions(action.cancellabilityStatus, itemIndex = itemIndex)
            is ReviewAction.EditReviewAction -> showRateReview(itemIndex = itemIndex)
            is ReviewAction.RateAndReviewAction -> showRateReview(itemIndex = itemIndex)
            is ReviewAction.OpenLivestreamAction -> {
                joinLivestream(action.livestreamUrl, itemIndex)
            }
            ReviewAction.Hidden -> Logger.log("No action clicked")
        }
    }

    /**
     * A LabelAction switches the bottom navigation to the booking tab; Dismiss only logs.
     */
    private val onProfileState: (ProfileAction) -> Unit = { state ->
        when (state) {
            is ProfileAction.LabelAction -> selectBookTab()
            ProfileAction.Dismiss -> Logger.log("No action clicked")
        }
    }

    /**
     * The view model turns the visit into a URI, which navigateToUri resolves in-graph or hands to
     * BottomNavigationActivity.
     */
    private val onVisitClick: (visit: VisitEntity) -> Unit = { visit ->
        val uri = viewModel.buildVisitUri(item = visit)
        navigateToUri(uri)
    }

    /**
     * When visitMetricsEntity is null, the metrics screen receives visitId 0L and a null
     * activityEntity.
     */
    private val onVisitInfoClick: (visitView: PreviousVisitView) -> Unit = { visitView ->
        findNavController().navigate(
            ProfileFragmentDirections.toPerformanceMetricsActivity(
                PerformanceMetricsScreenArgs(
                    siteId = visitView.siteId,
                    visitId = visitView.visitMetricsEntity?.appointmentId ?: 0L,
                    className = visitView.className,
                    classDate = visitView.metricsDisplayDate,
                    classTime = visitView.metricsDisplayTimeWithZone,
                    classDuration = visitView.displayDurationInMinutes,
                    classDurationDescription = visitView.durationDescription,
                    activityEntity = visitView.visitMetricsEntity?.activityEntity
                )
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = ScheduleListBinding.bind(view)
        // getLong returns 0 for a missing key, so a plain launch leaves this false; with no
        // arguments bundle at all, null != 0L makes it true, and renderVisits then returns at its
        // argument lookup.
        pendingObjectSelection = arguments?.getLong("objectId") != 0L
        visitAdapter = ProfileScheduleVisitAdapter(view.context, emptyList()).apply {
            setListeners(onVisitClick, onVisitActionState, onProfileState, onVisitInfoClick)
        }
        binding.scheduleList.adapter = visitAdapter
        binding.swipeRefreshLayout.setOnRefreshListener { viewModel.fetchVisits() }

        // Observers use viewLifecycleOwner, so they detach when the view is destroyed and are
        // added again on the next onViewCreated.
        viewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            bindLoading(binding, isLoading)
        }
        viewModel.visits.observe(viewLifecycleOwner) { result ->
            when (result) {
                is ApiResult.Success -> {
                    renderVisits(result.value)
                }
                is ApiResult.Failure -> {
                    showError(result.error)
                }
            }
        }
        // Pending shows the live_stream_ended text and Closed shows live_stream_too_early; only
        // Join opens the stream.
        viewModel.actions.observe(viewLifecycleOwner) { state ->
            when (state) {
                is LivestreamAction.Join -> {
                    openLivestream(state.livestreamUrl)
                }
                LivestreamAction.Pending -> {
                    showMessageDialog(getString(R.string.live_stream_ended))
                }
                LivestreamAction.Closed -> {
                    showMessageDialog(getString(R.string.live_stream_too_early))
                }
            }
        }

        // If selectedUserLiveData already holds a value, LiveData delivers it on observe, which
        // fetches visits in addition to the explicit call below.
        sharedViewModel.selectedUserLiveData.observe(viewLifecycleOwner) {
            viewModel.fetchVisits()
        }
        viewModel.fetchVisits()
    }

    private fun renderVisits(presentationState: List<DirectionState>) {
        // The list is replaced wholesale on each success, so indices captured by open dialogs
        // refer to the list as it was when they opened.
        visitAdapter.clearItems()
        visitAdapter.addAll(presentationState)

        // Once per view: open the review dialog for the visit given by the "objectId" argument
        if (pendingObjectSelection) {
            pendingObjectSelection = false
            val objectId = arguments?.getLong("objectId") ?: return
            // Fragment arguments survive recreation; removing the key stops a recreated fragment
            // from opening the dialog again.
            arguments?.remove("objectId")

            val selectedVisit = presentationState.filter {
                it.containsId(objectId)
            }
            // Only an unambiguous match opens the dialog; zero matches or duplicates (for example
            // two states containing id 42) do nothing.
            if (selectedVisit.size == 1) {
                showRateReview(visitStateEntity = selectedVisit[0])
            }
        }
    }

    private fun navigateToUri(uri: Uri) {
        try {
            // Navigation throws IllegalArgumentException when no destination in the graph matches
            // the deep link; the fallback starts BottomNavigationActivity with the same URI if the
            // fragment still has a context.
            findNavController().navigate(uri)
        } catch (ex: IllegalArgumentException) {
            context?.let { BottomNavigationActivity.start(it, uri) }
        }
    }

    private fun selectBookTab() {
        // The safe cast makes this a no-op when the host activity has no BottomNavigationView with
        // that id.
        val bnv = requireActivity().findViewById<View>(R.id.bottom_navigation) as? BottomNavigationView
        bnv?.selectedItemId = R.id.book_nav
    }

    private fun joinLivestream(livestreamUrl: String?, itemIndex: Int) {
        // Only DirectionAvailable rows can join; any other state, or a null item, is ignored.
        visitAdapter.getItem(itemIndex)?.let {
            when (it) {
                is DirectionState.DirectionAvailable -> {
                    viewModel.joinVisit(
                        it.entity,
                        livestreamUrl,
                        VisitToggleHandler(it, this, itemIndex)
                    )
                }
            }
        }
    }

    private fun openLivestream(livestreamUri: Uri) {
        // A detached fragment has no context, so the tab is skipped rather than crashing.
        context?.let {
            CustomTabsIntent.Builder().applyBrandTheme(it)
                .build()
                .apply { launchUrl(it, livestreamUri) }
        }
    }

    private fun showMessageDialog(message: String) {
        MaterialAlertDialogBuilder(requireContext())
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, null).show()
    }

    private fun showCancelOptions(cancellabilityStatusEntity: UnitParcelable, itemIndex: Int) {
        // Requires the row at itemIndex to be DirectionAvailable, since the cast is unchecked.
        val visitEntityState = visitAdapter.getItem(itemIndex) as DirectionState.DirectionAvailable

        val visitEntity = visitEntityState.entity
        when (visitEntity.programType) {
            ProgramType.APPOINTMENT -> {
                // One leads to the plain cancel confirmation, Two to the late-cancel wording, and
                // Three to a dialog offering to call the location instead of cancelling in the
                // app.
                when (cancellabilityStatusEntity) {
                    UnitParcelable.One -> {
                        val action = getString(R.string.cancel_booking)
                        val messageText = getString(
                            R.string.appointment_cancel_confirmation_message,
                            visitEntity.name
                        )
                        showCancelConfirmation(action, messageText, visitEntityState, visitEntity, itemIndex)
                    }
                    UnitParcelable.Two -> {
                        val action = getString(R.string.late_cancel_booking)
                        val messageText = getString(R.string.class_late_cancel_message)
                        showCancelConfirmation(action, messageText, visitEntityState, visitEntity, itemIndex)
                    }
                    UnitParcelable.Three -> {
                        showCancelByPhoneDialog(visitEntity.location.phoneNumber)
                    }
                }
            }

            ProgramType.ENROLLMENT, ProgramType.CLASS -> {
                // When isReady() holds, the waitlist wording is used and
                // cancellabilityStatusEntity is not consulted.
                if (visitEntity.isReady()) {
                    val action = getString(R.string.leave_waitlist)
                    val messageText = getString(R.string.class_remove_waitlist_warning_msg, visitEntity.name)

                    showCancelConfirmation(action, messageText, visitEntityState, visitEntity, itemIndex)
                } else {
                    when (cancellabilityStatusEntity) {
                        UnitParcelable.One -> {
                            val action = getString(R.string.cancel_booking)
                            val messageText = getString(R.string.class_cancel_warning_msg, visitEntity.name)
                            showCancelConfirmation(action, messageText, visitEntityState, visitEntity, itemIndex)
                        }
                        UnitParcelable.Two -> {
                            val action = getString(R.string.late_cancel_booking)
                            val messageText = getString(R.string.class_late_cancel_message)
                            showCancelConfirmation(action, messageText, visitEntityState, visitEntity, itemIndex)
                        }
                        UnitParcelable.Three -> {
                            showCancelByPhoneDialog(visitEntity.location.phoneNumber)
                        }
                    }
                }
            }

            else -> Unit
        }
    }

    /**
     * Cancellation starts only on the positive button; the loading callback flags the row's
     * primary action and redraws that row while the request runs.
     */
    private fun showCancelConfirmation(
        cancelTitle: String,
        cancelMessage: String,
        visitEntityState: DirectionState.DirectionAvailable,
        visitEntity: VisitEntity,
        itemIndex: Int
    ) {
        context?.let {
            MaterialAlertDialogBuilder(it).setMessage(cancelMessage)
                .setPositiveButton(cancelTitle) { _, _ ->
                    val cancelVisitLiveData = viewModel
                        .cancel(visitEntity, loadingEvent = { loading ->
                            visitEntityState.primaryActionLoading = loading
                            visitAdapter.notifyItemChanged(itemIndex)
                        })
                    cancelVisitLiveData.observe(viewLifecycleOwner) { resultState ->
                        when (resultState) {
                            is ApiResult.Success -> {
                                // itemIndex is the position from when the dialog opened, and the
                                // row at that position is removed on success.
                                visitAdapter.removeItem(itemIndex)
                                visitAdapter.notifyItemRemoved(itemIndex)
                            }
                            is ApiResult.Failure -> {
                                // This exception is rewrapped as an ApiException carrying
                                // localized text, so showError presents it as a simple message
                                // dialog.
                                if (resultState.error is CancelNotAllowedException) {
                                    showError(
                                        ApiException(
                                            getString(R.string.class_cancel_not_allowed)
                                        )
                                    )
                                } else {
                                    showError(resultState.error)
                                }
                            }
                        }
                        // Dropping the observer after the first result keeps a later emission from
                        // removing another row at the same index.
                        cancelVisitLiveData.removeObservers(viewLifecycleOwner)
                    }
                }.setNegativeButton(R.string.dismiss, null)
                .show()
        }
    }

    private fun showCancelByPhoneDialog(phoneNumber: String) {
        context?.let {
            MaterialAlertDialogBuilder(it)
                .setMessage(
                    getString(
                        R.string.cannot_cancel_message,
                        phoneNumber
                    )
                )
                .setPositiveButton(R.string.call_menu_title) { _, _ ->
                    val callIntent = Intent().apply {
                        // ACTION_DIAL opens the dialer with the number filled in; the user still
                        // has to place the call.
                        action = Intent.ACTION_DIAL
                        data = "tel: $phoneNumber".toUri()
                    }
                    startActivity(callIntent)
                }.setNegativeButton(R.string.dismiss, null)
                .show()
        }
    }

    /**
     * Takes either an explicit state (deep-link path, itemIndex stays null) or an adapter index
     * (click path); anything other than DirectionAvailable, or neither argument, returns without a
     * dialog.
     */
    private fun showRateReview(visitStateEntity: DirectionState? = null, itemIndex: Int? = null) {
        val visitEntityState: DirectionState.DirectionAvailable
        if (visitStateEntity != null) {
            visitEntityState = visitStateEntity as? DirectionState.DirectionAvailable ?: return
        } else if (itemIndex != null) {
            visitEntityState = visitAdapter.getItem(itemIndex) as? DirectionState.DirectionAvailable ?: return
        } else {
            return
        }
        val visitEntity = visitEntityState.entity
        // An existing rating is passed only when ratingState is VisitReviewed; otherwise the
        // dialog receives null.
        val visitRating = (visitEntity.ratingState as? ReviewEvent2.VisitReviewed)?.rating
        RateReviewDialog.newInstance(visitEntity, visitRating).apply {
            setCallback(AdapterTaskCallback(visitEntity, itemIndex, this@ProfileScheduleFragment))
            // With no host activity the dialog is built but never shown.
            this@ProfileScheduleFragment.activity?.let {
                show(it.supportFragmentManager, "RateReviewDialog")
            }
        }
    }

    /**
     * Shows under the tag that the Throwable overload checks, which is what prevents stacking.
     */
    private fun showError(dialogFragment: DialogFragment) {
        activity?.supportFragmentManager?.let {
            dialogFragment.show(it, "error_dialog_tag")
        }
    }

    /**
     * If a tagged error dialog is already present, this error is neither logged nor shown; with no
     * activity the lookup is null, so it logs and the show step does nothing.
     */
    private fun showError(error: Throwable) {
        val errorDialog: DialogFragment? =
            activity?.supportFragmentManager?.findFragmentByTag("error_dialog_tag") as DialogFragment?
        if (errorDialog == null) {
            Logger.error(error, "Something went wrong")
            val errorDialogFragment: DialogFragment = when (error) {
                is NetworkUnavailableException -> NetworkErrorDialog()
                is VolleyError -> NetworkErrorDialog()
                is ApiException -> {
                    // ApiException gets an untagged message dialog (empty text for a null
                    // message), so it never blocks later errors.
                    showMessageDialog(error.message.orEmpty())
                    return
                }
                else -> GenericErrorDialog()
            }
            showError(errorDialogFragment)
        }
    }

    /**
     * The list is hidden while loading and the refresh spinner mirrors the same flag.
     */
    private fun bindLoading(binding: ScheduleListBinding, isLoading: Boolean) {
        binding.scheduleList.isVisible = !isLoading
        binding.swipeRefreshLayout.isRefreshing = isLoading
    }

    companion object {
        /**
         * A URI with "?objectId=42" stores 42L for renderVisits to match; without the parameter
         * the bundle stays empty and nothing is preselected, and a non-numeric value makes toLong
         * throw NumberFormatException.
         */
        fun newInstance(deepLinkDataUri: Uri?): Fragment {
            return ProfileScheduleFragment().apply {
                arguments = Bundle().apply {
                    deepLinkDataUri?.getQueryParameter("objectId")?.let {
                        putLong("objectId", it.toLong())
                    }
                }
            }
        }
    }
}
