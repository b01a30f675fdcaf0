/*
 * Shows the details of one class schedule and runs the booking flow for it. onCreate takes the
 * schedule from the navigation arguments, or from saved state after recreation, and builds an
 * EnrollmentPresenter. Its outcomes come back through the Callback2 methods, which open success,
 * payment, profile or error dialogs. The login, checkout, edit-profile and payment-card screens
 * report back through activity-result launchers, and the profile dialogs through fragment results.
 * Each of these either calls startEnrollment again or sets bookingCompleted so that the next
 * onResume retries once. Adding to the calendar and registering a geofence first need runtime
 * permissions, and the schedule is held in the arguments while the calendar request is pending.
 */
package com.weldaza.fma.views.fragments;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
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
import com.weldaza.fma.geofence.GeofenceRegistrationReceiver;
import com.weldaza.fma.model.ClassDescription;
import com.weldaza.fma.model.ClassSchedule;
import com.weldaza.fma.model.Location;
import com.weldaza.fma.views.AddPaymentCardActivity;
import com.weldaza.horizonfitnesscenter.R;
import com.joanzapata.iconify.fonts.FontAwesomeIcons;

import java.util.HashMap;
import java.util.Map;

import kotlin.Lazy;

import app.util.CalendarHelper;
import app.util.DialogFactory;
import app.util.DialogHelper;
import app.util.AnalyticsManager;
import app.util.NavigationHelper;
import app.util.PermissionChecks;
import app.util.ShareIntents;
import app.util.StringUtils;

import app.dialog.MessageDialogBuilder;

import app.more.CallToCompleteProfileNavigator;

import app.auth.session.AuthSessionManager;

import app.navigation.AuthenticationActivityArgs;

import app.binding2.FragmentScheduleEnrollmentDetailBinding;

import app.booking2.EnrollmentPresenter;

import app.model3.ResultState;

import app.filters.UserIdentityState;
import app.filters.UserViewModel;

import app.location2.CredentialsManager;

import feature.book.viewmodel.ScheduleEnrollmentViewModel;

import payment.authentication.ApiException;

import dorletec.AllowCreateSubscriberClientProfileResult;

import org.koin.java.KoinJavaComponent;

import org.koin.androidx.viewmodel.ext.android.ViewModelLazyKt;
import kotlin.jvm.JvmClassMappingKt;

import binders.AppointmentHeaderBinder;

/**
 * Receives enrollment outcomes as the presenter's Callback2 and toolbar menu clicks as their
 * listener.
 */
public class ScheduleEnrollmentDetail extends FMAFragment implements EnrollmentPresenter.Callback2, Toolbar.OnMenuItemClickListener {
    /**
     * Request codes that onRequestPermissionsResult uses to tell the location request from the
     * calendar request.
     */
    private static final int RC_FINE_LOCATION_PERMISSION = 171;
    private static final int RC_WRITE_CALENDAR_PERMISSION = 273;
    /**
     * Opens the add-card screen. RESULT_OK sets bookingCompleted, so the next onResume retries
     * enrollment.
     */
    private final ActivityResultLauncher<Intent> paymentCardLauncher;

    private AppointmentHeaderBinder detailBinder;
    private TextView descriptionView;
    private Button enrollButton;

    private EnrollmentPresenter presenter;
    /**
     * Comes from the navigation arguments, is replaced by the saved copy after recreation, and is
     * written out again in onSaveInstanceState.
     */
    private ClassSchedule schedule;
    /**
     * Reassigned on every onResume, so startEnrollment's requiresLogin check reads the current
     * credentials.
     */
    private CredentialsManager session;
    private final ActivityResultLauncher<Intent> authLauncher;
    private final ActivityResultLauncher<Intent> checkoutLauncher;
    /**
     * Asks for one enrollment retry on the next onResume. The autoSignUp argument or a successful
     * edit-profile or payment-card result sets it, and onResume clears it before calling
     * startEnrollment so the retry runs only once.
     */
    private boolean bookingCompleted;
    private final ActivityResultLauncher<Intent> editProfileLauncher;
    private final Lazy<AuthSessionManager> appProviderLazy;
    /**
     * Scoped to the host activity through requireActivity, so the selected user and related-user
     * state are those of the activity, not of this fragment.
     */
    private final Lazy<UserViewModel> viewModelLazy;
    /**
     * Scoped to this fragment and handed to the presenter in onCreate.
     */
    private final Lazy<ScheduleEnrollmentViewModel> repositoryLazy;

    /**
     * Every launcher is registered while the fragment is being constructed, because AndroidX only
     * accepts registerForActivityResult before the fragment is started. Each launcher is paired
     * with the handler for its result.
     */
    public ScheduleEnrollmentDetail() {
        authLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onAuthenticationResult);
        checkoutLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onCheckoutResult);
        bookingCompleted = false;
        editProfileLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onEditProfileResult);
        appProviderLazy = KoinJavaComponent.inject(AuthSessionManager.class);
        viewModelLazy = ViewModelLazyKt.viewModelForClass(this, JvmClassMappingKt.getKotlinClass(UserViewModel.class), null, this::requireActivity, null, null, null);
        repositoryLazy = ViewModelLazyKt.viewModelForClass(this, JvmClassMappingKt.getKotlinClass(ScheduleEnrollmentViewModel.class), null, () -> this, null, null, null);
        paymentCardLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onPaymentCardResult);
    }

    /**
     * Protected entry point for calendar insertion, used by the success dialog and the enroll
     * button.
     */
    protected void addToCalendar(ClassSchedule classSchedule) {
        insertCalendarEvent(classSchedule);
    }

    /**
     * Without write-calendar permission, the schedule is stashed in the arguments and permission
     * is requested, and the method returns without adding anything. onRequestPermissionsResult
     * later reads the stash and calls this method again. With permission held, or with no activity
     * attached, it goes straight to CalendarHelper.
     */
    private void insertCalendarEvent(ClassSchedule classSchedule) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            PermissionChecks.Companion permissions = PermissionChecks.Companion;
            boolean hasPermission = permissions.hasWriteCalendarPermission(activity);
            //If we don't have permission, save the class in our arguments for later.
            if (!hasPermission) {
                Bundle bundle = getArguments();
                // A fragment built without arguments has none, so a new Bundle is attached. The
                // stash must live in the arguments because the fragment keeps them across
                // recreation.
                if (bundle == null) {
                    bundle = new Bundle();
                    setArguments(bundle);
                }
                bundle.putParcelable("CalendarHelper.SAVED_PERMISSION_OBJECT", classSchedule);
                // Android returns true here after an earlier denial, so the user first sees an
                // explanation dialog whose action requests the permission.
                if (shouldShowRequestPermissionRationale(permissions.getWriteCalendarPermission())) {
                    String title = getString(R.string.permissions_request_title);
                    String message = getString(R.string.permissions_request_calendar, getString(R.string.app_name));
                    getDialogHelper().showIconMessage(title, message, FontAwesomeIcons.fa_calendar,
                            R.color.primaryAction, dialog -> requestCalendarPermission(dialog));
                } else {
                    // Asks for the whole calendar permission set under the calendar request code.
                    requestPermissions(permissions.getCalendarPermissions(), RC_WRITE_CALENDAR_PERMISSION);
                }
                return;
            }
        }
        // The listener passed to CalendarHelper pops this screen off the back stack when its
        // dialog button is pressed.
        CalendarHelper.addScheduleToCalendar(getActivity(), classSchedule, (dialog, which) -> navigateBack(dialog, which));
    }

    /**
     * Enables or dims the header, description and button together. bindScheduleDetails drives it
     * from schedule.isAvailable().
     */
    private void setBookingEnabled(boolean enabled) {
        detailBinder.setEnabled(enabled);
        descriptionView.setEnabled(enabled);
        enrollButton.setEnabled(enabled);
    }

    /**
     * Handles the booking-success dialog: the positive button adds the class to the calendar, and
     * the neutral button registers a geofence. Any other button falls out of the switch and does
     * nothing.
     */
    private void onBookingDialogClick(ClassSchedule classSchedule, DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE: {
                addToCalendar(classSchedule);
                break;
            }

            case DialogInterface.BUTTON_NEUTRAL: {
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    PermissionChecks.Companion permissions = PermissionChecks.Companion;
                    boolean hasPermission = permissions.hasFineLocationPermission(activity);
                    // The geofence is not registered yet; on a grant, onRequestPermissionsResult
                    // registers it.
                    if (!hasPermission) {
                        if (shouldShowRequestPermissionRationale(permissions.getFineLocationPermission())) {
                            String title = getString(R.string.permissions_request_title);
                            String message = getString(R.string.permissions_request_location, getString(R.string.app_name));
                            getDialogHelper().showIconMessage(title, message, FontAwesomeIcons.fa_location_arrow,
                                    R.color.primaryAction, dialogInterface -> requestLocationPermission(dialogInterface));
                        } else {
                            requestPermissions(new String[]{permissions.getFineLocationPermission()}, RC_FINE_LOCATION_PERMISSION);
                        }
                        return;
                    }
                }
                // Reached when location permission is already held, or when no activity is
                // attached.
                registerGeofence();
                break;
            }
        }
    }

    /**
     * Only a successful login retries the booking. A cancelled login leaves the screen unchanged.
     */
    private void onAuthenticationResult(ActivityResult result) {
        if (result.getResultCode() == android.app.Activity.RESULT_OK) {
            startEnrollment();
        }
    }

    /**
     * Only result code 555 opens the purchase-complete dialog. The product and user names can be
     * null when no data came back. Closing the dialog calls startEnrollment, which books the class
     * after the purchase.
     */
    private void onCheckoutResult(ActivityResult result) {
        if (result.getResultCode() == 555) {
            String productName = result.getData() != null ? result.getData().getStringExtra("ShoppingCart.ARG_PRODUCT_NAME") : null;
            String userName = result.getData() != null ? result.getData().getStringExtra("ShoppingCart.ARG_USER_FIRST_NAME") : null;
            DialogFactory.getPurchaseCompleteDialog(requireContext(), getChildFragmentManager(),
                    "ScheduleEnrollmentDetail.CHECKOUT_SUCCESS_TAG",
                    dialog1 -> onCheckoutSuccessDismissed(dialog1),
                    productName, userName)
                    .show(getChildFragmentManager(), "ScheduleEnrollmentDetail.CHECKOUT_SUCCESS_TAG");
        }
    }

    /**
     * Sets the flag instead of enrolling here; onResume consumes it and starts enrollment once.
     */
    private void onEditProfileResult(ActivityResult result) {
        if (result.getResultCode() == android.app.Activity.RESULT_OK) {
            bookingCompleted = true;
        }
    }

    private void onPaymentCardResult(ActivityResult result) {
        if (result.getResultCode() == android.app.Activity.RESULT_OK) {
            bookingCompleted = true;
        }
    }

    /**
     * Opens the user picker, titled for choosing who is being booked. It runs on each emission of
     * the view model's reload LiveData.
     */
    private void openUserSelection(@NonNull View view, Boolean reloadFamilyRequest) {
        Intent intent = new Intent(view.getContext(), UserSelectionActivity.class);
        intent.putExtra("title_res_id", R.string.who_are_you_booking_for);
        startActivity(intent);
    }

    /**
     * Only action 3 from the "update profile" message dialog opens the profile editor. Any other
     * action leaves the booking stopped.
     */
    private void onProfileUpdateResult(@NonNull String requestKey, @NonNull Bundle bundle) {
        if (bundle.getInt("book.info.dialog.result.action") == 3) {
            Intent intent;
            FragmentActivity activity = getActivity();
            if (activity != null) {
                intent = new Intent(activity, EditProfileActivity.class);
                editProfileLauncher.launch(intent);
            }
        }
    }

    /**
     * Only action 3 from the billing message dialog opens the add-card screen. Its result is
     * handled in onPaymentCardResult.
     */
    private void onBillingInfoResult(@NonNull String requestKey, @NonNull Bundle bundle) {
        if (bundle.getInt("book.info.dialog.result.action") == 3) {
            Intent intent = AddPaymentCardActivity.newIntent(requireContext(), null, true);
            paymentCardLauncher.launch(intent);
        }
    }

    /**
     * Opens the authentication screen in login mode. Its result arrives in onAuthenticationResult.
     */
    private void launchAuthentication() {
        Intent intent = new Intent(getContext(), AuthenticationActivity.class);
        intent.putExtras(new AuthenticationActivityArgs(AuthenticationActivity.StartMode.LOGIN).toBundle());
        authLauncher.launch(intent);
    }

    /**
     * Sends an explicit broadcast with the register action to GeofenceRegistrationReceiver.
     * Nothing is sent if the fragment is detached.
     */
    private void registerGeofence() {
        Intent intent = new Intent(getContext(),
                GeofenceRegistrationReceiver.class);
        intent.setAction("com.weldaza.horizonfitnesscenter.GEOFENCE_REGISTER");
        Activity activity = getActivity();
        if (activity != null) {
            activity.sendBroadcast(intent);
        }
    }

    /**
     * The request keys match those that onSetupComplete and onSettingsLoaded pass to the message
     * dialog. Registering in onCreate, with this fragment as lifecycle owner, means a result that
     * arrives before the view exists is still delivered.
     */
    private void registerResultListeners() {
        getParentFragmentManager().setFragmentResultListener("book.info.dialog.update.profile",
                this, (requestKey, bundle) -> onProfileUpdateResult(requestKey, bundle));
        getParentFragmentManager().setFragmentResultListener("book.info.dialog.update.billing.info",
                this, (requestKey, bundle) -> onBillingInfoResult(requestKey, bundle));
    }

    /**
     * Builds the description text in blocks: the location line, then a prerequisites block, then
     * one separating newline, then the description block. With all three present the text is
     * "loc\n" + "\n" + title + "\n" + prereq + "\n" + "\n" + title + "\n" + desc. With only a
     * location it is "loc\n\n".
     */
    private void bindScheduleDetails() {
        //Bind all detail fields
        com.weldaza.fma.core.data.remote.model.GymSettings gymSettings =
                CredentialsManager.getInstance(getActivity()).getGym().getSettings();
        detailBinder.bind(schedule, gymSettings);

        ClassDescription description = schedule.getClassDescription();
        //Update description section
        SpannableStringBuilder descriptionBuilder = new SpannableStringBuilder();
        Location location = schedule.getLocation();
        if (location != null) {
            // The class_location resource wraps the location name in HTML, so it is passed through
            // Html.fromHtml to render its styling.
            descriptionBuilder.append(Html.fromHtml(getString(R.string.class_location, location.getName())))
                    .append("\n");
        }
        if (description != null &&
                !StringUtils.isBlank(description.getPrereq())) {
            descriptionBuilder.append("\n");
            descriptionBuilder.append(Html.fromHtml(String.format("<b>%1$s</b>",
                    getString(R.string.prerequisiteNotesTitle))));
            descriptionBuilder.append("\n");
            descriptionBuilder.append(Html.fromHtml(description.getPrereq()));
            descriptionBuilder.append("\n");
        }
        // The separator is added only when something came before it, so an entry with only a
        // description does not start with a blank line.
        if (descriptionBuilder.length() > 0) {
            descriptionBuilder.append("\n");
        }
        if (description != null && !StringUtils.isBlank(description.getDescription())) {
            descriptionBuilder.append(Html.fromHtml(String.format("<b>%1$s</b>",
                    getString(R.string.classDescriptionTitle))));
            descriptionBuilder.append("\n");
            descriptionBuilder.append(Html.fromHtml(description.getDescription()));
            // Makes links in the description HTML clickable. This is set only when a description
            // is shown.
            descriptionView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        descriptionView.setText(descriptionBuilder);
        // Both calls set the enroll button's enabled state from the same isAvailable value, so the
        // order between them does not change the result.
        updateEnrollButton(schedule);
        setBookingEnabled(schedule.isAvailable());
    }

    /**
     * The presenter reports missing billing details. A message dialog with the billing request key
     * answers through onBillingInfoResult.
     */
    @Override
    public void onSetupComplete() {
        getDialogHelper().dismissProgressDialog();
        String title = getString(R.string.profile_missing_billing_info_title);
        String message = getString(R.string.profile_missing_billing_info);
        String positiveButton = getString(R.string.profile_missing_billing_info_button);
        String negativeButton = getString(R.string.not_now);
        String requestKey = "book.info.dialog.update.billing.info";
        CallToCompleteProfileNavigator.navigateToMessageDialog(this, title, message, positiveButton, negativeButton, requestKey);
    }

    /**
     * An Idle state counts as booked, and any other state is logged to analytics as "Payment
     * Required". Done leads to the buy flow or a no-payment-options error; any other state is read
     * as a Failure. The analytics event is sent on every path, and non-booked paths also carry
     * ErrorMessage.
     */
    @Override
    public void onEnrolled(@NonNull ClassSchedule schedule, @NonNull ResultState state) {
        getDialogHelper().dismissProgressDialog();

        final IdentityUserId id = viewModelLazy.getValue().getSelectedUserId();
        Map<String, String> eventProperties = new HashMap<>();
        // With no selected user, clientID is stored as null, which HashMap accepts.
        eventProperties.put("clientID", id == null ? null : id.getValue());
        eventProperties.put("classScheduleID", String.valueOf(schedule.getId()));
        boolean enrolled = state instanceof ResultState.Idle;
        eventProperties.put("API response Status", enrolled ? "Booked" : "Payment Required");
        String errorMessage;
        if (enrolled) {
            UserViewModel viewModel = viewModelLazy.getValue();
            Boolean relatedUser = viewModel.getHasRelatedUsersLiveData().getValue();
            UserIdentityState selectedUser = viewModel.getSelectedUserLiveData().getValue();
            // modify message to show family account information when necessary
            String message = relatedUser != null && relatedUser && selectedUser != null ?
                    getString(R.string.enrollment_booked_success_family,
                            schedule.getClassDescription().getName(),
                            selectedUser.getFirstName())
                    : getString(R.string.enrollment_booked_success,
                    schedule.getClassDescription().getName());
            String reminderText = getString(R.string.booking_add_reminder);
            // The success dialog offers a close button and an add-reminder button.
            SparseArray<CharSequence> buttons = DialogHelper.buildButtons(getString(R.string.close),
                    reminderText, null);
            // Button clicks go to onBookingDialogClick (calendar or geofence), and the reminder
            // listener opens the share intent.
            DialogInterface.OnClickListener clickListener =
                    (dialog, which) -> onBookingDialogClick(schedule, dialog, which);
            MessageDialogBuilder.ButtonListener reminderListener = dialog -> onBookingReminderClick(dialog);
            getDialogHelper().showSuccessDialogWithStyle(message, buttons, clickListener,
                    reminderListener);
        } else {
            // Stays false when there is no gym, or when its settings are null.
            boolean enableBuyServicesTap = false;
            if (state instanceof ResultState.Done) {
                if (CredentialsManager.getInstance(Application.getInstance()).getGym() != null) {
                    com.weldaza.fma.core.data.remote.model.GymSettings settings =
                            CredentialsManager.getInstance(Application.getInstance()).getGym().getSettings();

                    enableBuyServicesTap = settings != null ? settings.getEnableBuyServicesTab() : false;
                }
                // Set even when checkout is launched, so the analytics event still records why
                // booking did not complete.
                errorMessage = Application.getInstance().getString(R.string.class_error_no_payment_options);
                if (enableBuyServicesTap) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("posServicesFragment_ARG_ENROLLMENT", schedule);
                    // The schedule goes to the buy flow in a bundle. The outcome comes back in
                    // onCheckoutResult, which can then retry the booking.
                    Intent intent = NavigationHelper.createBuyIntent(getContext(), bundle);
                    checkoutLauncher.launch(intent);
                } else {
                    ApiException exception = new ApiException(errorMessage);
                    getDialogHelper().showError(exception);
                }
            } else {
                String failureMessage = ((ResultState.Failure) state).getMessage();
                // Removes every occurrence of the "Error occurred: " prefix; for example, "Error
                // occurred: Class full" becomes "Class full" before it is put into the sign-up
                // error text. A null message stays null.
                errorMessage = failureMessage != null ? failureMessage.replace("Error occurred: ", "") : failureMessage;
                ApiException exception = new ApiException(getString(R.string.class_signup_error_message, errorMessage));
                getDialogHelper().showError(exception);
            }
            eventProperties.put("ErrorMessage", errorMessage);
        }
        AnalyticsManager.getInstance().trackEventWithProperties("AddClientsToEnrollments", eventProperties);
    }

    /**
     * Volley errors show the generic network dialog. Any other exception is shown with its own
     * message. Both paths close the progress dialog first.
     */
    @Override
    public void onError(@NonNull Exception exception) {
        if (exception instanceof VolleyError) {
            getDialogHelper().dismissProgressDialog();
            getDialogHelper().showNetworkErrorDialog();
        } else {
            getDialogHelper().dismissProgressDialog();
            getDialogHelper().showError(exception);
        }
    }

    /**
     * Every booking attempt starts here. If login is needed, the auth screen opens and a
     * successful result comes back to this method. Otherwise a progress dialog opens and the
     * schedule goes to the presenter, and each callback in this class closes that dialog when it
     * runs.
     */
    protected void startEnrollment() {
        if (session.requiresLogin()) {
            launchAuthentication();
        } else {
            getDialogHelper().showProgressDialog(R.string.progress_dialog_processing_message);
            presenter.setSchedule(schedule);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerResultListeners();
        Bundle args = getArguments();
        if (args != null) {
            ScheduleEnrollmentDetailArgs classScheduleArgs = ScheduleEnrollmentDetailArgs.fromBundle(args);
            schedule = classScheduleArgs.getClassSchedule();
            bookingCompleted = classScheduleArgs.getAutoSignUp();
        }
        // If there is a saved schedule, replace the one we were passed.
        if (savedInstanceState != null) {
            schedule = savedInstanceState.getParcelable("ScheduleEnrollmentDetail.SAVED_ENROLLMENT");
        }
        // Fills both the session field and a local copy, and the local copy is passed to the
        // presenter.
        CredentialsManager session = this.session = getFMAApplication().getCredentialsManager();
        // The guard keeps an existing presenter if onCreate runs again on the same instance. The
        // presenter gets this fragment, the session and the fragment-scoped view model.
        if (presenter == null) {
            presenter = new EnrollmentPresenter(this, session, this, repositoryLazy.getValue());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_schedule_enrollment_detail, container,
                false);
        Toolbar toolbar = layout.findViewById(R.id.appToolbar);
        NavController navController = FragmentKt.findNavController(this);
        NavigationUI.setupWithNavController(toolbar, navController,
                new AppBarConfiguration.Builder(navController.getGraph()).build());
        detailBinder = new AppointmentHeaderBinder(layout);
        descriptionView = layout.findViewById(R.id.class_detail);
        enrollButton = layout.findViewById(R.id.class_button);
        toolbar.inflateMenu(R.menu.menu_enrollment_detail);
        toolbar.setOnMenuItemClickListener(this);
        return layout;
    }

    /**
     * The share item opens the share intent for the schedule. Returning false on every path
     * reports the click as not consumed.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.share: {
                openBookingDetails();
                break;
            }
            default: {
                break;
            }
        }
        return false;
    }

    /**
     * Closes the progress dialog and stops the presenter while the screen is hidden. onResume
     * starts the presenter again and shows the dialog again if work is still running.
     */
    @Override
    public void onPause() {
        super.onPause();
        getDialogHelper().dismissProgressDialog();
        presenter.onStop();
    }

    /**
     * Only the first grant result is checked, including for the calendar permission set. An empty
     * result array, which Android sends when the request is interrupted, counts as denied.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        boolean permissionGranted = (grantResults.length > 0 && grantResults[0] ==
                PackageManager.PERMISSION_GRANTED);
        switch (requestCode) {
            case RC_WRITE_CALENDAR_PERMISSION: {
                if (permissionGranted) {
                    Bundle bundle = getArguments();
                    if (bundle != null) {
                        // Get the class schedule we've been holding onto.
                        ClassSchedule classSchedule =
                                bundle.getParcelable("CalendarHelper.SAVED_PERMISSION_OBJECT");
                        insertCalendarEvent(classSchedule);
                    }
                }
                break;
            }
            // A grant registers the geofence, and then, with no break, the case continues into the
            // superclass handler.
            case RC_FINE_LOCATION_PERMISSION: {
                if (permissionGranted) {
                    registerGeofence();
                }
            }
            // Falls through to the default case.
            default: {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
            }
        }
    }

    /**
     * Order matters here. The session is refreshed and the presenter started and re-attached
     * before the views are rebound. After that, an in-flight request shows the progress dialog
     * again, and otherwise a pending bookingCompleted flag is cleared and enrollment starts once.
     * For example, coming back from the profile editor with RESULT_OK sets the flag true, onResume
     * clears it, and startEnrollment runs.
     */
    @Override
    public void onResume() {
        super.onResume();
        session = getFMAApplication().getCredentialsManager();
        presenter.onStart();
        presenter.setListener(this);
        bindScheduleDetails();
        if (presenter.isInProgress()) {
            getDialogHelper().showProgressDialog(R.string.progress_dialog_processing_message);
        } else if (bookingCompleted) {
            bookingCompleted = false;
            startEnrollment();
        }
    }

    /**
     * Uses the key that onCreate reads back when the fragment is recreated.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Save the class schedule.
        outState.putParcelable("ScheduleEnrollmentDetail.SAVED_ENROLLMENT", schedule);
        super.onSaveInstanceState(outState);
    }

    /**
     * The data binding uses the view lifecycle owner, so the activity-scoped view model updates
     * only the current view. Each reload emission opens user selection.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentScheduleEnrollmentDetailBinding binder =
                FragmentScheduleEnrollmentDetailBinding.bind(view);
        UserViewModel viewModel = viewModelLazy.getValue();
        binder.setLifecycleOwner(getViewLifecycleOwner());
        binder.setDetail(viewModel);
        viewModel.getReloadRequestLiveData().observe(getViewLifecycleOwner(),
                done -> openUserSelection(view, done));
    }

    /**
     * When a subscriber client profile may be created, a message dialog with the profile request
     * key is shown, and onProfileUpdateResult handles its answer. Otherwise the
     * call-to-complete-profile screen opens with the raw and display phone numbers and the BOOK
     * action.
     */
    @Override
    public void onSettingsLoaded(@NonNull AllowCreateSubscriberClientProfileResult result) {
        getDialogHelper().dismissProgressDialog();
        if (result.getAllowCreateSubscriberClientProfile()) {
            String title = getString(R.string.profile_missing_required_fields_title);
            String message = getString(R.string.profile_missing_required_fields);
            String positiveButton = getString(R.string.profile_missing_required_fields_button);
            String negativeButton = getString(R.string.not_now);
            String requestKey = "book.info.dialog.update.profile";
            CallToCompleteProfileNavigator.navigateToMessageDialog(this, title, message, positiveButton, negativeButton, requestKey);
        } else {
            CallToCompleteProfileNavigator.navigateToCallToCompleteProfile(this,
                    result.getRawPhone(),
                    result.getDisplayPhone(),
                    CallToCompleteProfileFragment.Action.BOOK);
        }
    }

    /**
     * Action of the calendar explanation dialog. It uses the same request code as the direct
     * request, so onRequestPermissionsResult handles both paths alike.
     */
    private void requestCalendarPermission(DialogInterface dialog) {
        requestPermissions(PermissionChecks.Companion.getCalendarPermissions(), RC_WRITE_CALENDAR_PERMISSION);
    }

    /**
     * Leaves this screen once the calendar helper's dialog has been answered.
     */
    private void navigateBack(DialogInterface dialog, int which) {
        NavController navController = FragmentKt.findNavController(this);
        navController.popBackStack();
    }

    /**
     * The reminder button of the success dialog opens the share intent for the booked schedule.
     */
    private void onBookingReminderClick(DialogInterface dialog) {
        openBookingDetails();
    }

    private void requestLocationPermission(DialogInterface dialog) {
        requestPermissions(new String[]{PermissionChecks.Companion.getFineLocationPermission()}, RC_FINE_LOCATION_PERMISSION);
    }

    /**
     * Once the purchase-complete dialog closes, the booking is tried again.
     */
    private void onCheckoutSuccessDismissed(DialogInterface dialog) {
        startEnrollment();
    }

    private void onBookWorkshopClick(View view) {
        startEnrollment();
    }

    private void onAddToCalendarClick(ClassSchedule classSchedule, View view) {
        addToCalendar(classSchedule);
    }

    private void openBookingDetails() {
        startActivity(ShareIntents.shareClassSchedule(getActivity(), schedule));
    }

    /**
     * Button modes in priority order: workshop booking if sign-up is allowed, else add to calendar
     * unless it is disabled, else hidden. A null setting counts as false; for example, a null
     * workshop flag with disableAddToCalendar false gives the add-to-calendar button.
     */
    private void updateEnrollButton(final ClassSchedule schedule) {
        com.weldaza.fma.core.data.remote.model.GymSettings settings =
                CredentialsManager.getInstance(getActivity()).getGym().getSettings();
        boolean enableBookWorkshop = settings.getAllowWorkshopsSignUp() != null && settings.getAllowWorkshopsSignUp();
        boolean disableAddToCalendar = settings.getDisableAddToCalendar() != null && settings.getDisableAddToCalendar();

        enrollButton.setEnabled(schedule.isAvailable());
        enrollButton.setVisibility(View.VISIBLE);
        if (enableBookWorkshop) {
            enrollButton.setText(R.string.enrollment_book_workshop);
            enrollButton.setOnClickListener(view -> onBookWorkshopClick(view));
        } else if (!disableAddToCalendar) {
            enrollButton.setText(R.string.class_add_to_calendar);
            enrollButton.setOnClickListener(view -> onAddToCalendarClick(schedule, view));
        } else {
            enrollButton.setVisibility(View.GONE);
        }
    }
}
