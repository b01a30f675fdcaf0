/*
 * Shows one class and drives its booking actions. The layout binds to the class detail and user
 * view models, and the fragment observes the view model's action and booking events, turning each
 * into a navigation, dialog, toast, activity launch or reload. Results from other screens come
 * back through fragment result listeners: a reserved spot from the room map, and the positive
 * button of the profile and billing prompts. Class data is reloaded in every onStart from the
 * navigation arguments, and after a booking, cancel or waitlist change. Adding to the calendar
 * goes through a permission check whose outcomes are posted to a LiveData that a
 * PermissionObserver reads.
 */
package com.weldaza.fma.feature.book

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.browser.customtabs.CustomTabsIntent
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.MutableLiveData
import app.autocomplete.ApiResult
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.binding2.FragmentClassDetailBinding
import app.booking.ClassDetailFragmentArgs
import app.booking.ClassDetailFragmentDirections
import app.booking.state.BookingEvent
import app.booking.state.CancelState
import app.customtabs.applyBrandTheme
import app.filters.UserViewModel
import app.mapper.toClassConfiguration
import app.mapper.toClassTypeObject
import app.model3.StaffRecord
import app.model3.UserCalendarEntity
import app.permissions.Permission
import app.permissions.PermissionEvent
import app.util.NavigationHelper
import app.util.PairFactory
import com.mindbodyonline.gatekeeper.GateKeeper
import com.mindbodyonline.syrenix.ui.param.ClassConfigurationAndroid
import com.mindbodyonline.syrenix.ui.result.ReservationResult
import app.more.CallToCompleteProfileNavigator
import app.navigation.AuthenticationActivityArgs
import app.presentation.SubscriberClientRequiredInfoResult
import com.weldaza.fma.feature.authentication.AuthenticationActivity
import com.weldaza.fma.feature.profile.CallToCompleteProfileFragment
import com.weldaza.fma.feature.profile.EditProfileActivity
import com.weldaza.fma.views.AddPaymentCardActivity
import com.weldaza.fma.views.fragments.FMAFragment
import com.weldaza.horizonfitnesscenter.R
import feature.book.viewmodel.ClassDetailViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import syrenix.SyreNixFragment

/** The details of one class (the class details nav graph's start): book, waitlist, cancel, check in, calendar. */
class ClassDetailFragment : FMAFragment() {

    val viewModel: ClassDetailViewModel by viewModel()

    /**
     * Koin's sharedViewModel takes it from the hosting activity, so it is the same instance the
     * activity's other fragments see.
     */
    private val userViewModel: UserViewModel by sharedViewModel()

    internal val navArgs: ClassDetailFragmentArgs by navArgs()

    /**
     * Both are checked before adding to the calendar, while the request through GateKeeper names
     * only the write permission.
     */
    private val calendarPermissions = arrayOf(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR)

    /** The outcomes of the calendar permission requests, as PermissionObserver reads them. */
    private val permissionEvents = MutableLiveData<PermissionEvent>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentClassDetailBinding.inflate(inflater)
        // Needed so that LiveData used in the layout's binding expressions updates the views while
        // this view is alive.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setClassDetail(viewModel)
        binding.setDetail(userViewModel)
        binding.toolbarInclude.toolbar.apply {
            setNavigationIcon(R.drawable.ic_arrow_back_white_24dp)
            // popBackStack returns false when nothing lies below this screen, as when it is the
            // graph's start, so the whole activity closes instead.
            setNavigationOnClickListener { if (!findNavController().popBackStack()) requireActivity().finish() }
        }
        viewModel.actionResults.observe(viewLifecycleOwner, ::onAction)
        viewModel.bookingEvents.observe(viewLifecycleOwner, ::onBookingEvent)
        // Resets the view model's denied flag on every new view; onPermissionDenied sets it back
        // to true.
        viewModel.setPermissionDenied(false)
        // Fed by addToCalendar and onRequestPermissionsResult.
        permissionEvents.observe(viewLifecycleOwner, PermissionObserver(calendarPermissions, this))
        binding.infoInclude.helpfulButton.setOnClickListener { addToCalendar() }
        viewModel.staffSection.substituteEvent.observe(viewLifecycleOwner) { openInstructor() }
        viewModel.spotReservationSection.getActionLiveData().observe(viewLifecycleOwner) { openSpots() }
        // Answers the room map opened for CancelState.SyreNix.Open. Both keys must be present,
        // since a missing one throws at the !! assertion.
        setFragmentResultListener(SyreNixFragment.RESULT) { _, result ->
            viewModel.handleSyreNixResult(ReservationResult.Reserved(result.getString("reservationId")!!, result.getString("spotId")!!))
        }
        viewModel.calendarStateHolder.addedToCalendarEvent.observe(viewLifecycleOwner) { toast(R.string.calendar_added_success) }
        viewModel.requiredInfoResults.observe(viewLifecycleOwner, ::onRequiredInfo)
        // The request key matches the one onRequiredInfo gives its message dialog; any answer
        // other than the positive button does nothing.
        setFragmentResultListener(UPDATE_PROFILE) { _, result ->
            if (result.getInt(InfoDialogFragment.RESULT_KEY_ACTION) == InfoDialogFragment.RESULT_ACTION_POSITIVE) startActivity(Intent(requireContext(), EditProfileActivity::class.java))
        }
        // Only the positive answer opens the card screen; other answers are ignored.
        setFragmentResultListener(UPDATE_BILLING_INFO) { _, result ->
            if (result.getInt(InfoDialogFragment.RESULT_KEY_ACTION) == InfoDialogFragment.RESULT_ACTION_POSITIVE) startActivity(AddPaymentCardActivity.newIntent(requireContext(), null, true))
        }
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Runs on every return to the foreground, so coming back from the login, profile or card
        // screens started here shows fresh booking state.
        load()
    }

    /**
     * All three values come from the navigation arguments. isEnrollment is also used when
     * converting the class for signup and purchase.
     */
    private fun load() = viewModel.loadClass(navArgs.classInstanceId, navArgs.siteId, navArgs.isEnrollment)

    private fun onAction(action: CancelState) {
        when (action) {
            // Opens authentication on the login screen; when the user comes back, onStart reloads
            // the class.
            CancelState.Booking.LoginRequired -> startActivity(
                Intent(requireContext(), AuthenticationActivity::class.java)
                    .putExtras(AuthenticationActivityArgs(AuthenticationActivity.StartMode.LOGIN).toBundle())
            )
            is CancelState.Booking.ClassBooked, is CancelState.Booking.WaitlistJoined -> load()
            CancelState.Booking.ClassCancelled -> toast(R.string.booking_cancel_success).also { load() }
            CancelState.Booking.WaitlistLeft -> toast(R.string.booking_you_have_left_waitlist).also { load() }
            // The boolean passed to cancelClass tells early (false) from late (true) cancellation;
            // both ask for confirmation first.
            CancelState.Booking.ConfirmEarlyCancel ->
                confirm(R.string.cancel_class_confirmation_message, R.string.cancel_booking) { viewModel.cancelClass(false) }
            CancelState.Booking.ConfirmLateCancel ->
                confirm(R.string.class_late_cancel_message, R.string.late_cancel_booking) { viewModel.cancelClass(true) }
            CancelState.Booking.WaitlistOptions ->
                confirm(R.string.leave_waitlist_message, R.string.leave_waitlist) { viewModel.leaveWaitlist() }
            is CancelState.Booking.BookingOptions -> findNavController().navigate(
                ClassDetailFragmentDirections.actionClassDetailToScheduleClassSignupFragment(
                    action.classEntity.toClassTypeObject(navArgs.isEnrollment)
                )
            )
            // Does nothing if the class has not loaded yet. Otherwise the buy screen gets the
            // class under the key posServicesFragment_ARG_CLASS.
            CancelState.Booking.ShowPricingOptions -> viewModel.classEntityLiveData.value?.let {
                startActivity(NavigationHelper.createBuyIntent(requireContext(),
                    bundleOf("posServicesFragment_ARG_CLASS" to it.toClassTypeObject(navArgs.isEnrollment))))
            }
            CancelState.Booking.ShowBookingInfo -> toast(R.string.class_error_no_payment_options)
            is CancelState.SyreNix.Open -> findNavController().navigate(
                ClassDetailFragmentDirections.actionClassDetailToSyreNixFragment(
                    ClassConfigurationAndroid(action.classConfiguration), action.clientId, action.className
                )
            )
            is CancelState.SyreNix.Book, is CancelState.SyreNix.JoinWaitlist -> viewModel.continueBooking()
            is CancelState.SyreNix.SpotNotAvailable -> onAction(action.action)
            is CancelState.Livestream.Open ->
                CustomTabsIntent.Builder().applyBrandTheme(requireContext()).build().launchUrl(requireContext(), action.uri)
            CancelState.Livestream.NotStarted -> toast(R.string.live_stream_too_early)
            CancelState.Livestream.Ended -> toast(R.string.live_stream_ended)
            else -> Unit
        }
    }

    /** What booking lacks, as the booking forms ask for it: the profile's fields (or the studio's call), else billing info. */
    private fun onRequiredInfo(result: SubscriberClientRequiredInfoResult) {
        val profile = result.canCreateProfile
        // Order matters. Billing is asked for only when required fields are present and billing is
        // needed. Otherwise the profile prompt is shown if the member may create the profile in
        // the app, and failing that the studio's phone numbers go to the call dialog with the BOOK
        // action. For example, hasRequiredFields true and needsBillingInfo false, with creation
        // not allowed, ends in the call dialog.
        when {
            result.hasRequiredFields && result.needsBillingInfo -> CallToCompleteProfileNavigator.navigateToMessageDialog(this,
                getString(R.string.profile_missing_billing_info_title), getString(R.string.profile_missing_billing_info),
                getString(R.string.profile_missing_billing_info_button), getString(R.string.not_now), UPDATE_BILLING_INFO)
            profile.allowCreateSubscriberClientProfile -> CallToCompleteProfileNavigator.navigateToMessageDialog(this,
                getString(R.string.profile_missing_required_fields_title), getString(R.string.profile_missing_required_fields),
                getString(R.string.profile_missing_required_fields_button), getString(R.string.not_now), UPDATE_PROFILE)
            else -> CallToCompleteProfileNavigator.navigateToCallToCompleteProfile(this,
                profile.rawPhone, profile.displayPhone, CallToCompleteProfileFragment.Action.BOOK)
        }
    }

    /**
     * Failures only raise a toast; any other event is ignored here.
     */
    private fun onBookingEvent(event: BookingEvent) {
        when (event) {
            BookingEvent.BookingFailed -> toast(R.string.try_again_later)
            BookingEvent.RequestFailed -> toast(R.string.cancel_error_message)
            is BookingEvent.CancellationNotAllowed -> toast(R.string.class_cancel_not_allowed)
            else -> Unit
        }
    }

    /** The room's map (SyreNixFragment), as the spot row's tap asks for it: to pick a spot or change the reserved one. */
    private fun openSpots() {
        // Nothing happens until the class has loaded.
        val classEntity = viewModel.classEntityLiveData.value ?: return
        // Launched in the view's lifecycle scope, so the lookup is cancelled if the view is
        // destroyed first. Its result goes through onAction like any other action.
        viewLifecycleOwner.lifecycleScope.launch {
            onAction(viewModel.getSyreNixAction(classEntity.name, classEntity.toClassConfiguration(false, false)))
        }
    }

    /** The instructor's details (StaffActivity), as the staff row's tap asks for an instructor with a bio. */
    private fun openInstructor() {
        val classEntity = viewModel.classEntityLiveData.value ?: return
        // Named and substitute instructors both carry staff; any other kind of instructor leaves
        // the screen as it is.
        val staff = when (val instructor = classEntity.instructor) {
            is StaffRecord.Named -> instructor.staff
            is StaffRecord.Substitute -> instructor.staff
            else -> return
        }
        findNavController().navigate(
            ClassDetailFragmentDirections.actionClassDetailToStaffActivity(staff.id, classEntity.location.siteId.toString())
        )
    }

    /** Adds the class to a calendar of the device, asking for calendar access first when the app has none. */
    private fun addToCalendar() {
        // When both calendar permissions are already granted, a Requested event for READ_CALENDAR
        // is posted directly, so the observer continues as though the request had just been
        // granted. Otherwise GateKeeper asks for WRITE_CALENDAR with a rationale that includes the
        // app name.
        if (calendarPermissions.all { ContextCompat.checkSelfPermission(requireContext(), it) == PackageManager.PERMISSION_GRANTED }) {
            permissionEvents.value = PermissionEvent(Permission.Requested(Manifest.permission.READ_CALENDAR))
        } else {
            GateKeeper.requestPermissions(
                this,
                PairFactory.create(
                    Manifest.permission.WRITE_CALENDAR,
                    getString(R.string.permissions_request_calendar, getString(R.string.app_name))
                )
            )
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // One event is posted per permission, in order, and a missing grant result counts as
        // denied. setValue hands each event to an active observer at once, while an inactive one
        // gets only the last.
        permissions.forEachIndexed { i, permission ->
            permissionEvents.value = PermissionEvent(
                if (grantResults.getOrNull(i) == PackageManager.PERMISSION_GRANTED) Permission.Requested(permission)
                else Permission.Denied(permission)
            )
        }
    }

    /**
     * Sets the flag that onCreateView clears.
     */
    fun onPermissionDenied() = viewModel.setPermissionDenied(true)

    fun selectCalendar(calendarId: Long) = viewModel.calendarStateHolder.addToCalendar(calendarId) {
        // Only a success whose value is true counts as added; an error, or false, shows the
        // not-available toast.
        if (this is ApiResult.Success && value) viewModel.calendarStateHolder.notifyAddedToCalendar()
        else toast(R.string.calendar_not_available)
    }

    fun showCalendarChoices(calendars: List<UserCalendarEntity>) {
        // An empty list shows a toast instead of an empty chooser. toast returns Unit, so it can
        // be returned here.
        if (calendars.isEmpty()) return toast(R.string.calendar_not_available)
        // which is the tapped row's index, so it matches the order of calendars.
        AlertDialog.Builder(requireContext())
            .setItems(calendars.map { it.name }.toTypedArray()) { _, which -> selectCalendar(calendars[which].id) }
            .show()
    }

    /**
     * The positive button runs onConfirmed; the negative one only closes the dialog.
     */
    private fun confirm(@StringRes message: Int, @StringRes action: Int, onConfirmed: () -> Unit) {
        AlertDialog.Builder(requireContext())
            .setMessage(message)
            .setPositiveButton(action) { _, _ -> onConfirmed() }
            .setNegativeButton(R.string.cancel_button, null)
            .show()
    }

    private fun toast(@StringRes message: Int) = Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()

    private companion object {
        // Request keys that pair each message dialog from onRequiredInfo with its result listener
        // in onCreateView.
        const val UPDATE_PROFILE = "book.info.dialog.update.profile"
        const val UPDATE_BILLING_INFO = "book.info.dialog.update.billing.info"
    }
}
