package com.weldaza.fma.views.fragments.dialogs;

import app.dialog.MessageDialogBuilder;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.weldaza.horizonfitnesscenter.R;

import java.util.List;

import app.util.DialogHelper;

/**
 * Dialog that contains a NumberPicker with the given values. When the pick is confirmed, the
 * {@link OnPickListener} passed to {@code newInstance} receives the selected item.
 */
public class StringPickerDialogFragment extends DialogFragment {

    private String[] items;
    private OnPickListener pickListener;
    private NumberPicker picker;

    /**
     * Neutral button click listener
     *
     * @param dialog Interface responsible for dismissing the dialog
     * @param which  Which button was clicked
     */
    private void onNeutralClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_NEUTRAL && pickListener != null) {
            int pos = picker.getValue();
            pickListener.onPicked(picker, items[pos], pos);
        }
    }

    /* Creation helper
    -----------------------------------------------------------------------------------------------*/

    /**
     * Creates a new dialog with the specified title and values
     *
     * @param items        An array of Strings to show in the picker
     * @param selectedItem Optional parameter which indicates the String selected by default
     */
    public static StringPickerDialogFragment newInstance(int title,
                                                         List<String> items,
                                                         String selectedItem,
                                                         OnPickListener listener) {
        StringPickerDialogFragment fragment = new StringPickerDialogFragment();

        // Supply num input as an argument.
        Bundle args = new Bundle();
        fragment.pickListener = listener;
        args.putInt("title", title);
        args.putSerializable("items", items.toArray(new String[items.size()]));
        args.putInt("selectedItemPosition",
                selectedItem != null ? Math.max(items.indexOf(selectedItem), 0) : 0);
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        int selectedItemPosition = 0;
        int title = 0;

        Bundle args = getArguments();
        if (args != null) {
            items = (String[]) args.getSerializable("items");
            selectedItemPosition = args.getInt("selectedItemPosition");
            title = args.getInt("title");
        }

        MessageDialogBuilder builder = DialogHelper.createBuilder(getActivity());

        // Build view with NumberPicker
        LayoutInflater inflater = LayoutInflater.from(builder.getContext());
        View rootView =
                inflater.inflate(R.layout.single_week_picker, (ViewGroup) getView(), false);
        picker = rootView.findViewById(R.id.wheel);
        picker.setMinValue(0);
        picker.setMaxValue(items.length - 1);
        picker.setDisplayedValues(items);
        picker.setValue(selectedItemPosition);

        if (title != 0) {
            builder.setTitle(title);
        }

        // Set neutral action
        builder.setNeutralButton(android.R.string.ok,
                (DialogInterface.OnClickListener) (dialog, which) -> onNeutralClick(dialog, which));

        // Build the dialog with the view
        builder.setView(rootView);

        return builder.create();
    }

    /* Callback
    -----------------------------------------------------------------------------------------------*/

    public interface OnPickListener {
        void onPicked(NumberPicker picker, String value, int position);
    }

}
