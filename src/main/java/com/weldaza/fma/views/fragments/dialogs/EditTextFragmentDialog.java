/*
 * Wraps a single EditText in an AlertDialog. Only the title resource goes into the arguments;
 * newInstance sets the starting text and the listener on the instance. After the fragment is
 * recreated, the text therefore comes back only from the saved state, and the listener only if
 * setListener is called again. OK copies the field into text and passes it to the listener, while
 * Cancel changes nothing.
 */
package com.weldaza.fma.views.fragments.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * A dialog for editing a free text (e.g. appointment notes); hands the text to its listener on OK.
 */
public class EditTextFragmentDialog extends DialogFragment {
    private static final String ARG_TITLE = "EditTextFragmentDialog.ARG_TITLE";
    private static final String SAVED_TEXT = "EditTextFragmentDialog.SAVED_TEXT";

    public interface OnSaveListener {
        void onSave(@NonNull String text);
    }

    @Nullable
    private OnSaveListener listener;

    @Nullable
    private String text;

    @Nullable
    private EditText editText;

    public static EditTextFragmentDialog newInstance(@StringRes int titleResId, @Nullable String text,
                                                     @Nullable OnSaveListener listener) {
        EditTextFragmentDialog dialog = new EditTextFragmentDialog();
        Bundle args = new Bundle();
        args.putInt(ARG_TITLE, titleResId);
        dialog.setArguments(args);
        dialog.text = text;
        dialog.listener = listener;
        return dialog;
    }

    public void setListener(@Nullable OnSaveListener listener) {
        this.listener = listener;
    }

    /**
     * Also writes into the field when the dialog's view exists, so it works while the dialog is
     * showing.
     */
    public void setText(@Nullable String text) {
        this.text = text;
        if (editText != null) {
            editText.setText(text);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Saved state wins over any text given by newInstance or setText.
        if (savedInstanceState != null) {
            text = savedInstanceState.getString(SAVED_TEXT);
        }
        editText = new EditText(requireContext());
        editText.setText(text);
        return new AlertDialog.Builder(requireContext())
                .setTitle(requireArguments().getInt(ARG_TITLE))
                .setView(editText)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // Storing the text as well keeps it if the view is destroyed before the state
                    // is saved.
                    text = editText.getText().toString();
                    if (listener != null) {
                        listener.onSave(text);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves what is typed while the field exists, and the last stored text otherwise.
        outState.putString(SAVED_TEXT, editText != null ? editText.getText().toString() : text);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the field makes setText and onSaveInstanceState rely on text alone.
        editText = null;
    }
}
