/*
 * Runs the appointment detail screen: it binds an AppointmentDetailViewModel to the layout, turns
 * the view model's LiveData into dialogs, pickers and a primary action button, and hands booking
 * and cancelling to an AppointmentBookingPresenter. The presenter reports back through the
 * listener methods at the bottom. Those methods clear the loading state and show success, error,
 * payment or profile dialogs. Login, profile, payment card and purchase screens return through
 * activity result launchers that either reload or turn on auto signup. Call order matters:
 * onCreate builds the presenter and result listeners, onViewCreated wires the UI, onResume starts
 * the presenter and onPause stops it.
 */
package com.weldaza.fma.views.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.NumberPicker;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.FragmentKt;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.android.volley.VolleyError;
import com.weldaza.fma.Application;
import com.weldaza.fma.core.data.remote.model.GymSettings;
import com.weldaza.fma.feature.authentication.AuthenticationActivity;
import com.weldaza.fma.feature.authentication.domain.IdentityUserId;
import com.weldaza.fma.feature.renmelix.presentation.UserSelectionActivity;
import com.weldaza.fma.feature.profile.CallToCompleteProfileFragment;
import com.weldaza.fma.feature.profile.EditProfileActivity;
import com.weldaza.fma.model.Appointment;
import com.weldaza.fma.model.ScheduleItem;
import com.weldaza.fma.model.Time;
import com.weldaza.fma.model.Visit;
import com.weldaza.fma.views.AddPaymentCardActivity;
import com.weldaza.fma.views.fragments.dialogs.EditTextFragmentDialog;
import com.weldaza.fma.views.fragments.dialogs.StringPickerDialogFragment;
import com.weldaza.horizonfitnesscenter.R;
import com.joanzapata.iconify.fonts.FontAwesomeIcons;
import com.mindbodyonline.domain.BelvaRaStatus;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kotlin.Lazy;
import kotlin.Pair;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.adapters.ReservationListAdapter;
import app.analytics.AnalyticsTracker;
import appointments.AppointmentHeaderEntity;
import binders.AppointmentHeaderBinder;
import app.booking2.AppointmentBookingPresenter;
import app.location2.CredentialsManager;
import app.binding2.AppointmentDetailBinding;
import app.datetime.DateFormatters;
import app.dialog.MessageDialogBuilder;
import payment.authentication.ApiException;
import logging.Logger;
import navigation.NavControllerKt;
import navigation.ToolbarNavigationKt;
import app.navigation.AuthenticationActivityArgs;
import app.more.CallToCompleteProfileNavigator;
import org.koin.androidx.viewmodel.ext.android.ViewModelLazyKt;
import app.autocomplete.ApiResult;
import app.booking.state.AppointmentAction;
import app.booking.state.AppointmentActionLabel;
import app.booking.state.AppointmentSlot;
import app.booking.state.AppointmentTimes;
import dorletec.AllowCreateSubscriberClientProfileResult;
import app.filters.UserViewModel;
import app.util.ButtonStyler;
import app.util.CalendarHelper;
import app.util.DialogFactory;
import app.util.DialogHelper;
import app.util.NavigationHelper;
import app.util.PermissionChecks;
import app.util.ReminderAlarms;
import app.util.ShareIntents;
import feature.book.viewmodel.AppointmentDetailViewModel;

/**
 * Acts as the booking presenter's listener, the list's row click handler and the toolbar menu
 * handler. The presenter receives this fragment as its listener both when it is built and again on
 * every resume.
 */
public class ScheduleAppointmentDetailFragment extends FMAFragment implements AdapterView.OnItemClickListener,
        AppointmentBookingPresenter.AppointmentBookingListener, Toolbar.OnMenuItemClickListener {
    /**
     * Scoped to the host activity through requireActivity, so the selected user name and id come
     * from a view model shared with the activity rather than one owned by this screen.
     */
    private final Lazy<UserViewModel> userViewModel = ViewModelLazyKt.viewModelForClass(this, kotlin.jvm.JvmClassMappingKt.getKotlinClass(UserViewModel.class), null, this::requireActivity, null, null, null);
    /**
     * Scoped to this fragment, with the fragment's arguments handed in through the supplier. Each
     * getViewModel call returns this one instance.
     */
    private final Lazy<AppointmentDetailViewModel> viewModelHolder = ViewModelLazyKt.viewModelForClass(this, kotlin.jvm.JvmClassMappingKt.getKotlinClass(AppointmentDetailViewModel.class), null, () -> this, this::getArguments, null, null);

    /**
     * The same formatter builds the picker labels and the preselected value in showTimePicker, so
     * the preselected text is formatted exactly like the labels.
     */
    private final DateTimeFormatter timeFormatter = DateFormatters.getShortTimeFormatter();
    private AppointmentBookingPresenter bookingController;
    private ReservationListAdapter appointmentAdapter;
    /**
     * Rebuilt on every start time emission and null before the first one. Tapping row 1 before
     * then makes createDialog return null, and onItemClick shows nothing.
     */
    private StringPickerDialogFragment timePickerDialog;
    /**
     * Built lazily on the first tap of row 3 and then reused, which is why createDialog refreshes
     * its text on every open.
     */
    private EditTextFragmentDialog notesDialog;
    /**
     * Assigned in onViewCreated and read by onAppointmentBooked and onAppointmentUpdated, so those
     * callbacks depend on the view having been created first.
     */
    private CredentialsManager sessionManager;
    private AppointmentHeaderBinder headerBinder;

    /**
     * Registered as a field initializer, so registration happens while the fragment is being
     * constructed, before it is created, as the activity result API requires. The other launchers
     * below follow the same pattern.
     */
    private final ActivityResultLauncher<Intent> editProfileLauncher = this.registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            this::onEditProfileResult);

    public ScheduleAppointmentDetailFragment() {
        super(R.layout.fragment_appointment_detail);
    }

    /**
     * Forwards the text saved in the notes dialog to the view model.
     */
    private final EditTextFragmentDialog.OnSaveListener notesListener = this::saveNotes;

    private final StringPickerDialogFragment.OnPickListener timePickerListener = new StringPickerDialogFragment.OnPickListener() {
        @Override
        public void onPicked(@NotNull NumberPicker picker, @NotNull String value, int position) {
            // The position is the index into the label list, and showTimePicker builds that list
            // in the same order as getAvailableTimes.
            ScheduleAppointmentDetailFragment.this.getViewModel().setSelectedPosition(position);
        }
    };

    private void saveNotes(@NotNull String text) {
        getViewModel().saveNotes(text);
    }

    private static final String CHECKOUT_SUCCESS_TAG = "ScheduleEnrollmentDetail.CHECKOUT_SUCCESS_TAG";

    /**
     * Stays false until onAppointmentBooked runs on this instance. shareAppointment passes it to
     * the share intent builder.
     */
    private Boolean bookingSucceeded = false;

    /**
     * Any result code other than 555 is ignored, so the data is not reloaded and no dialog
     * appears.
     */
    private void onPosResult(final ActivityResult result) {
        // 555 is the result code of a completed purchase
        if (result.getResultCode() == 555) {

            // Both extras are read only when a data intent came back. Without one, productName and
            // userFirstName are null and passed on unchanged.
            String productName = result.getData() != null ? result.getData().getStringExtra("ShoppingCart.ARG_PRODUCT_NAME") : null;
            String userFirstName = result.getData() != null ? result.getData().getStringExtra("ShoppingCart.ARG_USER_FIRST_NAME") : null;

            // The dismiss callback reloads the screen, so closing the purchase dialog reruns the
            // primary action.
            DialogFragment dialog = DialogFactory.getPurchaseCompleteDialog(requireContext(),
                    getChildFragmentManager(),
                    ScheduleAppointmentDetailFragment.CHECKOUT_SUCCESS_TAG,
                    dialogInterface -> onCheckoutSuccessDismiss(dialogInterface),
                    productName,
                    userFirstName);
            dialog.show(getChildFragmentManager(), ScheduleAppointmentDetailFragment.CHECKOUT_SUCCESS_TAG);
        }
    }

    private void onCheckoutSuccessDismiss(DialogInterface dialog) {
        reloadData();
    }

    /**
     * Turns the available times into labels in their original order. For example, two slots at
     * 9:00 and 9:30 become labels at index 0 and 1, and picking the second sends position 1 to
     * setSelectedPosition. The dialog is only built and stored here; it appears when list row 1 is
     * tapped.
     */
    private void showTimePicker(@NotNull AppointmentTimes times) {
        java.util.List<String> labels = new ArrayList<>();
        for (LocalDateTime time : times.getAvailableTimes()) {
            labels.add(timeFormatter.format(time));
        }

        timePickerDialog = StringPickerDialogFragment.newInstance(
                R.string.appointment_start_time_selector_title,
                labels,
                timeFormatter.format(times.getSelectedStartTime()),
                timePickerListener
        );
    }

    /**
     * The view only supplies a context. The activity starts with a plain startActivity, so no
     * result comes back to this fragment.
     */
    private void openUserSelection(@NotNull android.view.View source, Boolean userSelectable) {
        Context context = source.getContext();
        Intent intent = new Intent(context, UserSelectionActivity.class);
        intent.putExtra("title_res_id", R.string.who_are_you_booking_for);
        startActivity(intent);
    }

    /**
     * Static, so the button state comes only from its arguments. A null label hides the button and
     * removes its click listener, so a hidden button cannot fire a stale action.
     */
    private static void bindActionButton(
            @NotNull AppointmentDetailBinding binding,
            @NotNull AppointmentDetailViewModel viewModel,
            @Nullable AppointmentActionLabel label
    ) {
        Button actionButton = binding.actionButton;
        if (label == null) {
            actionButton.setVisibility(View.GONE);
            actionButton.setOnClickListener(null);
            return;
        }

        actionButton.setText(label.getText());
        // The label's background color is a resource id, resolved against the button's own context
        // before styling.
        int backgroundColor = ContextCompat.getColor(actionButton.getContext(), label.getBackgroundColor());
        ButtonStyler.setButtonColor(actionButton, backgroundColor);
        actionButton.setVisibility(View.VISIBLE);
        actionButton.setOnClickListener(view -> onActionButtonClick(viewModel));
    }

    /**
     * Finishes the whole host activity instead of popping the back stack. It is attached only when
     * the isModal argument is true.
     */
    private void closeModal(@NotNull android.view.View view) {
        if (this.getActivity() != null) {
            this.getActivity().finish();
        }
    }

    /**
     * Dispatches on the action subtype: Retry starts login, Book starts booking, and Cancel asks
     * for confirmation. Any other subtype is only logged, and the user sees nothing.
     */
    private void handleAction(@NotNull AppointmentAction action) {
        if (action instanceof AppointmentAction.Retry) {
            launchLogin();
            return;
        }

        if (action instanceof AppointmentAction.Book) {
            processBooking((AppointmentAction.Book) action);
            return;
        }

        if (action instanceof AppointmentAction.Cancel) {
            confirmCancel((AppointmentAction.Cancel) action);
            return;
        }

        Logger.tag("AppointmentDetails").warn("Unhandled appointment action: %s", action);
    }

    /**
     * The late cancel flag picks the warning text. The same flag is captured for
     * onCancelConfirmed, so the analytics and the presenter call match the message the user saw.
     */
    private void confirmCancel(@NotNull AppointmentAction.Cancel action) {
        String title = Application.getInstance().getString(R.string.dialog_attention_title);
        boolean isLate = action.isLateCancel();
        String message = getString(
                isLate ? R.string.appointment_late_cancel_warning_msg : R.string.appointment_cancel_confirmation_message,
                action.getSessionTypeName()
        );
        getDialogHelper().showConfirmDialog(title, message, (dialog, which) -> onCancelConfirmed(isLate, action, dialog, which));
    }

    /**
     * Returns early while auto signup is enabled. A Success hands its slot to handleWaitlist. Any
     * other result is read as a Failure: its error is shown, and dismissing the dialog leaves the
     * screen.
     */
    private void handleBookingResult(
            @NotNull AppointmentDetailViewModel viewModel,
            @NotNull ApiResult<AppointmentSlot> result
    ) {
        if (viewModel.isAutoSignupEnabled()) {
            return;
        }

        if (result instanceof ApiResult.Success) {
            AppointmentSlot slot = ((ApiResult.Success<AppointmentSlot>) result).getValue();
            handleWaitlist(slot);
            return;
        }

        getDialogHelper().showErrorWithListener(
                ((ApiResult.Failure<AppointmentSlot>) result).getError(),
                (dialog, which) -> onNavigateBackDialog(dialog, which)
        );
    }

    /**
     * The pair's first value switches the progress dialog on or off, and its second value is the
     * message resource shown while it is on.
     */
    private void handleProgress(@NotNull Pair<Boolean, Integer> progress) {
        if (progress.getFirst()) {
            getDialogHelper().showProgressDialog(progress.getSecond());
        } else {
            getDialogHelper().dismissProgressDialog();
        }
    }

    /**
     * Reached through the fragment result key registered in registerResultListeners. Bundle.getInt
     * returns 0 for a missing entry, so only an explicit action value of 3 goes on to open the
     * profile editor.
     */
    private void onEditProfileRequested(@NotNull String requestKey, @NotNull Bundle result) {
        int action = result.getInt("book.info.dialog.result.action");
        if (action != 3) {
            return;
        }

        // When the fragment is not attached to an activity, nothing is launched and the request is
        // dropped.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            Intent editProfileIntent = new Intent(activity, EditProfileActivity.class);
            editProfileLauncher.launch(editProfileIntent);
        }

    }

    /**
     * Uses the same action value check as onEditProfileRequested. The card screen's result comes
     * back to onPaymentCardResult.
     */
    private void onPaymentCardRequested(@NotNull String requestKey, @NotNull Bundle result) {
        int action = result.getInt("book.info.dialog.result.action");
        if (action != 3) {
            return;
        }

        Intent intent = AddPaymentCardActivity.newIntent(requireContext(), null, true);
        this.paymentCardLauncher.launch(intent);
    }

    /**
     * Only RESULT_OK turns auto signup on. A cancelled edit leaves the flag as it was, unlike
     * onPaymentCardResult.
     */
    private void onEditProfileResult(final ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            getViewModel().setAutoSignupEnabled(true);
        }
    }

    private final ActivityResultLauncher<Intent> authLauncher = this.registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            this::onAuthResult);

    private void onAuthResult(final ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            reloadData();
        }
    }

    private final ActivityResultLauncher<Intent> paymentCardLauncher = this.registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            this::onPaymentCardResult);

    /**
     * Sets the flag straight from the outcome, so cancelling the card screen turns auto signup
     * off.
     */
    private void onPaymentCardResult(ActivityResult activityResult) {
        getViewModel().setAutoSignupEnabled(activityResult.getResultCode() == Activity.RESULT_OK);
    }

    private final ActivityResultLauncher<Intent> posLauncher = this.registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            this::onPosResult);

    /**
     * Opens authentication in LOGIN mode through authLauncher. A RESULT_OK return reloads the
     * screen in onAuthResult.
     */
    private void launchLogin() {
        Intent intent = new Intent(getContext(), AuthenticationActivity.class);
        intent.putExtras(new AuthenticationActivityArgs(AuthenticationActivity.StartMode.LOGIN).toBundle());
        this.authLauncher.launch(intent);
    }

    /**
     * Called from onCreate. The listeners sit on the parent fragment manager with this fragment as
     * lifecycle owner, and their keys match the ones passed to the message dialogs in
     * onSettingsLoaded and onSetupComplete.
     */
    private void registerResultListeners() {
        this.getParentFragmentManager().setFragmentResultListener(
                "book.info.dialog.update.profile",
                this,
                this::onEditProfileRequested);

        this.getParentFragmentManager().setFragmentResultListener(
                "book.info.dialog.update.billing.info",
                this,
                this::onPaymentCardRequested);
    }

    /**
     * Does nothing when the view model has no schedule item yet.
     */
    private void shareAppointment() {
        ScheduleItem scheduleItem = getViewModel().getScheduleItem();
        if (scheduleItem != null) {
            startActivity(ShareIntents.shareAppointment(getActivity(), scheduleItem, bookingSucceeded));
        }
    }

    /**
     * Without calendar permission, the appointment is saved and a permission request with code 273
     * is made, either directly or after a rationale dialog. onRequestPermissionsResult then calls
     * this method again with the saved appointment. With permission, it builds one event from the
     * appointment and inserts it.
     */
    private void addToCalendar(Appointment appointment) {
        // Check the calendar write permission
        FragmentActivity activity = getActivity();
        if (activity != null) {
            if (!PermissionChecks.Companion.hasWriteCalendarPermission(activity)) {
                // Keep the appointment so it can be added once the permission is granted
                Bundle args = getArguments();
                // Creates an arguments bundle when the fragment has none, so the saved appointment
                // always has a place to go.
                if (args == null) {
                    args = new Bundle();
                    setArguments(args);
                }
                // Stored in the fragment arguments under the same key that
                // onRequestPermissionsResult reads back. Fragment arguments survive the fragment
                // being recreated.
                args.putParcelable("CalendarHelper.SAVED_PERMISSION_OBJECT", appointment);
                if (shouldShowRequestPermissionRationale(PermissionChecks.Companion.getWriteCalendarPermission())) {
                    String title = getString(R.string.permissions_request_title);
                    String body = getString(R.string.permissions_request_calendar, getString(R.string.app_name));
                    getDialogHelper().showIconMessage(title, body, FontAwesomeIcons.fa_calendar, R.color.primaryAction,
                            dialog -> this.requestCalendarPermission(dialog));
                } else {
                    requestPermissions(
                            PermissionChecks.Companion.getCalendarPermissions(),
                            273);
                }

                return;
            }
        }

        // The title comes from the view model's session type name. The location joins both address
        // lines with a comma, for example "12 Main St, Suite 4".
        CalendarHelper.CalendarEvent event = new CalendarHelper.CalendarEvent();
        event.setTitle(getViewModel().getSessionTypeName());
        event.setLocation(String.format("%s, %s", appointment.getLocation().getAddress(), appointment.getLocation().getAddress2()));
        event.setStartTime(appointment.getStartDateTime());
        event.setEndTime(appointment.getEndDateTime());

        ArrayList<CalendarHelper.CalendarEvent> events = new ArrayList<>();
        events.add(event);
        // Once the calendar dialog is answered, onCalendarDialogDone leaves the screen.
        CalendarHelper.insertEvents(events, (dialog, whichButton) -> onCalendarDialogDone(dialog), getActivity());
    }

    private void requestCalendarPermission(DialogInterface dialog) {
        this.requestPermissions(
                PermissionChecks.Companion.getCalendarPermissions(),
                273);
    }

    private void onCalendarDialogDone(DialogInterface dialog) {
        NavControllerKt.popBackStackOrFinish(FragmentKt.findNavController(this), getActivity());
    }

    /**
     * Only a BookableAppointment starts a session time load. The loading flag set here is cleared
     * by onSessionTimesLoaded or onSessionTimesError.
     */
    private void handleWaitlist(AppointmentSlot slot) {
        if (slot instanceof AppointmentSlot.BookableAppointment) {
            this.getViewModel().setLoading(true);
            this.bookingController.loadSessionTimes(slot.getScheduleItem());
        }
    }

    private void onShareRequested(DialogInterface dialog) {
        shareAppointment();
    }

    /**
     * Clearing the adapter means each new view gets a fresh adapter on its first emission instead
     * of keeping one bound to an old ListView. The observer is tied to the view lifecycle.
     */
    private void setupList(@NotNull AppointmentDetailBinding binding) {
        ListView list = binding.listView;
        this.appointmentAdapter = null;
        list.setOnItemClickListener(ScheduleAppointmentDetailFragment.this);
        getViewModel()
                .getReservationItems()
                .observe(getViewLifecycleOwner(), items -> updateList(list, items));
    }

    /**
     * The first emission creates and attaches the adapter. Later emissions replace its contents in
     * place and notify the list.
     */
    private void updateList(ListView list, List items) {
        if (this.appointmentAdapter == null) {
            this.appointmentAdapter = new ReservationListAdapter(getActivity(), items);
            list.setAdapter(appointmentAdapter);
        } else {
            this.appointmentAdapter.clear();
            this.appointmentAdapter.addAll(items);
            this.appointmentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows the processing dialog and records "started". The presenter then reports the outcome
     * through this fragment's listener methods, such as onAppointmentBooked, onError or
     * onPaymentRequired.
     */
    private void processBooking(@NotNull AppointmentAction.Book action) {
        getViewModel().showLoading(true, R.string.progress_dialog_processing_message);
        trackBookingEvent("started");
        bookingController.setPending(action.getScheduleItem(), action.getSelectedStartTime(), action.getNotes());
    }

    /**
     * Only the positive button cancels. Any other button just closes the dialog, with no analytics
     * and no loading shown.
     */
    private void onCancelConfirmed(boolean isLate, @NotNull AppointmentAction.Cancel action, DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            getViewModel().showLoading(true, R.string.progress_dialog_processing_message);
            trackCancelEvent(isLate, "started");
            bookingController.cancelAppointment(action.getVisitItem(), isLate);
        }
    }

    /**
     * The positions are row indexes in the detail list. Only rows 1 (start time) and 3 (notes)
     * open a dialog; every other row returns null, and the click is ignored.
     */
    @Nullable
    private DialogFragment createDialog(int position) {
        AppointmentDetailViewModel viewModel = getViewModel();
        switch (position) {
            case 1:
                return timePickerDialog;

            case 3:
                String notes = viewModel.getNotes();
                if (notesDialog == null) {
                    notesDialog = EditTextFragmentDialog.newInstance(
                            R.string.appointment_notes,
                            notes,
                            notesListener
                    );
                }

                // Runs on every open because the dialog instance is reused, so it shows the
                // current notes rather than those from its first creation.
                notesDialog.setText(notes);
                return notesDialog;
        }

        return null;
    }

    /**
     * Confirms a late cancel that the presenter itself warned about. A positive answer cancels
     * with the late flag set to true, while other buttons do nothing.
     */
    private void onBelvaRaConfirm(
            @NotNull AppointmentDetailViewModel viewModel,
            @NotNull Visit visit,
            DialogInterface dialog,
            int which
    ) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            viewModel.showLoading(true, R.string.progress_dialog_processing_message);
            bookingController.cancelAppointment(visit, true);
        }
    }

    /**
     * The neutral button leaves the screen and the positive button adds the appointment to the
     * calendar. Any other button falls through with no action.
     */
    private void onBookingDialogClick(Appointment appointment, DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_NEUTRAL:
                // Close
                NavControllerKt.popBackStackOrFinish(FragmentKt.findNavController(this), getActivity());
                break;
            case DialogInterface.BUTTON_POSITIVE:
                // Add to calendar
                addToCalendar(appointment);
                break;
        }
    }

    /**
     * Static so the static bindActionButton can refer to it. The view model decides which action
     * runs.
     */
    private static void onActionButtonClick(@NotNull AppointmentDetailViewModel viewModel) {
        viewModel.performPrimaryAction();
    }

    /**
     * Relies on headerBinder, which onViewCreated creates before it starts observing the status
     * state.
     */
    private void bindHeader(AppointmentHeaderEntity header) {
        headerBinder.bind(
                header.getScheduleItem(),
                header.getGymSettings()
        );
    }

    /**
     * Shown after a booking failure. Dismissing it pops the back stack, or finishes the activity
     * when there is nothing to pop.
     */
    private void onNavigateBackDialog(DialogInterface dialog, int which) {
        NavControllerKt.popBackStackOrFinish(FragmentKt.findNavController(this), getActivity());
    }

    /**
     * Chained after the calendar removal dialog, so the user sees removal first and then the
     * cancel success message before leaving.
     */
    private void showCancelSuccessDialog(DialogInterface dialog, int which) {
        getDialogHelper().showDialogFromResources(
                R.string.dialog_success_title,
                R.string.dialog_appointment_has_been_canceled_message,
                (dialog1, which1) -> onCancelDialogDone(dialog1));
    }

    /**
     * Used when the calendar could not be touched, so after the success message the screen closes
     * straight away.
     */
    private void onCancelNavigateBack(DialogInterface dialog, int which) {
        NavControllerKt.popBackStackOrFinish(FragmentKt.findNavController(this), getActivity());
    }

    private void onCancelDialogDone(DialogInterface dialog) {
        NavControllerKt.popBackStackOrFinish(FragmentKt.findNavController(this), getActivity());
    }

    /**
     * In this fragment the action argument is "started", "failed" or "completed".
     */
    private void trackBookingEvent(String action) {
        AnalyticsTracker.trackSimpleEvent(
                "Book Appointment",
                "schedule-day",
                "appointment-booking",
                "add",
                action);
    }

    /**
     * The late flag picks "late-cancel" or "early-cancel" as the event label, alongside the same
     * action values as booking.
     */
    private void trackCancelEvent(boolean isLateCancel, String action) {
        AnalyticsTracker.trackSimpleEvent(
                "Cancel Appointment",
                "schedule-day",
                "appointment-booking",
                isLateCancel ? "late-cancel" : "early-cancel",
                action);
    }

    @NotNull
    private AppointmentDetailViewModel getViewModel() {
        // Resolves the fragment scoped lazy, which creates the view model on first access.
        return viewModelHolder.getValue();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerResultListeners();
        // The null check keeps an existing presenter rather than replacing it. The presenter
        // receives this fragment as both host and listener, along with the credentials manager and
        // the view model.
        if (bookingController == null) {
            bookingController = new AppointmentBookingPresenter(this, getFMAApplication().getCredentialsManager(), this, getViewModel());
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, android.view.View view, int position, long id) {
        // Opens only when createDialog returns a dialog and the fragment is attached to an
        // activity.
        DialogFragment dialog = createDialog(position);
        if (dialog != null && this.getActivity() != null) {
            DialogHelper.showFragmentDialog(getActivity(), dialog);
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.share) {
            shareAppointment();
        }

        // Returns false for every item, including share, after handling it.
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();

        // Paired with onStart in onResume, so the presenter is running only while the fragment is
        // resumed.
        if (bookingController != null) {
            bookingController.onStop();
        }
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            @NotNull String[] permissions,
            @NotNull int[] grantResults
    ) {
        switch (requestCode) {
            case 273: {
                // An empty result array, as happens when the request is interrupted, counts as
                // denied. A denied request does nothing further.
                boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
                if (granted) {
                    Bundle bundle = getArguments();
                    if (bundle != null) {
                        // Calls addToCalendar again with the appointment saved earlier. The
                        // permission check now passes, so the event is inserted.
                        addToCalendar(bundle.getParcelable("CalendarHelper.SAVED_PERMISSION_OBJECT"));
                    }
                }

                break;
            }

            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the presenter and reattaches this fragment as listener before any auto signup
        // starts.
        this.bookingController.onStart();
        this.bookingController.setListener(this);

        // Auto signup starts only when no booking is in progress, so resuming during a booking
        // does not start a second one. A flag set by the profile or payment card result is picked
        // up here on the next resume.
        if (!this.bookingController.isInProgress()) {
            getViewModel().startAutoSignupIfEnabled();
        }
    }

    @Override
    public void onViewCreated(@NotNull android.view.View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The binding gets the view lifecycle owner so its LiveData expressions stop updating once
        // the view is destroyed.
        AppointmentDetailBinding binding = AppointmentDetailBinding.bind(view);
        binding.setLifecycleOwner(getViewLifecycleOwner());

        AppointmentDetailViewModel viewModel = getViewModel();
        UserViewModel userViewModel = this.userViewModel.getValue();
        binding.setStaffInfo(userViewModel);
        binding.setAppointmentDetail(viewModel);

        // The row titles come from a string array resource, and the view model uses them to build
        // the list items.
        String[] itemTitles = getResources().getStringArray(R.array.appointment_detail_items);
        viewModel.setItemTitles(itemTitles);

        viewModel.getActionState().observe(getViewLifecycleOwner(), this::handleAction);
        // The view model is passed in so handleBookingResult can check the auto signup flag before
        // reacting.
        viewModel.getBookingState().observe(getViewLifecycleOwner(), result -> handleBookingResult(viewModel, result));
        viewModel.getProgressDialog().observe(getViewLifecycleOwner(), this::handleProgress);
        viewModel.getStartTimeState().observe(getViewLifecycleOwner(), this::showTimePicker);
        // Each reload request from the shared user view model opens the user selection screen.
        userViewModel.getReloadRequestLiveData().observe(getViewLifecycleOwner(), userSelectable -> openUserSelection(view, userSelectable));

        setupList(binding);
        viewModel.getPrimaryActionLabel().observe(getViewLifecycleOwner(),
                label -> bindActionButton(binding, viewModel, label));

        Toolbar toolbar = binding.listRoot.toolbar;
        NavController navController = FragmentKt.findNavController(this);
        // Uses the navigation graph's top level destinations, so the toolbar shows an up arrow
        // only below them.
        NavigationUI.setupWithNavController(toolbar, navController, new AppBarConfiguration.Builder(navController.getGraph()).build());
        Bundle args = getArguments();
        // When the isModal argument is set, the navigation icon becomes a close button that
        // finishes the activity.
        if (args != null && args.getBoolean("isModal", false)) {
            ToolbarNavigationKt.setCloseNavigation(toolbar, this::closeModal);
        }

        // Must exist before the status observer below is registered, because bindHeader uses it on
        // every emission.
        headerBinder = new AppointmentHeaderBinder(view);
        viewModel.getStatusState().observe(getViewLifecycleOwner(), this::bindHeader);

        // Assigned here, after the view is built, for the login checks in the booking and cancel
        // callbacks.
        sessionManager = getFMAApplication().getCredentialsManager();

        toolbar.inflateMenu(R.menu.menu_appointment_detail);
        toolbar.setOnMenuItemClickListener(this);
    }

    @Override
    public void onSessionTimesLoaded(@NotNull List<Time> timeSlots) {
        AppointmentDetailViewModel viewModel = getViewModel();
        viewModel.setAvailableTimes(timeSlots);
        viewModel.setLoading(false);
    }

    @Override
    public void onCancelError(@NotNull Exception error) {
        AppointmentDetailViewModel viewModel = getViewModel();
        trackCancelEvent(viewModel.getBelvaRaStatus() == BelvaRaStatus.CANCELLABLE_LATE, "failed");
        viewModel.setLoading(false);
        getDialogHelper().showError(error);
    }

    @Override
    public void onError(@NotNull Exception error) {
        trackBookingEvent("failed");
        AppointmentDetailViewModel viewModel = getViewModel();
        if (error instanceof VolleyError) {
            viewModel.setLoading(false);
            getDialogHelper().showNetworkErrorDialog();
            return;
        }

        viewModel.setLoading(false);
        getDialogHelper().showError(error);
    }

    @Override
    public void onSessionTimesError(@Nullable Exception e) {
        getViewModel().setLoading(false);
        getDialogHelper().showNetworkErrorDialog();
    }

    @Override
    public void onLateCancelWarning(@StringRes int messageId) {
        AppointmentDetailViewModel viewModel = getViewModel();
        String message = getString(messageId, viewModel.getSessionTypeName());
        Visit visit = viewModel.getVisit();
        viewModel.setLoading(false);

        // Confirm cancel of appointment
        String title = Application.getInstance().getString(R.string.dialog_attention_title);
        if (visit != null) {
            getDialogHelper().showConfirmDialog(title, message, (dialog, whichButton) -> onBelvaRaConfirm(viewModel, visit, dialog, whichButton));
        }
    }

    @Override
    public void onSettingsLoaded(AllowCreateSubscriberClientProfileResult result) {
        getViewModel().setLoading(false);
        if (result.getAllowCreateSubscriberClientProfile()) {
            CallToCompleteProfileNavigator.navigateToMessageDialog(
                    this,
                    getString(R.string.profile_missing_required_fields_title),
                    getString(R.string.profile_missing_required_fields),
                    getString(R.string.profile_missing_required_fields_button),
                    getString(R.string.not_now),
                    "book.info.dialog.update.profile");
        } else {
            CallToCompleteProfileNavigator.navigateToCallToCompleteProfile(
                    this,
                    result.getRawPhone(),
                    result.getDisplayPhone(),
                    CallToCompleteProfileFragment.Action.BOOK);
        }
    }

    @Override
    public void onSetupComplete() {
        getViewModel().setLoading(false);
        CallToCompleteProfileNavigator.navigateToMessageDialog(
                this,
                getString(R.string.profile_missing_billing_info_title),
                getString(R.string.profile_missing_billing_info),
                getString(R.string.profile_missing_billing_info_button),
                getString(R.string.not_now),
                "book.info.dialog.update.billing.info"
        );
    }

    @Override
    public void onPaymentRequired(Appointment appointment) {
        AppointmentDetailViewModel viewModel = getViewModel();
        viewModel.setLoading(false);

        GymSettings gymSettings = (CredentialsManager.getInstance(Application.getInstance()).getGym() != null) ?
                CredentialsManager.getInstance(Application.getInstance()).getGym().getSettings() : null;
        boolean bookingPos = gymSettings != null ? gymSettings.getEnableBuyServicesTab() : false;
        if (bookingPos && !viewModel.isAutoSignupEnabled()) {
            Bundle posArgs = new Bundle();
            posArgs.putParcelable("posServicesFragment_ARG_APPOINTMENT", appointment);
            Intent buyIntent = NavigationHelper.createBuyIntent(getContext(), posArgs);
            this.posLauncher.launch(buyIntent);
        } else {
            String message = Application.getInstance().getString(R.string.appointment_no_payment, appointment.getSessionType().getName());
            getDialogHelper().showError(new ApiException(message));
        }
    }

    @Override
    public void onAppointmentBooked(@NotNull Appointment appointment) {
        bookingSucceeded = true;
        AppointmentDetailViewModel viewModel = getViewModel();
        String profileName = (String) userViewModel.getValue().getSelectedUserName().getValue();
        trackBookingEvent("completed");
        viewModel.setLoading(false);

        String message = profileName == null ?
                getString(R.string.appointment_book_success, viewModel.getSessionTypeName()) :
                getString(R.string.appointment_for_user_book_success, profileName, viewModel.getSessionTypeName());
        SparseArray<CharSequence> buttonLabels = DialogHelper.buildButtons(
                getString(R.string.close),
                getString(R.string.booking_add_reminder),
                null);

        String title = getString(R.string.dialog_success_title);
        DialogInterface.OnClickListener onClickListener = (dialog, which) -> onBookingDialogClick(appointment, dialog, which);

        // The review reminder is scheduled only for a logged in user, at the appointment's end
        // time. A missing appointment id becomes 0.
        if (sessionManager.isLoggedIn()) {
            String appName = getFMAApplication().getGym() != null ? getFMAApplication().getGym().getName() : getString(R.string.app_name);
            int id = appointment.getAppointmentID() != null ? appointment.getAppointmentID().intValue() : 0;
            IdentityUserId familyMember = userViewModel.getValue().getSelectedUserId();
            ReminderAlarms.scheduleAppointmentReview(
                    getContext(),
                    id,
                    sessionManager.getUserId(),
                    appName,
                    appointment.getEndDateTime(),
                    familyMember
            );
        }
        // The send button shares the appointment, and bookingSucceeded is now true for the share
        // text.
        MessageDialogBuilder.ButtonListener sendListener = dialog -> onShareRequested(dialog);
        getDialogHelper().showSuccessDialogFull(title, message, buttonLabels, onClickListener, sendListener);
    }

    @Override
    public void onAppointmentUpdated(@NotNull Appointment appointment) {
        AppointmentDetailViewModel viewModel = getViewModel();
        BelvaRaStatus belvaRaStatus = viewModel.getBelvaRaStatus();
        Visit visit = viewModel.getVisit();
        trackCancelEvent(belvaRaStatus == BelvaRaStatus.CANCELLABLE_LATE, "completed");
        viewModel.setLoading(false);

        IdentityUserId familyMember = userViewModel.getValue().getSelectedUserId();

        // List of events to be removed from the calendar
        java.util.List<CalendarHelper.CalendarEvent> calendarEvents = new ArrayList<>();
        if (visit != null) {
            Date start = visit.getStartDateTime();
            Date end = visit.getEndDateTime();
            CalendarHelper.CalendarEvent event = new CalendarHelper.CalendarEvent();
            event.setTitle(viewModel.getSessionTypeName());
            event.setStartTime(start);
            event.setEndTime(end);
            calendarEvents.add(event);

            // Cancels the review reminder scheduled at booking, passing the visit's end time and
            // the selected user as its arguments.
            if (sessionManager.isLoggedIn()) {
                String appName = getFMAApplication().getGym() != null ? getFMAApplication().getGym().getName() : getString(R.string.app_name);
                int id = appointment.getAppointmentID() != null ? appointment.getAppointmentID().intValue() : 0;
                ReminderAlarms.cancelAppointmentReview(
                        getContext(),
                        id,
                        sessionManager.getUserId(),
                        appName,
                        end,
                        familyMember
                );
            }
        }

        // Check if the write calendar permission has been granted, if not, skip the event removal from the calendar
        FragmentActivity activity = getActivity();
        // With write permission, the events are removed and the success dialog follows. Without
        // it, removal is skipped and the success message is shown directly before leaving.
        if (activity != null && PermissionChecks.Companion.hasWriteCalendarPermission(activity)) {
            CalendarHelper.removeFromCalendar(calendarEvents, getActivity(), (dialog, whichButton) -> showCancelSuccessDialog(dialog, whichButton));
        } else {
            getDialogHelper().showDialogFromResources(
                    R.string.dialog_success_title,
                    R.string.dialog_appointment_has_been_canceled_message,
                    (dialog, which) -> onCancelNavigateBack(dialog, which));
        }
    }

    @Override
    public void onSaveInstanceState(@NotNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Reruns the view model's primary action. Called after a successful login and after the
     * purchase complete dialog is dismissed.
     */
    protected void reloadData() {
        getViewModel().performPrimaryAction();
    }
}
