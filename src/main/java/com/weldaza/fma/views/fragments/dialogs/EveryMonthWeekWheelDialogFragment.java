/*
 * Puts two NumberPickers side by side in an AlertDialog, each listing one string array resource.
 * Each wheel starts at the string given to newInstance, or after recreation at the string saved in
 * onSaveInstanceState under the same key, matched by text against its array. OK hands the chosen
 * type and then the amount to the listener, the reverse of newInstance's amount-then-type order.
 * The listener is kept in a field only, so a recreated dialog needs setListener.
 */
package com.weldaza.fma.views.fragments.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.weldaza.horizonfitnesscenter.R;

import java.util.Arrays;

/**
 * Two wheels for picking how often a reservation repeats: an amount (R.array.every_amount) and a period
 * (R.array.every_types), e.g. "every 2 weeks".
 */
public class EveryMonthWeekWheelDialogFragment extends DialogFragment {
    private static final String ARG_TITLE = "EveryMonthWeekWheelDialogFragment.ARG_TITLE";
    private static final String ARG_AMOUNT = "EveryMonthWeekWheelDialogFragment.ARG_AMOUNT";
    private static final String ARG_TYPE = "EveryMonthWeekWheelDialogFragment.ARG_TYPE";

    public interface OnValuesSelectedListener {
        void onValuesSelected(String everyType, String everyAmount);
    }

    @Nullable
    private OnValuesSelectedListener listener;

    @Nullable
    private NumberPicker amountPicker;

    @Nullable
    private NumberPicker typePicker;

    public static EveryMonthWeekWheelDialogFragment newInstance(@StringRes int titleResId, String everyAmount,
                                                                String everyType,
                                                                @Nullable OnValuesSelectedListener listener) {
        EveryMonthWeekWheelDialogFragment dialog = new EveryMonthWeekWheelDialogFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TITLE, titleResId);
        args.putString(ARG_AMOUNT, everyAmount);
        args.putString(ARG_TYPE, everyType);
        dialog.setArguments(args);
        dialog.listener = listener;
        return dialog;
    }

    public void setListener(@Nullable OnValuesSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Wheel values are indexes into values, displayed as its strings, so getValue maps straight
     * back to an array entry.
     */
    private static NumberPicker createPicker(android.content.Context context, String[] values, String selected) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(0);
        // Math.max keeps the maximum at 0 for an empty array, where length - 1 would be -1.
        picker.setMaxValue(Math.max(values.length - 1, 0));
        picker.setDisplayedValues(values);
        // Without wrapping, scrolling stops at the first and last entries.
        picker.setWrapSelectorWheel(false);
        // A selected string missing from values, or a null one, gives -1 here, which the next line
        // turns into the first entry.
        int index = Arrays.asList(values).indexOf(selected);
        picker.setValue(Math.max(index, 0));
        return picker;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Bundle args = requireArguments();
        final String[] amounts = getResources().getStringArray(R.array.every_amount);
        final String[] types = getResources().getStringArray(R.array.every_types);
        // Saved state takes precedence over the arguments, and both use the same keys.
        String amount = savedInstanceState != null ? savedInstanceState.getString(ARG_AMOUNT) : args.getString(ARG_AMOUNT);
        String type = savedInstanceState != null ? savedInstanceState.getString(ARG_TYPE) : args.getString(ARG_TYPE);

        LinearLayout wheels = new LinearLayout(requireContext());
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        amountPicker = createPicker(requireContext(), amounts, amount);
        typePicker = createPicker(requireContext(), types, type);
        // Zero width with weight 1 gives each wheel half of the row, and the second wheel gets its
        // own copy of the params.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
        wheels.addView(amountPicker, params);
        wheels.addView(typePicker, new LinearLayout.LayoutParams(params));

        return new AlertDialog.Builder(requireContext())
                .setTitle(args.getInt(ARG_TITLE))
                .setView(wheels)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    if (listener != null && amountPicker != null && typePicker != null) {
                        // The picker values index the arrays read in this call, the same arrays
                        // the pickers display.
                        listener.onValuesSelected(types[typePicker.getValue()], amounts[amountPicker.getValue()]);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the shown strings rather than indexes, so restoring goes through the same text
        // match in createPicker.
        if (amountPicker != null && typePicker != null) {
            outState.putString(ARG_AMOUNT, amountPicker.getDisplayedValues()[amountPicker.getValue()]);
            outState.putString(ARG_TYPE, typePicker.getDisplayedValues()[typePicker.getValue()]);
        }
    }
}
