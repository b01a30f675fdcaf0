/*
 * Shows a dialog with day, month and year NumberPickers for picking a date between a lower and an
 * upper bound. newInstance packs the title, visible fields, year offsets and default date into
 * arguments. onCreateDialog reads them, seeds currentDate from saved state or the default, orders
 * the pickers by the locale's date format and sets the bounds relative to the current year. Every
 * picker change goes through onValueChange, which moves a copy of currentDate, clamps it with
 * setClampedDate and redraws through updatePickers. OK passes year, zero-based month and day to
 * the OnDateSetListener; the getters read currentDate, so they work only after onCreateDialog.
 */
package com.weldaza.fma.views.fragments.dialogs;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.weldaza.horizonfitnesscenter.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.text.DateFormatSymbols;
import java.util.Arrays;
import java.util.Calendar;

/**
 * DatePicker like fragment with customizable min/max date and field preferences.
 */
public class DateDialogFragment extends DialogFragment implements NumberPicker.OnValueChangeListener {

    /**
     * Bit flags combined with |; for example FLAG_MONTH | FLAG_YEAR = 6 hides the day picker, and
     * onCreateDialog then pins the day to 1.
     */
    public static int FLAG_MONTH = 2;
    public static int FLAG_YEAR = 4;
    public static int FLAG_DAY = 1;

    /**
     * Month names in the default locale, with index 0 for January to match the zero-based
     * Calendar.MONTH; updatePickers slices this array for the month picker.
     */
    private final String[] months = new DateFormatSymbols().getMonths();

    @Nullable
    private DatePickerDialog.OnDateSetListener onDateSetListener;

    @Nullable
    private OnDismissListener onDismissListener;

    private ViewGroup spinners;
    private NumberPicker monthSpinner;
    private NumberPicker daySpinner;
    private NumberPicker yearSpinner;

    // the date we are currently displaying
    private Calendar currentDate;
    // The minimum date we are allowed to display
    private Calendar minDate;
    // The maximum date we are allowed to display
    private Calendar maxDate;

    /**
     * Update the visibility of the field pickers
     *
     * @param fields of {@link #FLAG_DAY}, {@link #FLAG_MONTH}, {@link #FLAG_YEAR}
     */
    private void updateFieldVisibility(int fields) {
        // Each flag is tested on its own, so any combination of the three pickers can be shown.
        daySpinner.setVisibility((fields & FLAG_DAY) == FLAG_DAY ? View.VISIBLE : View.GONE);
        monthSpinner.setVisibility((fields & FLAG_MONTH) == FLAG_MONTH ? View.VISIBLE : View.GONE);
        yearSpinner.setVisibility((fields & FLAG_YEAR) == FLAG_YEAR ? View.VISIBLE : View.GONE);
    }

    /**
     * The view argument is passed as null, and the month is zero-based, as Calendar gives it.
     */
    private void onPositiveClick(@NonNull DialogInterface dialog, int which) {
        if (which == Dialog.BUTTON_POSITIVE && onDateSetListener != null) {
            onDateSetListener.onDateSet(null, getYear(), getMonth(), getDay());
        }
    }

    @SuppressWarnings("all")
    public static DateDialogFragment newInstance(int title,
                                                 int minYears,
                                                 int maxYears,
                                                 @NonNull Calendar defaultDate,
                                                 int fields,
                                                 @Nullable DatePickerDialog.OnDateSetListener onDateSetListener,
                                                 @Nullable OnDismissListener onDismissListener) {
        final DateDialogFragment fragment = new DateDialogFragment();

        final Bundle args = new Bundle();

        // The listeners are kept in instance fields, while only Bundle-friendly values go into the
        // arguments; the argument keys must match the ones read in onCreateDialog.
        fragment.onDateSetListener = onDateSetListener;
        fragment.onDismissListener = onDismissListener;

        args.putInt("title", title);
        args.putInt("fields", fields);
        args.putInt("minusYears", minYears);
        args.putInt("plusYears", maxYears);
        args.putLong("defaultDate", defaultDate.getTimeInMillis());

        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Sets up the spinners slotting them in the appropriate locations for the device locale. Note:
     * The list of views is detached and then reattached to the layout each time this method is
     * called.
     */
    private void rebuildSpinners() {
        // Removing the views first lets this run again without adding a picker twice.
        spinners.removeAllViews();
        final char[] order = DateFormat.getDateFormatOrder(getActivity());
        // Add spinners in the order of the locale's date format
        for (final char date : order) {
            switch (date) {
                case DateFormat.DATE:
                    spinners.addView(daySpinner);
                    break;
                case DateFormat.MONTH:
                    spinners.addView(monthSpinner);
                    break;
                case DateFormat.YEAR:
                    spinners.addView(yearSpinner);
                    break;
                default:
                    // Any format character other than day, month or year stops here instead of
                    // leaving a picker out.
                    throw new IllegalArgumentException();
            }
        }
    }

    /**
     * Clamps a date between the {@code minDate} and the {@code maxDate}.
     *
     * @param year  the given year.
     * @param month the given month.
     * @param day   the given day
     */
    private void setClampedDate(int year, int month, int day) {
        // set keeps currentDate's time of day, so before and after compare whole instants; a date
        // before minDate is replaced by minDate's exact millis, and likewise for maxDate.
        currentDate.set(year, month, day);
        if (currentDate.before(minDate)) {
            currentDate.setTimeInMillis(minDate.getTimeInMillis());
        } else if (currentDate.after(maxDate)) {
            currentDate.setTimeInMillis(maxDate.getTimeInMillis());
        }
    }

    /**
     * Updates the ranges and values of the pickers to show the current date.
     */
    private void updatePickers() {
        // equals is true only when clamping copied a bound's millis exactly; at the lower bound
        // the day picker runs from today's day to the month's end and the months from the current
        // one on, with no wrap past the bound.
        if (currentDate.equals(minDate)) {
            daySpinner.setMinValue(currentDate.get(Calendar.DATE));
            daySpinner.setMaxValue(currentDate.getActualMaximum(Calendar.DAY_OF_MONTH));
            daySpinner.setWrapSelectorWheel(false);

            // Displayed values are cleared before the range changes so the old name array does not
            // clash with the new range.
            monthSpinner.setDisplayedValues(null);
            monthSpinner.setMinValue(currentDate.get(Calendar.MONTH));
            monthSpinner.setMaxValue(currentDate.getActualMaximum(Calendar.MONTH));
            monthSpinner.setWrapSelectorWheel(false);

        } else if (currentDate.equals(maxDate)) {
            daySpinner.setMinValue(currentDate.getActualMinimum(Calendar.DAY_OF_MONTH));
            daySpinner.setMaxValue(currentDate.get(Calendar.DAY_OF_MONTH));
            daySpinner.setWrapSelectorWheel(false);

            monthSpinner.setDisplayedValues(null);
            monthSpinner.setMinValue(currentDate.getActualMinimum(Calendar.MONTH));
            monthSpinner.setMaxValue(currentDate.get(Calendar.MONTH));
            monthSpinner.setWrapSelectorWheel(false);

        } else {
            // Between the bounds both pickers cover the full range and wrap; onValueChange turns a
            // wrap into a step into the next or previous month or year.
            daySpinner.setMinValue(1);
            daySpinner.setMaxValue(currentDate.getActualMaximum(Calendar.DAY_OF_MONTH));
            daySpinner.setWrapSelectorWheel(true);

            monthSpinner.setDisplayedValues(null);
            monthSpinner.setMinValue(0);
            monthSpinner.setMaxValue(11);
            monthSpinner.setWrapSelectorWheel(true);
        }

        // make sure the month names are a zero based array
        // with the months in the month spinner
        String[] displayedValues = Arrays.copyOfRange(months,
                monthSpinner.getMinValue(), monthSpinner.getMaxValue() + 1);
        // Picker values stay month indexes while the names are shifted; for example, with min 3
        // and max 11 the array holds nine names, and index 0 (April's) shows for value 3.
        monthSpinner.setDisplayedValues(displayedValues);

        // year
        yearSpinner.setMinValue(minDate.get(Calendar.YEAR));
        yearSpinner.setMaxValue(maxDate.get(Calendar.YEAR));
        yearSpinner.setWrapSelectorWheel(false);
        // Values are set after the ranges so each falls inside its picker's new range.
        yearSpinner.setValue(currentDate.get(Calendar.YEAR));
        monthSpinner.setValue(currentDate.get(Calendar.MONTH));
        daySpinner.setValue(currentDate.get(Calendar.DATE));
    }

    public void setMaxDate(long maxDate) {
        Calendar maxCal = Calendar.getInstance();
        maxCal.setTimeInMillis(maxDate);

        if (maxCal.get(Calendar.YEAR) != this.maxDate.get(Calendar.YEAR) ||
                maxCal.get(Calendar.DAY_OF_YEAR) == this.maxDate.get(Calendar.DAY_OF_YEAR)) {
            this.maxDate.setTimeInMillis(maxDate);
            // currentDate is pulled back inside the new bound before the redraw; updatePickers
            // needs the spinners, so this must not run before onCreateDialog finds them.
            if (currentDate.after(this.maxDate)) {
                currentDate.setTimeInMillis(this.maxDate.getTimeInMillis());
            }
            updatePickers();
        }
    }

    public void setMinDate(long minDate) {
        Calendar minCal = Calendar.getInstance();
        minCal.setTimeInMillis(minDate);

        if (minCal.get(Calendar.YEAR) != this.minDate.get(Calendar.YEAR) ||
                minCal.get(Calendar.DAY_OF_YEAR) == this.minDate.get(Calendar.DAY_OF_YEAR)) {
            this.minDate.setTimeInMillis(minDate);
            // Mirrors setMaxDate for the lower bound.
            if (currentDate.before(this.minDate)) {
                currentDate.setTimeInMillis(this.minDate.getTimeInMillis());
            }
            updatePickers();
        }
    }

    @NonNull
    @Override
    public android.app.Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireActivity());

        final LayoutInflater inflater = (LayoutInflater)
                builder.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflated without attaching; the pickers are then found by id in this root.
        final View root = inflater.inflate(R.layout.expiration_date_picker, (ViewGroup) getView(), false);

        final int minusYears;
        final int plusYears;
        final long defaultDate;

        // All three pickers are shown when no arguments exist.
        int fields = FLAG_DAY | FLAG_MONTH | FLAG_YEAR;

        Bundle args = getArguments();
        if (args != null) {
            builder.setTitle(args.getInt("title"));
            fields = args.getInt("fields");

            minusYears = args.getInt("minusYears");
            plusYears = args.getInt("plusYears");

            defaultDate = args.getLong("defaultDate");
        } else {
            // With no arguments both offsets are zero, so the bounds cover only the current year,
            // and a zero default date leaves currentDate at today.
            minusYears = plusYears = 0;
            defaultDate = 0;
        }

        currentDate = Calendar.getInstance();
        minDate = Calendar.getInstance();
        maxDate = Calendar.getInstance();

        // Wide temporary bounds let setClampedDate work on the restored or default date before the
        // real bounds are set below.
        minDate.set(Calendar.YEAR, 1900);
        maxDate.set(Calendar.YEAR, 2100);

        // Saved state takes precedence over the default date from the arguments.
        if (savedInstanceState != null) {
            setClampedDate(
                    savedInstanceState.getInt(SAVED_INSTANCE_YEAR),
                    savedInstanceState.getInt(SAVED_INSTANCE_MONTH),
                    savedInstanceState.getInt(SAVED_INSTANCE_DAY));
        } else if (defaultDate != 0) {
            Calendar date = Calendar.getInstance();
            date.setTimeInMillis(defaultDate);

            setClampedDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        }

        // The pickers must be looked up before setMinDate and setMaxDate, since both call
        // updatePickers.
        this.spinners = root.findViewById(R.id.spinners);
        this.monthSpinner = root.findViewById(R.id.month);
        this.daySpinner = root.findViewById(R.id.day);
        this.yearSpinner = root.findViewById(R.id.year);

        rebuildSpinners();

        // When the day picker is hidden, the day is pinned to 1.
        if ((FLAG_DAY & fields) == 0) {
            currentDate.set(Calendar.DAY_OF_MONTH, 1);
        }

        updateFieldVisibility(fields);
        daySpinner.setOnValueChangedListener(this);
        monthSpinner.setOnValueChangedListener(this);
        yearSpinner.setOnValueChangedListener(this);

        // This local Calendar hides the field and starts at today. With minusYears 1, plusYears 5
        // and current year Y, the bounds become January 1 of Y-1 through December 31 of Y+5, and
        // setMinDate or setMaxDate move the field currentDate inside if needed.
        Calendar currentDate = Calendar.getInstance();
        int currentYear = currentDate.get(Calendar.YEAR);
        currentDate.set(Calendar.YEAR, currentYear - minusYears);
        currentDate.set(Calendar.DAY_OF_MONTH, 1);
        currentDate.set(Calendar.MONTH, Calendar.JANUARY);
        setMinDate(currentDate.getTimeInMillis());
        currentDate.set(Calendar.YEAR, currentYear + plusYears);
        currentDate.set(Calendar.DAY_OF_MONTH, 31);
        currentDate.set(Calendar.MONTH, Calendar.DECEMBER);
        setMaxDate(currentDate.getTimeInMillis());

        // Only a positive button is added; onPositiveClick still checks which button fired.
        builder.setPositiveButton(android.R.string.ok, this::onPositiveClick);

        builder.setView(root);

        return builder.create();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The superclass handles the dismiss first, then it is forwarded to the optional listener.
        super.onDismiss(dialog);
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialog);
        }
    }

    private static final String SAVED_INSTANCE_YEAR = "SAVED_INSTANCE_YEAR";
    private static final String SAVED_INSTANCE_MONTH = "SAVED_INSTANCE_MONTH";
    private static final String SAVED_INSTANCE_DAY = "SAVED_INSTANCE_DAY";

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored as separate fields, with a zero-based month, and read back through setClampedDate
        // in onCreateDialog.
        outState.putInt(SAVED_INSTANCE_YEAR, getYear());
        outState.putInt(SAVED_INSTANCE_MONTH, getMonth());
        outState.putInt(SAVED_INSTANCE_DAY, getDay());
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // A copy is adjusted, so the clamp sees the fully moved date before currentDate changes.
        final Calendar workingCal = Calendar.getInstance();
        workingCal.setTimeInMillis(this.currentDate.getTimeInMillis());

        if (picker == daySpinner) {
            final int maxDayOfMonth = workingCal.getActualMaximum(Calendar.DAY_OF_MONTH);
            // A wrap from the last day to 1 counts as one day forward; in January 31 to 1 gives
            // February 1, and 1 to 31 steps back to the previous month's last day. Otherwise the
            // difference is added, so 10 to 13 adds three days.
            if (oldVal == maxDayOfMonth && newVal == 1) {
                workingCal.add(Calendar.DAY_OF_MONTH, 1);
            } else if (oldVal == 1 && newVal == maxDayOfMonth) {
                workingCal.add(Calendar.DAY_OF_MONTH, -1);
            } else {
                workingCal.add(Calendar.DAY_OF_MONTH, newVal - oldVal);
            }
        } else if (picker == monthSpinner) {
            // A December to January wrap advances the year, and January to December goes back one.
            if (oldVal == 11 && newVal == 0) {
                workingCal.add(Calendar.MONTH, 1);
            } else if (oldVal == 0 && newVal == 11) {
                workingCal.add(Calendar.MONTH, -1);
            } else {
                workingCal.add(Calendar.MONTH, newVal - oldVal);
            }
        } else if (picker == yearSpinner) {
            // Calendar is lenient by default, so moving February 29 into a non-leap year rolls
            // over to March 1.
            workingCal.set(Calendar.YEAR, newVal);
        } else {
            throw new IllegalArgumentException();
        }
        // now set the date to the adjusted one
        setClampedDate(workingCal.get(Calendar.YEAR), workingCal.get(Calendar.MONTH),
                workingCal.get(Calendar.DAY_OF_MONTH));
        // A redraw is always needed, because landing on or leaving a bound changes the picker
        // ranges.
        updatePickers();
    }

    public int getDay() {
        return currentDate.get(Calendar.DAY_OF_MONTH);
    }

    public int getMonth() {
        return currentDate.get(Calendar.MONTH);
    }

    public int getYear() {
        return currentDate.get(Calendar.YEAR);
    }
}
