/*
 * Shows a MaterialDialog whose content is one EditText for text entry, with an optional hint,
 * input type and change listener. setHintResId, setInputType and setInputListener may be called
 * before the view exists; onViewCreated then applies what they stored to the EditText. The hint
 * and input type are written to the saved state and read back in restoreState.
 */
package com.weldaza.fma.views.fragments.dialogs;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.weldaza.horizonfitnesscenter.R;
import com.mindbodyonline.android.views.fragment.dialog.MaterialDialog;

/**
 * A {@link MaterialDialog} for obtaining text input from the user.
 */
public final class MaterialInputDialog extends MaterialDialog<MaterialInputDialog> {

    /**
     * Keys are prefixed with the superclass TAG to keep them distinct within the saved Bundle.
     */
    private static final String KEY_HINT = TAG + ".SIS_HINT";
    private static final String KEY_INPUT_TYPE = TAG + ".SIS_INPUT_TYPE";

    @StringRes
    private int hintResId;

    @Nullable
    private String hint;

    @Nullable
    private InputListener inputListener;

    private TextWatcher textWatcher;

    private EditText editText;

    private int inputType;

    public interface InputListener {
        void onInputChanged(String text);
    }

    private void applyHint() {
        // An explicit hint string wins; the resource is used only when no text is set and the id
        // is nonzero. The resolved text is stored back, so the saved state holds text, not an id.
        String hint = TextUtils.isEmpty(this.hint) && hintResId != 0 ? getString(hintResId) : this.hint;
        editText.setHint(hint);
        this.hint = hint;
    }

    @Override
    protected void restoreState(@Nullable Bundle savedInstanceState) {
        // The superclass restore and both reads run only with a non-null bundle.
        if (savedInstanceState != null) {
            super.restoreState(savedInstanceState);
            hint = savedInstanceState.getString(KEY_HINT);
            inputType = savedInstanceState.getInt(KEY_INPUT_TYPE);
        }
    }

    @Nullable
    public String getText() {
        // Returns null until onViewCreated has set the EditText.
        return editText != null ? editText.getText().toString() : null;
    }

    /**
     * Set an input listener on this dialog's edit text. The listener is only attached once the edit text exists.
     *
     * @param listener The new {@link InputListener}
     */
    public void setInputListener(@Nullable InputListener listener) {
        inputListener = listener;

        if (editText != null) {
            // The watcher captures the listener parameter and forwards the full text on every
            // change.
            textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (listener != null) {
                        listener.onInputChanged(s.toString());
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            };

            editText.addTextChangedListener(textWatcher);
        }
    }

    public void setText(String text) {
        if (editText != null) {
            editText.setText(text);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_HINT, hint);
        outState.putInt(KEY_INPUT_TYPE, inputType);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The content layout is set before the superclass view setup, and contentView is read
        // after it and cast, so the layout's content must be an EditText.
        setContentLayout(R.layout.dialog_material_input);
        super.onViewCreated(view, savedInstanceState);
        editText = (EditText) contentView;

        applyHint();

        // if a listener was provided but no textWatcher has been established, do so:
        if (textWatcher == null && inputListener != null) {
            setInputListener(inputListener);
        }

        // Zero keeps the input type from the layout.
        if (inputType != 0) {
            editText.setInputType(inputType);
        }

        // Only when displayMode is 0 does the field take focus and the window ask for the soft
        // keyboard.
        if (displayMode == 0) {
            editText.requestFocus();
            getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
    }

    /**
     * Returns this so setters can be chained before the dialog is shown.
     */
    public MaterialInputDialog setHintResId(@StringRes int hint) {
        this.hintResId = hint;

        return this;
    }

    public MaterialInputDialog setInputType(int inputType) {
        this.inputType = inputType;

        return this;
    }
}
