// Stand-in for Mindbody's material-styled dialog fragment (not served by any registry), written from this app's callers.
package com.mindbodyonline.android.views.fragment.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * A dialog with an optional title, message, content view and positive/negative buttons, configured with chained
 * setters before it is shown. Button clicks go to the {@link Callback} and dismiss the dialog.
 */
@SuppressWarnings("unchecked")
public class MaterialDialog<T extends MaterialDialog> extends DialogFragment {

    public static final String TAG = MaterialDialog.class.getSimpleName();

    private static final String KEY_TITLE = TAG + ".TITLE";
    private static final String KEY_MESSAGE = TAG + ".MESSAGE";
    private static final String KEY_POSITIVE = TAG + ".POSITIVE";
    private static final String KEY_NEGATIVE = TAG + ".NEGATIVE";
    private static final String KEY_NEGATIVE_TEXT = TAG + ".NEGATIVE_TEXT";
    private static final String KEY_TAG = TAG + ".DIALOG_TAG";

    /** Receives the button clicks of a {@link MaterialDialog}. */
    public interface Callback {
        /**
         * @param which {@link DialogInterface#BUTTON_POSITIVE} or {@link DialogInterface#BUTTON_NEGATIVE}
         */
        void onClick(MaterialDialog dialog, int which);
    }

    /** 0 while shown as a dialog, 1 when embedded as a plain fragment. */
    protected int displayMode;
    protected TextView messageView;
    protected View contentView;

    @StringRes
    private int titleRes;
    @StringRes
    private int messageRes;
    @StringRes
    private int positiveRes;
    @StringRes
    private int negativeRes;
    @Nullable
    private CharSequence negativeText;
    @LayoutRes
    private int contentLayoutRes;
    @Nullable
    private String dialogTag;
    @Nullable
    private Callback callback;
    private FrameLayout contentContainer;

    public T withTitle(@StringRes int titleRes) {
        this.titleRes = titleRes;
        return (T) this;
    }

    public T withMessage(@StringRes int messageRes) {
        this.messageRes = messageRes;
        if (messageView != null) {
            applyText(messageView, messageRes, null);
        }
        return (T) this;
    }

    public T setMessage(@StringRes int messageRes) {
        return withMessage(messageRes);
    }

    public T withCancelable(boolean cancelable) {
        setCancelable(cancelable);
        return (T) this;
    }

    public T withPositiveButton(@StringRes int textRes) {
        this.positiveRes = textRes;
        return (T) this;
    }

    public T setPositiveButton(@StringRes int textRes) {
        return withPositiveButton(textRes);
    }

    public T withNegativeButton(@StringRes int textRes) {
        this.negativeRes = textRes;
        this.negativeText = null;
        return (T) this;
    }

    /** Sets the negative button's text; null hides the button. */
    public T withNegativeButtonText(@Nullable CharSequence text) {
        this.negativeText = text;
        this.negativeRes = 0;
        return (T) this;
    }

    /** Sets the tag used by {@link #show(FragmentManager)}. */
    public T withTag(@Nullable String tag) {
        this.dialogTag = tag;
        return (T) this;
    }

    public T setDialogTag(@Nullable String tag) {
        return withTag(tag);
    }

    public void setCallback(@Nullable Callback callback) {
        this.callback = callback;
    }

    /** Uses {@code view} as the dialog's content, below the message. */
    public void setContentView(@Nullable View view) {
        this.contentView = view;
        this.contentLayoutRes = 0;
    }

    public void setCustomView(@Nullable View view) {
        setContentView(view);
    }

    /** Inflates {@code layoutRes} as the dialog's content when the view is created; it is then {@link #contentView}. */
    public void setContentLayout(@LayoutRes int layoutRes) {
        this.contentLayoutRes = layoutRes;
    }

    public void show(@NonNull FragmentManager fragmentManager) {
        show(fragmentManager, dialogTag);
    }

    protected void restoreState(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            titleRes = savedInstanceState.getInt(KEY_TITLE);
            messageRes = savedInstanceState.getInt(KEY_MESSAGE);
            positiveRes = savedInstanceState.getInt(KEY_POSITIVE);
            negativeRes = savedInstanceState.getInt(KEY_NEGATIVE);
            negativeText = savedInstanceState.getCharSequence(KEY_NEGATIVE_TEXT);
            dialogTag = savedInstanceState.getString(KEY_TAG);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        restoreState(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_TITLE, titleRes);
        outState.putInt(KEY_MESSAGE, messageRes);
        outState.putInt(KEY_POSITIVE, positiveRes);
        outState.putInt(KEY_NEGATIVE, negativeRes);
        outState.putCharSequence(KEY_NEGATIVE_TEXT, negativeText);
        outState.putString(KEY_TAG, dialogTag);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        displayMode = getShowsDialog() ? 0 : 1;
        int padding = Math.round(24 * getResources().getDisplayMetrics().density);

        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding / 3);

        TextView titleView = new TextView(requireContext());
        titleView.setTextAppearance(android.R.style.TextAppearance_Material_DialogWindowTitle);
        applyText(titleView, titleRes, null);
        root.addView(titleView);

        messageView = new TextView(requireContext());
        messageView.setTextAppearance(android.R.style.TextAppearance_Material_Subhead);
        applyText(messageView, messageRes, null);
        root.addView(messageView);

        contentContainer = new FrameLayout(requireContext());
        if (contentView != null) {
            if (contentView.getParent() instanceof ViewGroup) {
                ((ViewGroup) contentView.getParent()).removeView(contentView);
            }
            contentContainer.addView(contentView);
        }
        root.addView(contentContainer, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout buttonBar = new LinearLayout(requireContext());
        buttonBar.setGravity(Gravity.END);
        buttonBar.addView(createButton(negativeRes, negativeText, DialogInterface.BUTTON_NEGATIVE));
        buttonBar.addView(createButton(positiveRes, null, DialogInterface.BUTTON_POSITIVE));
        root.addView(buttonBar, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (contentLayoutRes != 0) {
            contentContainer.removeAllViews();
            contentView = getLayoutInflater().inflate(contentLayoutRes, contentContainer, false);
            contentContainer.addView(contentView);
        }
    }

    private Button createButton(@StringRes int textRes, @Nullable CharSequence text, int which) {
        Button button = new Button(requireContext(), null, android.R.attr.borderlessButtonStyle);
        applyText(button, textRes, text);
        button.setOnClickListener(v -> {
            if (callback != null) {
                callback.onClick(this, which);
            }
            dismiss();
        });
        return button;
    }

    private static void applyText(TextView view, @StringRes int textRes, @Nullable CharSequence text) {
        if (textRes != 0) {
            view.setText(textRes);
        } else {
            view.setText(text);
        }
        view.setVisibility(TextUtils.isEmpty(view.getText()) ? View.GONE : View.VISIBLE);
    }
}
