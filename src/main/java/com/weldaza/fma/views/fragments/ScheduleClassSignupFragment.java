/*
 * Runs a screen for booking one class on a recurring basis: the user picks a repeat interval, the
 * weekdays, a start and end date, sees how many sessions result, then books them all. onCreate
 * reads the class from the navigation arguments, picks the gym time zone, restores any saved
 * selections and creates the presenter, and onResume asks the presenter for the class schedule
 * once, which arrives in onScheduleFound. Five list rows share the reservationCells models by
 * position, and each row's dialog listener rewrites its cell and recounts sessions. Booking sends
 * the built recurrence dates to the presenter, onEnrolled shows a summary and may add the classes
 * to the device calendar, and profile or billing prompts come back through fragment results and
 * activity results, which trigger the book button again.
 */
package com.weldaza.fma.views.fragments;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.Toolbar;
import androidx.core.util.Pair;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.FragmentKt;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.android.volley.VolleyError;
import com.weldaza.fma.core.data.remote.model.GymSettings;
import com.weldaza.fma.core.data.remote.model.Status;
import com.weldaza.fma.feature.authentication.domain.IdentityUserId;
import com.weldaza.fma.feature.profile.CallToCompleteProfileFragment;
import com.weldaza.fma.feature.profile.EditProfileActivity;
import com.weldaza.fma.geofence.GeofenceRegistrationReceiver;
import com.weldaza.fma.model.AddClientsToClassesResponse;
import com.weldaza.fma.model.ClassData;
import com.weldaza.fma.model.ClassDescription;
import com.weldaza.fma.model.ClassSchedule;
import com.weldaza.fma.model.GetClassesResponse;
import com.weldaza.fma.model.LocationMBOSettings;
import com.weldaza.fma.model.views.ReservationCellInfo;
import com.weldaza.fma.views.AddPaymentCardActivity;
import com.weldaza.fma.views.fragments.dialogs.EveryMonthWeekWheelDialogFragment;
import com.weldaza.fma.views.fragments.dialogs.MultipleStringItemsFragmentDialog;
import com.weldaza.fma.views.fragments.dialogs.RecurringClassesFragmentDialog;
import com.weldaza.horizonfitnesscenter.R;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.joanzapata.iconify.fonts.FontAwesomeIcons;
import com.mindbodyonline.domain.ClassTypeObject;
import com.mindbodyonline.domain.Visit;

import java.time.DateTimeException;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Lazy;

import app.util.AnalyticsManager;
import app.util.CalendarHelper;
import app.util.DateFormats;
import app.util.DialogHelper;
import app.util.PermissionChecks;
import app.util.ReminderAlarms;
import app.util.ShareIntents;
import app.util.StringUtils;

import app.analytics.AnalyticsTracker;

import api.ClassDataMapper;

import app.more.CallToCompleteProfileNavigator;

import dorletec.AllowCreateSubscriberClientProfileResult;

import app.adapters.ReservationListAdapter;

import app.booking2.ClassSignupPresenter;

import app.filters.UserViewModel;

import app.location2.CredentialsManager;

import org.koin.java.KoinJavaComponent;

import binders.AppointmentHeaderBinder;

public class ScheduleClassSignupFragment extends FMAFragment implements AdapterView.OnItemClickListener, ClassSignupPresenter.Callback2 {

    private ListView reservationList;
    private ClassSignupPresenter presenter;
    /**
     * Supplies the gym, location settings, time zone, gym id and reminder flag used throughout
     * booking.
     */
    private CredentialsManager settingsManager;

    private AppointmentHeaderBinder classSignupView;
    private Button bookButton;

    /**
     * Class passed in through the navigation arguments; its start time seeds the default date
     * range and the preselected weekday, and a successful enrollment updates its visits, status
     * and registered count.
     */
    private ClassTypeObject classTypeObject;
    /**
     * Null until onScheduleFound runs or a saved state restores it; the session count and booking
     * both need it.
     */
    private ClassSchedule classSchedule;

    /**
     * Short day names from the "EEE" pattern, kept parallel by index with selectedDays.
     */
    private String[] daysOfWeek;
    /**
     * Full names of the checked days, packed at the front of the array; used as the description of
     * row 1.
     */
    private String[] selectedDayDescriptions;
    private boolean[] selectedDays;
    /**
     * Repeat unit and amount, defaulting to the first entries of the every_types and every_amount
     * resource arrays; both feed buildRecurrenceDates.
     */
    private String everyType;
    private String everyAmount;
    /**
     * Start and end of the booking range in zoneId; on a fresh start both equal the class start
     * time.
     */
    private ZonedDateTime startDateTime;
    private ZonedDateTime endDateTime;
    /**
     * Gym time zone when settings give one, otherwise the device zone; picked dates are anchored
     * to midnight in this zone.
     */
    private ZoneId zoneId;
    private ReservationListAdapter reservationAdapter;
    /**
     * Row models by position: 0 repeat interval, 1 weekdays, 2 start date, 3 end date, 4 session
     * count. Listeners write into these by fixed index, so the order of R.array.reservation_items
     * has to match the switch in setupReservationList.
     */
    private List<ReservationCellInfo> reservationCells;
    /**
     * True until the first schedule load or a state restore; onResume uses it to start the
     * schedule request only once.
     */
    private boolean initialLoad;


    private final DateTimeFormatter dayFormatter = DateTimeFormatter.ofPattern("EEE");
    /**
     * In an English locale this gives text such as "Monday Mar/4", and longDateFormatter gives
     * "Monday March/4".
     */
    private final DateTimeFormatter monthDayFormatter = DateTimeFormatter.ofPattern("EEEE MMM/d");
    private final DateTimeFormatter longDateFormatter = DateTimeFormatter.ofPattern("EEEE MMMM/d");
    private final DateTimeFormatter dayNameFormatter = DateTimeFormatter.ofPattern("EEEE");
    /**
     * Resolved lazily through Koin; gives the selected user id for analytics and reminders.
     */
    private final Lazy<UserViewModel> identityViewModel = KoinJavaComponent.inject(UserViewModel.class);

    private DialogFragment dayPickerDialog;
    /**
     * Created once and then reused, while dayPickerDialog is rebuilt on every tap of row 1.
     */
    private DialogFragment everyMonthDialog;

    /**
     * Receives the full day names and their checked flags, turns each checked name back into its
     * short form, and writes them to row 1. Example: names [Monday, Tuesday, Wednesday] with flags
     * [true, false, true] give short names ["Mon", "Wed", null], retIndex 2, a trimmed array
     * ["Mon", "Wed"] and the row text "Mon - Wed".
     */
    private final MultipleStringItemsFragmentDialog.OnItemsSelectedListener dayPickerListener = new MultipleStringItemsFragmentDialog.OnItemsSelectedListener() {
        @Override
        public void onItemsSelected(String[] daysOfWeekArg, boolean[] checkedItemPositions) {
            // Local array that shadows the field of the same name; it is sized to every day, so
            // unchecked days leave trailing nulls.
            String[] selectedDays = new String[daysOfWeekArg.length];
            int retIndex = 0;

            for (int i = 0; i < daysOfWeekArg.length; i++) {
                if (checkedItemPositions[i]) {
                    // Writes into the array that createDialogForItem allocates with the same
                    // length as daysOfWeek just before it shows this dialog.
                    selectedDayDescriptions[retIndex] = daysOfWeekArg[i];
                    try {
                        // Parses the full name and formats it back with the short pattern; if
                        // parsing fails the slot stays null but retIndex still advances.
                        selectedDays[retIndex] = dayFormatter.format(dayNameFormatter.parse(daysOfWeekArg[i]));
                    } catch (DateTimeException e) {
                        e.printStackTrace();
                    }
                    retIndex++;
                }
            }
            //remove null value from the ret array
            String[] ret = new String[retIndex];
            System.arraycopy(selectedDays, 0, ret, 0, retIndex);
            // The field now holds the dialog's flag array, which becomes the initial checks the
            // next time the picker opens.
            ScheduleClassSignupFragment.this.selectedDays = checkedItemPositions;
            ReservationCellInfo cellInfo = reservationCells.get(1);
            cellInfo.setText(StringUtils.join(ret, " - "));
            cellInfo.setTextDescription(StringUtils.join(selectedDayDescriptions, "-"));
            updateReservationCount();
            reservationAdapter.notifyDataSetChanged();
        }
    };

    /**
     * Stores the chosen amount and unit, rewrites row 0 through the reservation_weeks_row format,
     * then recounts sessions.
     */
    private final EveryMonthWeekWheelDialogFragment.OnValuesSelectedListener everyMonthWeekListener = new EveryMonthWeekWheelDialogFragment.OnValuesSelectedListener() {
        @Override
        public void onValuesSelected(String everyType, String everyAmountArg) {
            everyAmount = everyAmountArg;
            ScheduleClassSignupFragment.this.everyType = everyType;
            String everyTimesStr = getString(R.string.reservation_weeks_row, everyAmount, everyType);
            ReservationCellInfo cellInfo = reservationCells.get(0);
            cellInfo.setText(everyTimesStr);
            updateReservationCount();
            reservationAdapter.notifyDataSetChanged();
        }
    };

    /**
     * Set when the profile or card screen returns RESULT_OK; onResume consumes it once to repeat
     * the book click.
     */
    private boolean activityResultOk = false;

    /**
     * Registered during construction, because the Activity Result API requires launchers to be
     * registered before the fragment is created.
     */
    private final ActivityResultLauncher<Intent> editProfileLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> onEditProfileResult(result));

    private final ActivityResultLauncher<Intent> addPaymentCardLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> onAddPaymentCardResult(result));


    /**
     * Updates rows 2 and 3 with a short text and a long description, both in parentheses; for a
     * start on Monday, March 4 this gives "(Monday Mar/4)" and "(Monday March/4)" in an English
     * locale. reservationCells must already exist, which setupReservationList ensures from
     * onViewCreated.
     */
    private void setDateRange(ZonedDateTime newStartDate, ZonedDateTime newEndDate) {
        startDateTime = newStartDate;
        String formattedDate = String.format("(%s)", monthDayFormatter.format(startDateTime));
        ReservationCellInfo startDateCellInfo = reservationCells.get(2);
        startDateCellInfo.setTextDescription(String.format("(%s)", longDateFormatter.format(startDateTime)));
        startDateCellInfo.setText(formattedDate);

        endDateTime = newEndDate;
        formattedDate = String.format("(%s)", monthDayFormatter.format(endDateTime));
        ReservationCellInfo endDateCellInfo = reservationCells.get(3);
        endDateCellInfo.setTextDescription(String.format("(%s)", longDateFormatter.format(endDateTime)));
        endDateCellInfo.setText(formattedDate);

        updateReservationCount();
        reservationAdapter.notifyDataSetChanged();
    }

    /**
     * Without calendar write permission, parks the class list in the fragment arguments and
     * requests permission with code 273, first showing a rationale when the system asks for one;
     * onRequestPermissionsResult reads the list back and calls this again. Otherwise each
     * ClassData is mapped to a ClassTypeObject and passed to CalendarHelper, and dismissing its
     * dialog closes this screen.
     */
    private void addClassesToCalendar(ArrayList<ClassData> classesData) {
        FragmentActivity parentActivity = getActivity();

        if (parentActivity != null && !PermissionChecks.Companion.hasWriteCalendarPermission(parentActivity)) {

            Bundle arguments = getArguments();
            // Attaches a new bundle when the fragment has none, so the retry after the permission
            // result can find the list.
            if (arguments == null) {
                arguments = new Bundle();
                setArguments(arguments);
            }

            arguments.putParcelableArrayList("CalendarHelper.SAVED_PERMISSION_OBJECT", classesData);

            if (shouldShowRequestPermissionRationale(PermissionChecks.Companion.getWriteCalendarPermission())) {
                String title = getString(R.string.permissions_request_title);
                String message = getString(R.string.permissions_request_calendar, getString(R.string.app_name));
                getDialogHelper().showIconMessage(title, message, FontAwesomeIcons.fa_calendar, R.color.primaryAction, this::requestCalendarPermission);
            } else {
                // Code 273 is the one onRequestPermissionsResult matches to resume the calendar
                // step.
                requestPermissions(PermissionChecks.Companion.getCalendarPermissions(), 273);
            }
        } else {
            ArrayList<ClassTypeObject> classes = new ArrayList<>();
            for (int i = 0; i < classesData.size(); i++) {
                classes.add(ClassDataMapper.toClassTypeObject(classesData.get(i)));
            }

            CalendarHelper.addToCalendar(parentActivity, classes, this::popBackStackOnDismiss);
        }
    }

    private void popBackStackOnDismiss(DialogInterface dialogInterface, int i) {
        NavController navController = FragmentKt.findNavController(ScheduleClassSignupFragment.this);
        navController.popBackStack();
    }

    /**
     * The positive button keeps only classes whose merged messages are null or empty and adds them
     * to the calendar; any other button closes the screen. Example: three returned classes, one
     * carrying a message, send two to the calendar.
     */
    private void onRecurringClassesDialogResult(ArrayList selectedClasses, DialogInterface dialogInterface, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            ArrayList<ClassData> filterClasses = new ArrayList<>();
            for (ClassData c: (ArrayList<ClassData>) selectedClasses) {
                if (c.getMergedMessages() == null || c.getMergedMessages().size() == 0) {
                    filterClasses.add(c);
                }
            }
            addClassesToCalendar(filterClasses);
        } else {
            NavController navController = FragmentKt.findNavController(this);
            navController.popBackStack();
        }
    }

    private void onViewClassDetailsClicked(DialogInterface dialogInterface) {
        openClassDetails();
    }

    /**
     * Any other result code leaves the flag unchanged, so a cancelled edit does not rebook.
     */
    private void onEditProfileResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            activityResultOk = true;
        }
    }

    private void onAddPaymentCardResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            activityResultOk = true;
        }
    }

    /**
     * Does nothing until the schedule and its class description are loaded.
     */
    private void onBookClicked(View view) {
        if (classSchedule != null) {
            ClassDescription classDescription = classSchedule.getClassDescription();
            if (classDescription != null) {
                bookClass(classDescription.getId());
            }
        }
    }

    private void requestCalendarPermission(DialogInterface dialogInterface) {
        requestPermissions(PermissionChecks.Companion.getCalendarPermissions(), 273);
    }


    /**
     * The picker reports each chosen day as UTC midnight in epoch millis; reading it in UTC
     * recovers that calendar day, which is then set to midnight in zoneId so a gym behind UTC does
     * not see the day before.
     */
    private void onDateRangeSelected(Pair<Long, Long> selectedDates) {
        long start = selectedDates.first;
        long end = selectedDates.second;

        setDateRange(
                Instant.ofEpochMilli(start).atZone(
                        ZoneId.of("UTC")).toLocalDate().atStartOfDay(zoneId),
                Instant.ofEpochMilli(end).atZone(
                        ZoneId.of("UTC")).toLocalDate().atStartOfDay(zoneId)
        );
    }

    private void requestCalendarPermissionFromRationale(DialogInterface dialogInterface) {
        requestPermissions(PermissionChecks.Companion.getCalendarPermissions(), 273);
    }

    /**
     * Used both for newly built pickers and for pickers restored after recreation.
     */
    private void attachDatePickerListener(MaterialDatePicker dialog) {
        dialog.addOnPositiveButtonClickListener(selection -> onDateRangeSelected((Pair<Long, Long>) selection));
    }


    /**
     * Opens the add-card screen only when the dialog result carries action 3; its result returns
     * through addPaymentCardLauncher.
     */
    private void onBillingInfoUpdated(String requestKey, Bundle bundle) {
        if (bundle.getInt("book.info.dialog.result.action") == 3) {
            Intent addPaymentCardIntent = AddPaymentCardActivity.newIntent(requireContext(), null, true);
            addPaymentCardLauncher.launch(addPaymentCardIntent);

        }
    }

    /**
     * Opens the profile editor only for result action 3; the activity must still be attached.
     */
    private void onProfileUpdated(String requestKey, Bundle bundle) {
        if (bundle.getInt("book.info.dialog.result.action") == 3) {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                Intent intent = new Intent(activity, EditProfileActivity.class);
                editProfileLauncher.launch(intent);
            }
        }
    }

    /**
     * The keys match the ones passed to navigateToMessageDialog in onSetupComplete and
     * onSettingsLoaded; with this fragment as lifecycle owner, results are delivered while it is
     * at least started.
     */
    private void registerResultListeners() {
        getParentFragmentManager().setFragmentResultListener("book.info.dialog.update.profile", this, (requestKey, bundle) -> onProfileUpdated(requestKey, bundle));
        getParentFragmentManager().setFragmentResultListener("book.info.dialog.update.billing.info", this, (requestKey, bundle) -> onBillingInfoUpdated(requestKey, bundle));
    }

    /**
     * Starts the intent built by ShareIntents.shareClass for the current class when the fragment
     * is attached.
     */
    private void openClassDetails() {
        FragmentActivity parentActivity = getActivity();
        if (parentActivity != null) {
            parentActivity.startActivity(ShareIntents.shareClass(parentActivity, classTypeObject));
        }
    }

    /***
     * Update the reservation count based on the user selections
     */
    private void updateReservationCount() {
        // Writes the number of built recurrence dates into row 4; it is skipped until the schedule
        // is known, and it needs both range ends set.
        if (classSchedule != null) {
            List<Date> recurrenceDateList = ClassSignupPresenter.buildRecurrenceDates(daysOfWeek,
                    everyAmount, selectedDays, everyType, classSchedule,
                    Date.from(startDateTime.toInstant()), Date.from(endDateTime.toInstant()));
            ReservationCellInfo cellInfo = reservationCells.get(4);
            cellInfo.setText("" + recurrenceDateList.size());
        }
    }

    /**
     * Enable/Disable the payment warning based on the settings
     */
    private void refreshPaymentWarning() {
        // With no gym loaded, gymSettings stays null and the header is not bound at all.
        GymSettings gymSettings = null;
        if (settingsManager.getGym() != null) {
            gymSettings = settingsManager.getGym().getSettings();
        }
        LocationMBOSettings LocationMBOSettings = settingsManager.getLocationMBOSettings();
        boolean hasPaymentWarning = false;
        // The payment warning is shown only when location settings exist and report subsInRed.
        if (LocationMBOSettings != null && LocationMBOSettings.getSubsInRed()) {
            hasPaymentWarning = true;
        }

        if (gymSettings != null) {
            classSignupView.bind(classTypeObject, gymSettings, hasPaymentWarning);
        }
    }

    /***
     * Set up the reservation list properly
     */
    private void setupReservationList() {
        // Builds the five rows from current state, filling defaults for anything not yet loaded or
        // restored.
        Resources resources = getResources();
        String[] everyTypes = resources.getStringArray(R.array.every_types);
        String[] everyAmounts = resources.getStringArray(R.array.every_amount);

        if (daysOfWeek == null || selectedDays == null) {
            // Defaults to only the class's own weekday, checked; a class starting on a Tuesday
            // gives ["Tue"] and [true] in an English locale.
            daysOfWeek = new String[]{dayFormatter.format(classTypeObject.getStartDateTime())};
            selectedDays = new boolean[]{true};
        }
        if (everyAmount == null) {
            everyAmount = everyAmounts[0];
        }
        if (everyType == null) {
            everyType = everyTypes[0];
        }

        // Rebuilt whenever the view is created, so the listeners always index the rows the adapter
        // shows.
        reservationCells = new ArrayList<>();
        String[] reservationRows = getResources().getStringArray(R.array.reservation_items);
        for (int i = 0; i < reservationRows.length; i++) {
            ReservationCellInfo cellInfo = new ReservationCellInfo();
            String cellTitle = reservationRows[i];

            cellInfo.setTitle(cellTitle);

            String selectedItem;
            boolean showArrow = false;
            switch (i) {
                case 0:
                    showArrow = true;
                    selectedItem = getString(R.string.reservation_weeks_row, everyAmount, everyType);
                    break;
                case 1:
                    showArrow = true;
                    // Mirrors the day picker listener in the other direction, turning short names
                    // into full descriptions for the checked days.
                    String[] selectedDaysShort = new String[daysOfWeek.length];
                    selectedDayDescriptions = new String[daysOfWeek.length];
                    int retIndex = 0;
                    for (int k = 0; k < daysOfWeek.length; k++) {
                        if (selectedDays[k]) {
                            selectedDaysShort[retIndex] = daysOfWeek[k];
                            try {
                                selectedDayDescriptions[retIndex] = dayNameFormatter.format(dayFormatter.parse(daysOfWeek[k]));
                            } catch (DateTimeException e) {
                                e.printStackTrace();
                            }
                            retIndex++;
                        }
                    }

                    //remove null value from the ret array
                    String[] ret = new String[retIndex];
                    System.arraycopy(selectedDaysShort, 0, ret, 0, retIndex);
                    selectedItem = StringUtils.join(ret, " - ");
                    cellInfo.setTextDescription(StringUtils.join(selectedDayDescriptions, "-"));
                    break;

                // Row 3 falls through into row 2; i then picks the end date or the start date.
                case 3:
                    showArrow = true;
                case 2:
                    showArrow = true;
                    selectedItem = String.format("(%s)", (i == 2) ? monthDayFormatter.format(startDateTime) : monthDayFormatter.format(endDateTime));
                    cellInfo.setTextDescription(String.format("(%s)", (i == 2) ? longDateFormatter.format(startDateTime) : longDateFormatter.format(endDateTime)));
                    break;

                case 4:
                    // Placeholder until updateReservationCount writes the real count once a
                    // schedule exists.
                    selectedItem = "1";
                    break;

                // Covers any extra entries in the resource array beyond the five handled rows.
                default:
                    selectedItem = "Error";
                    break;
            }

            cellInfo.setText(selectedItem);
            cellInfo.setShowArrow(showArrow);

            reservationCells.add(cellInfo);
        }

        // The adapter shares the reservationCells list, so changing a cell and calling
        // notifyDataSetChanged redraws it.
        reservationAdapter = new ReservationListAdapter(getActivity(), reservationCells);
        reservationList.setAdapter(reservationAdapter);
        reservationList.setOnItemClickListener(this);

    }

    @Override
    public void onSetupComplete() {
        // Prompts for missing billing info under the billing result key, whose listener opens the
        // add-card screen.
        getDialogHelper().dismissProgressDialog();
        CallToCompleteProfileNavigator.navigateToMessageDialog(this,
                getString(R.string.profile_missing_billing_info_title),
                getString(R.string.profile_missing_billing_info),
                getString(R.string.profile_missing_billing_info_button),
                getString(R.string.not_now),
                "book.info.dialog.update.billing.info");
    }

    @Override
    public void onScheduleFound(ClassSchedule loadClassSchedule) {
        // Save schedule object
        classSchedule = loadClassSchedule;
        daysOfWeek = new String[0];
        selectedDays = new boolean[daysOfWeek.length];

        daysOfWeek = new String[0];

        Set<String> dayKeys = loadClassSchedule.getDaysOfWeekString().keySet();
        daysOfWeek = new String[dayKeys.size()];
        selectedDays = new boolean[daysOfWeek.length];
        // toArray fills the presized array, keeping it the same length as selectedDays.
        daysOfWeek = dayKeys.toArray(daysOfWeek);

        //Select the current day using daysOfWeek
        for (int i = 0; i < daysOfWeek.length; i++) {
            if (dayFormatter.format(classTypeObject.getStartDateTime()).equalsIgnoreCase(daysOfWeek[i])) {
                selectedDays[i] = true;
            }
        }

        initialLoad = false;
        updateReservationCount();
        getDialogHelper().dismissProgressDialog();
    }

    @Override
    public void onEnrolled(Integer[] classesIds, boolean isWaitList, AddClientsToClassesResponse response) {
        getDialogHelper().dismissProgressDialog();
        Map<String, String> properties = new HashMap<>();
        IdentityUserId selectedUserId = identityViewModel.getValue().getSelectedUserId();
        properties.put("clientID", selectedUserId == null ? null : selectedUserId.getValue());
        properties.put("classIDs", TextUtils.join(",", classesIds));
        properties.put("isWaitList", String.valueOf(false));
        properties.put("API response Status", response.getStatus());

        ArrayList<ClassData> responseClasses = new ArrayList<>(response.getClasses());

        FragmentActivity activity = getActivity();

        if (response.isSuccess()) {
            AnalyticsTracker.trackSimpleEvent("Add Client to Class", "class-details", "class-booking", "add-client", "completed");
            // Sorting by date puts the earliest class at index 0.
            Collections.sort(responseClasses, GetClassesResponse.getClassDataComparatorByDate());
            ClassData addedClass = responseClasses.get(0);

            Visit visit = new Visit();
            visit.setId(addedClass.getId().intValue());
            visit.setClassName(addedClass.getClassDescription().getName());
            visit.setStartTimeString(DateFormats.formatTime(addedClass.getStartDateTime()));
            visit.setEndTimeString(DateFormats.formatDate(addedClass.getEndDateTime()));

            // Schedules a class review reminder at the class end time, named after the gym when
            // gym info exists.
            if (settingsManager.isReminderEnabled()) {
                String appName = getFMAApplication().getGymInfo() != null ? getFMAApplication().getGymInfo().getName() : getString(R.string.app_name);
                ReminderAlarms.scheduleClassReview(getContext(), addedClass.getId(), settingsManager.getGymId(), appName, addedClass.getEndDateTime(), selectedUserId);
            }

            Visit[] visitArr = new Visit[]{visit};
            classTypeObject.setVisits(visitArr);
            classTypeObject.setStatus(new Status(2, ""));

            if (classTypeObject.getCapacity() > 0) {
                classTypeObject.setNumberRegistered(classTypeObject.getNumberRegistered() + 1);
            }

            // Geofence registration is requested only when fine location permission is granted.
            if (activity != null && PermissionChecks.Companion.hasFineLocationPermission(activity)) {
                final Intent geoIntent = new Intent(getContext(), GeofenceRegistrationReceiver.class);
                geoIntent.setAction("com.weldaza.horizonfitnesscenter.GEOFENCE_REGISTER");
                activity.sendBroadcast(geoIntent);
            }
        } else {
            AnalyticsTracker.trackSimpleEvent("Add Client to Class", "class-details", "class-booking", "add-client", "failed");
            properties.put("ErrorMessage", response.getMergedErrorMessages());
        }

        // The dialog's buttons lead to onRecurringClassesDialogResult with this same class list.
        RecurringClassesFragmentDialog summaryDialog = RecurringClassesFragmentDialog.newInstance(
                R.string.booking_summary,
                responseClasses,
                (dialogInterface, which) -> onRecurringClassesDialogResult(responseClasses, dialogInterface, which),
                this::onViewClassDetailsClicked);
        AnalyticsManager.getInstance().trackEventWithProperties("AddClientsToClasses", properties);

        // Without an attached activity no dialog is shown, though the analytics event has already
        // been sent.
        if (activity != null) {
            DialogHelper.showFragmentDialog(activity, summaryDialog);
        }
    }

    /**
     * Shows progress and then loads the schedule; onScheduleFound, onError or onFailed dismiss the
     * progress dialog.
     */
    protected void startBookingRequest() {
        getDialogHelper().showProgressDialog(R.string.progress_dialog_processing_message);
        presenter.loadClassSchedule(classTypeObject);
    }

    /**
     * The range picker works in UTC, so withZoneSameLocal keeps the wall-clock time and relabels
     * it as UTC; 9:00 in the gym zone becomes 9:00 UTC on the same calendar day, and that day is
     * highlighted. Callers pass the start and end dates.
     */
    protected MaterialDatePicker createDatePicker(ZonedDateTime minDate, ZonedDateTime startDate) {
        MaterialDatePicker.Builder builder = MaterialDatePicker.Builder.dateRangePicker();
        return builder.setSelection(new Pair<>(
                minDate.withZoneSameLocal(ZoneId.of("UTC")).toInstant().toEpochMilli(),
                startDate.withZoneSameLocal(ZoneId.of("UTC")).toInstant().toEpochMilli()))
                .build();
    }

    @Override
    public void onFailed(Exception exception) {
        getDialogHelper().dismissProgressDialog();
        getDialogHelper().showNetworkErrorDialog();
    }

    /**
     * Maps a row position to its dialog; row 4 and unknown positions return null, so tapping the
     * count row does nothing.
     */
    protected DialogFragment createDialogForItem(int position) {
        switch (position) {
            case 0:
                if (everyMonthDialog == null) {
                    everyMonthDialog = EveryMonthWeekWheelDialogFragment.newInstance(R.string.class_signup_make_this_reservation_every,
                            everyAmount, everyType, everyMonthWeekListener);
                }
                return everyMonthDialog;
            case 1:
                // Dialog labels are full day names built from the short ones; a name that fails to
                // parse stays null.
                String[] dayNames = new String[daysOfWeek.length];
                for (int k = 0; k < daysOfWeek.length; k++) {
                    try {
                        dayNames[k] = dayNameFormatter.format(dayFormatter.parse(daysOfWeek[k]));
                    } catch (DateTimeException e) {
                        e.printStackTrace();
                    }
                }
                // Fresh array for the listener to fill, sized to the current day list.
                selectedDayDescriptions = new String[daysOfWeek.length];
                dayPickerDialog = MultipleStringItemsFragmentDialog.newInstance(R.string.class_signup_select_day,
                        dayNames, selectedDays, dayPickerListener);
                return dayPickerDialog;
            // Both date rows open the same range picker, preselected with the current start and
            // end.
            case 2:
                // USER SELECTED DATE
            case 3:
                // USER FINISHES DATE
                MaterialDatePicker datePicker = createDatePicker(startDateTime, endDateTime);
                attachDatePickerListener(datePicker);
                return datePicker;
        }
        return null;
    }

    @Override
    public void onError(Exception exception) {
        // Volley errors show the network dialog; any other exception is shown through showError.
        if (exception instanceof VolleyError) {
            getDialogHelper().dismissProgressDialog();
            getDialogHelper().showNetworkErrorDialog();
        } else {
            getDialogHelper().dismissProgressDialog();
            getDialogHelper().showError(exception);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        registerResultListeners();

        Bundle bundle = getArguments();
        if (bundle != null) {
            // Reads the class through the generated navigation args class.
            classTypeObject = ScheduleClassSignupFragmentArgs.fromBundle(bundle).getClassData();
        }

        initialLoad = true;
        settingsManager = getFMAApplication().getCredentialsManager();

        // ZoneId.of throws for an id it cannot parse, so the stored time zone must be a valid zone
        // id.
        if (settingsManager.getTimeZone() != null) {
            zoneId = ZoneId.of(settingsManager.getTimeZone());
        } else {
            zoneId = ZoneId.systemDefault();
        }

        if (savedInstanceState == null) {
            if (classTypeObject != null) {
                startDateTime = classTypeObject.getStartDateTime();
                endDateTime = classTypeObject.getStartDateTime();
            }
        } else {
            // getLong returns 0 when a key is missing, which would restore the epoch as the date.
            long safeStartDateTimeMillis = savedInstanceState.getLong("SAVED_START_DATE");
            long safeEndDateTimeMillis = savedInstanceState.getLong("SAVED_END_DATE");

            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(safeStartDateTimeMillis);

            startDateTime = Instant.ofEpochMilli(safeStartDateTimeMillis).atZone(zoneId);
            endDateTime = Instant.ofEpochMilli(safeEndDateTimeMillis).atZone(zoneId);

            everyAmount = savedInstanceState.getString("SAVED_EVERY_AMOUNT_VALUE");
            everyType = savedInstanceState.getString("SAVED_EVERY_TYPE_VALUE");
            daysOfWeek = savedInstanceState.getStringArray("SAVED_DAYS_OF_WEEK");
            selectedDays = savedInstanceState.getBooleanArray("SAVED_SELECTED_DAYS_OF_WEEK");
            classSchedule = savedInstanceState.getParcelable("SAVED_CLASS_SCHEDULE");
            // A restored state already has its schedule, so onResume does not reload it.
            initialLoad = false;
        }

        if (presenter == null) {
            presenter = new ClassSignupPresenter(this, getFMAApplication().getCredentialsManager(), this);
        }

        // A dialog still showing after recreation needs this fragment's listeners attached again
        // to deliver its choices.
        if (savedInstanceState != null && getActivity() != null) {
            DialogFragment df = DialogHelper.findDialogFragment(getActivity());
            if (df != null) {
                restoreDialogListener(df);
            }
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_schedule_class_signup, container, false);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        DialogFragment dialog = createDialogForItem(position);
        FragmentActivity parent = getActivity();

        if (dialog != null && parent != null) {
            DialogHelper.showFragmentDialog(parent, dialog);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        getDialogHelper().dismissProgressDialog();
        presenter.onStop();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only code 273 belongs to the calendar step; other codes go to the superclass.
        if (requestCode == 273) {

            // An empty result, as when the request is interrupted, counts as denied.
            boolean permissionGranted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            if (permissionGranted) {
                Bundle args = getArguments();
                if (args != null) {
                    addClassesToCalendar(args.getParcelableArrayList("CalendarHelper.SAVED_PERMISSION_OBJECT"));
                }
            } else {
                // When denied, the rationale is shown again only if the system allows it;
                // otherwise nothing happens.
                if (shouldShowRequestPermissionRationale(PermissionChecks.Companion.getWriteCalendarPermission())) {
                    String title = getString(R.string.permissions_request_title);
                    String message = getString(R.string.permissions_request_calendar, getString(R.string.app_name));
                    getDialogHelper().showIconMessage(title, message, FontAwesomeIcons.fa_calendar, R.color.primaryAction, this::requestCalendarPermissionFromRationale);
                }
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onStart();
        presenter.setListener(this);

        // Refreshes row 4 on every resume; this is skipped until a schedule exists.
        updateReservationCount();

        if (presenter.isInProgress()) {
            getDialogHelper().showProgressDialog(R.string.progress_dialog_processing_message);
        } else if (activityResultOk && classSchedule != null) {
            // Clears the flag before clicking so the rebooking runs only once per successful
            // result.
            activityResultOk = false;
            bookButton.performClick();
        } else if (initialLoad) {
            startBookingRequest();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The keys match the ones onCreate reads back; the dates are stored as epoch millis and
        // rebuilt in zoneId.
        outState.putLong("SAVED_START_DATE", startDateTime.toInstant().toEpochMilli());
        outState.putLong("SAVED_END_DATE", endDateTime.toInstant().toEpochMilli());
        outState.putString("SAVED_EVERY_AMOUNT_VALUE", everyAmount);
        outState.putString("SAVED_EVERY_TYPE_VALUE", everyType);
        outState.putStringArray("SAVED_DAYS_OF_WEEK", daysOfWeek);
        outState.putBooleanArray("SAVED_SELECTED_DAYS_OF_WEEK", selectedDays);
        outState.putParcelable("SAVED_CLASS_SCHEDULE", classSchedule);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Toolbar toolbar = (Toolbar) view.findViewById(R.id.appToolbar);
        NavController navController = FragmentKt.findNavController(this);
        NavigationUI.setupWithNavController(toolbar, navController,
                new AppBarConfiguration.Builder(navController.getGraph()).build());

        // The book button and list are looked up here, so performClick in onResume relies on this
        // having run.
        classSignupView = new AppointmentHeaderBinder(view);
        bookButton = (Button) view.findViewById(R.id.bookAction);
        reservationList = (ListView) view.findViewById(R.id.class_reservation_list);
        // Builds the rows before any click can reach onItemClick.
        setupReservationList();

        bookButton.setOnClickListener(this::onBookClicked);
        refreshPaymentWarning();
    }

    /**
     * Reattaches the listener that matches the restored dialog's type; other dialog types are left
     * as they are.
     */
    protected void restoreDialogListener(DialogFragment dialog) {
        if (dialog instanceof MaterialDatePicker) {
            attachDatePickerListener((MaterialDatePicker) dialog);
        } else if (dialog instanceof EveryMonthWeekWheelDialogFragment) {
            ((EveryMonthWeekWheelDialogFragment) dialog).setListener(everyMonthWeekListener);
        } else if (dialog instanceof MultipleStringItemsFragmentDialog) {
            ((MultipleStringItemsFragmentDialog) dialog).setListener(dayPickerListener);
        }
    }

    /**
     * Builds the recurrence dates from the current selections and sends them with the range and
     * ids to the presenter. classSchedule must be loaded, which onBookClicked checks first; the
     * callbacks dismiss the progress dialog.
     */
    protected void bookClass(Integer classDescriptionId) {
        getDialogHelper().showProgressDialog(R.string.progress_dialog_processing_message);

        List<Date> recurrenceDateList = ClassSignupPresenter.buildRecurrenceDates(daysOfWeek,
                everyAmount, selectedDays, everyType, classSchedule,
                Date.from(startDateTime.toInstant()), Date.from(endDateTime.toInstant()));

        presenter.loadClasses(settingsManager, recurrenceDateList,
                Date.from(startDateTime.toInstant()), Date.from(endDateTime.toInstant()),
                classDescriptionId, classSchedule.getId());
    }

    @Override
    public void onRetry() {
        presenter.retry2();
    }


    @Override
    public void onSettingsLoaded(AllowCreateSubscriberClientProfileResult result) {
        // Profiles that may be completed in the app get a prompt under the profile result key;
        // otherwise the user is sent to the call-to-complete screen with the phone numbers from
        // the result.
        getDialogHelper().dismissProgressDialog();
        if (result.getAllowCreateSubscriberClientProfile()) {
            CallToCompleteProfileNavigator.navigateToMessageDialog(this, getString(R.string.profile_missing_required_fields_title), getString(R.string.profile_missing_required_fields), getString(R.string.profile_missing_required_fields_button), getString(R.string.not_now), "book.info.dialog.update.profile");
        } else {
            CallToCompleteProfileNavigator.navigateToCallToCompleteProfile(this, result.getRawPhone(), result.getDisplayPhone(), CallToCompleteProfileFragment.Action.BOOK);
        }
    }
}
