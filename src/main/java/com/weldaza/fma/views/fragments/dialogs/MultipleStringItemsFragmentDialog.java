/*
 * Shows a checkable list of strings in an AlertDialog and reports the whole check state on OK. The
 * items and starting checks travel in the arguments. The working checks live in the checked array,
 * which the multi-choice callback updates as boxes change and onSaveInstanceState stores so it
 * survives recreation. The listener is held in a field only, so a recreated dialog needs
 * setListener.
 */
package com.weldaza.fma.views.fragments.dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * A dialog for checking any number of items of a list of strings (e.g. days of the week).
 */
public class MultipleStringItemsFragmentDialog extends DialogFragment {
    private static final String ARG_TITLE = "MultipleStringItemsFragmentDialog.ARG_TITLE";
    private static final String ARG_ITEMS = "MultipleStringItemsFragmentDialog.ARG_ITEMS";
    private static final String ARG_CHECKED = "MultipleStringItemsFragmentDialog.ARG_CHECKED";

    public interface OnItemsSelectedListener {
        void onItemsSelected(String[] items, boolean[] checkedItemPositions);
    }

    @Nullable
    private OnItemsSelectedListener listener;

    /**
     * One flag per item, rebuilt in each onCreateDialog; AlertDialog also draws its starting
     * checks from this array.
     */
    private boolean[] checked;

    public static MultipleStringItemsFragmentDialog newInstance(@StringRes int titleResId, String[] items,
                                                                boolean[] checkedItems,
                                                                @Nullable OnItemsSelectedListener listener) {
        MultipleStringItemsFragmentDialog dialog = new MultipleStringItemsFragmentDialog();
        Bundle args = new Bundle();
        args.putInt(ARG_TITLE, titleResId);
        args.putStringArray(ARG_ITEMS, items);
        args.putBooleanArray(ARG_CHECKED, checkedItems);
        dialog.setArguments(args);
        dialog.listener = listener;
        return dialog;
    }

    public void setListener(@Nullable OnItemsSelectedListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Bundle args = requireArguments();
        String[] items = args.getStringArray(ARG_ITEMS);
        // Missing items show as an empty list.
        if (items == null) {
            items = new String[0];
        }
        boolean[] initial = savedInstanceState != null ? savedInstanceState.getBooleanArray(ARG_CHECKED)
                : args.getBooleanArray(ARG_CHECKED);
        // Sized to the items, so a starting array of another length is cut or padded with false;
        // for example, 3 flags for 5 items leave the last two unchecked.
        checked = new boolean[items.length];
        if (initial != null) {
            System.arraycopy(initial, 0, checked, 0, Math.min(initial.length, checked.length));
        }
        final String[] finalItems = items;
        return new AlertDialog.Builder(requireContext())
                .setTitle(args.getInt(ARG_TITLE))
                .setMultiChoiceItems(items, checked, (dialog, which, isChecked) -> checked[which] = isChecked)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    if (listener != null) {
                        // A copy is passed so the listener cannot alter the dialog's own array.
                        listener.onItemsSelected(finalItems, checked.clone());
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the current checks, which onCreateDialog reads back ahead of the arguments.
        outState.putBooleanArray(ARG_CHECKED, checked);
    }
}
