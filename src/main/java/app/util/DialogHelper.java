/*
 * Shows the app's dialogs for one Activity: error, success, confirm, progress, date picker and
 * "don't show again" prompts. Most instance methods pass down a chain of thinner wrappers to a few
 * private static builders. Those builders create a MessageDialogBuilder from a title, a message
 * and a SparseArray of button labels keyed by DialogInterface button constants. Most show paths
 * skip showing when the activity is finishing. Fragment dialogs are tracked by the tags
 * "dialogFragment" and "dialogExpDate", and any existing one is removed before a new one is shown.
 * The only state across calls is the single progress dialog held in progressDialog.
 */
package app.util;

import app.dialog.MessageDialogBuilder;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.util.SparseArray;
import android.view.Gravity;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import androidx.annotation.ColorRes;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.weldaza.fma.Application;
import com.weldaza.fma.views.fragments.dialogs.DateDialogFragment;
import com.weldaza.horizonfitnesscenter.R;
import com.joanzapata.iconify.fonts.FontAwesomeIcons;

import java.util.Calendar;

import payment.authentication.ApiException;

public class DialogHelper {

    /**
     * Every instance method uses this activity as the context for dialogs and strings. The
     * date-picker paths cast it to FragmentActivity.
     */
    private final Activity activity;
    /**
     * Holds the last progress dialog created, or null. It is replaced on each showProgressDialog
     * and never cleared on dismiss, so checks must use isShowing as well as the null test.
     */
    private Dialog progressDialog;

    public DialogHelper (Activity act) {
        this.activity = act;
    }

    /**
     * The old date dialog is removed first, in its own committed transaction. The new one is then
     * added under the same tag, so findExpDateDialog only ever finds the latest one.
     */
    private static void showExpDateDialog(FragmentActivity activity, int style, int minYearOffset, int maxYearOffset, Calendar c, int fields, DatePickerDialog.OnDateSetListener datePickerListener, DialogInterface.OnDismissListener dismissListener) {
        if (!activity.isFinishing()) {
            dismissExpDateDialog(activity);

            // DialogFragment.show() will take care of adding the fragment
            // in a transaction. We also want to remove any currently showing
            // dialog, so make our own transaction and take care of that here.
            FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();

            // Create and show the dialog.
            DateDialogFragment.newInstance(style, minYearOffset, maxYearOffset, c, fields, datePickerListener, dismissListener).show(ft, "dialogExpDate");
        }
    }

    /**
     * Works like showExpDateDialog but uses the "dialogFragment" tag, which findDialogFragment and
     * dismissFragmentDialog also use, so only one such fragment dialog is kept at a time.
     */
    public static void showFragmentDialog(FragmentActivity activity, DialogFragment dialogFragment) {
        if (!activity.isFinishing()) {
            dismissFragmentDialog(activity);
            FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
            dialogFragment.show(ft, "dialogFragment");
        }
    }

    private static void showIconDialog(Activity activity, CharSequence title, CharSequence message, FontAwesomeIcons icon, @ColorRes int iconColorRes, DialogInterface.OnDismissListener dismissListener) {
        if (!activity.isFinishing()) {
            Dialog dialog = buildCustomDialog(activity, title, message, icon, iconColorRes);

            // Without a listener the dialog keeps its default dismiss behavior; nothing is called
            // on close.
            if (dismissListener != null) {
                dialog.setOnDismissListener(dismissListener);
            }

            dialog.show();
        }
    }

    /**
     * Builds the dialog but does not show it and does not check whether the activity is finishing.
     * Null buttons give a single positive OK. The same listener is attached to every button, so it
     * must tell them apart by its which argument: -1 for positive, -2 for negative, -3 for
     * neutral.
     */
    public static MessageDialogBuilder buildDialog(Context context, CharSequence title, CharSequence message, SparseArray<CharSequence> buttons, DialogInterface.OnClickListener listener) {
        MessageDialogBuilder builder = createBuilder(context);
        builder.setMessage(message);

        if (buttons == null) {
            buttons = buildButtons(null, context.getString(android.R.string.ok), null);
        }

        //Allow null values in the SparseArray to hide the button.
        CharSequence negative = buttons.get(AlertDialog.BUTTON_NEGATIVE);
        if(negative != null) {
            builder.setNegativeButton(negative, listener);
        }

        CharSequence positive = buttons.get(AlertDialog.BUTTON_POSITIVE);
        if(positive != null) {
            builder.setPositiveButton(positive, listener);
        }

        CharSequence neutral = buttons.get(AlertDialog.BUTTON_NEUTRAL);
        if(neutral != null) {
            builder.setNeutralButton(neutral, listener);
        }

        // With a null title, setTitle is never called and the builder keeps its own default.
        if(title != null) {
            builder.setTitle(title);
        }
        return builder;
    }

    /**
     * Maps cancel to the neutral button, ok to the positive button and back to the negative
     * button, leaving out any null argument. For example, showConfirmDialog calls it as (null,
     * "OK", "Cancel") and gets a positive OK and a negative Cancel.
     */
    public static SparseArray<CharSequence> buildButtons(CharSequence cancel, CharSequence ok, CharSequence back) {
        //This will use the -3(neutral), -1(positive), and -2(negative) DialogInterface constants
        //as keys for assigning the CharSequence to a button in the AlertDialog.
        SparseArray<CharSequence> buttons = new SparseArray<>();
        if(cancel != null) {
            buttons.put(DialogInterface.BUTTON_NEUTRAL, cancel);
        }

        if(ok != null) {
            buttons.put(DialogInterface.BUTTON_POSITIVE, ok);
        }

        if(back != null) {
            buttons.put(DialogInterface.BUTTON_NEGATIVE, back);
        }
        return buttons;
    }

    /**
     * The message is chosen in order: ApiException.getErrorMessage, then Throwable.getMessage,
     * then a string picked by the error's type. It returns null when the activity is finishing,
     * which callers must check. errorObject must not be null, because getMessage is called on it
     * whenever no ApiException message was found.
     */
    private static MessageDialogBuilder buildErrorDialog(Activity activity, CharSequence title, Throwable errorObject, SparseArray<CharSequence> buttons, DialogInterface.OnClickListener listener) {
        if(activity.isFinishing()) {
            return null;
        }

        String msg = null;
        if (errorObject instanceof ApiException) {
            ApiException apiEx = (ApiException) errorObject;
            msg = apiEx.getErrorMessage();
        }

        if(msg == null) {
            msg = errorObject.getMessage();
        }

        if(msg == null) {
            // These type-based strings are used only when the error carries no message of its own.
            // For example, a TimeoutError with a null message shows the network-operation string.
            if(errorObject instanceof ServerError) {
                msg = Application.getInstance().getString(R.string.server_data_error);
            } else if(errorObject instanceof TimeoutError) {
                msg = Application.getInstance().getString(R.string.network_operation_error);
            } else {
                msg = Application.getInstance().getString(R.string.generic_error_message);
            }
        }

        return buildDialog(activity, title, msg, buttons, listener)
                .setType(MessageDialogBuilder.DialogType.ERROR_DIALOG);
    }

    /**
     * Nothing is shown when buildErrorDialog returns null because the activity is finishing.
     */
    public void showErrorDialog(CharSequence title, Throwable errorObject, SparseArray<CharSequence> buttons, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = buildErrorDialog(this.activity, title, errorObject, buttons, listener);

        if(builder != null) {
            builder.show();
        }
    }

    /**
     * The OK button has a null listener, so pressing it just closes the dialog. iconColorRes is
     * resolved to a color for the title background.
     */
    private static Dialog buildCustomDialog(Context context, CharSequence title, CharSequence message, FontAwesomeIcons icon, @ColorRes int iconColorRes) {
        MessageDialogBuilder builder = createBuilder(context);
        builder.setTitleIcon(icon)
                .setTitleBackgroundColor(ContextCompat.getColor(context, iconColorRes))
                .setType(MessageDialogBuilder.DialogType.CUSTOM_DIALOG)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null);
        return builder.create();
    }

    /**
     * The dialog is indeterminate and cannot be cancelled, so only dismissProgressDialog closes
     * it. It returns null when the activity is finishing.
     */
    private static Dialog createProgressDialog(Activity activity, @StringRes int messageId) {
        if(activity.isFinishing()) {
            return null;
        }

        ProgressDialog progress = new ProgressDialog(activity);
        progress.setMessage(activity.getString(messageId));
        progress.setIndeterminate(true);
        progress.setCancelable(false);
        return progress;
    }


    public void showProgressDialog(@StringRes int messageId) {
        // Dismissing first keeps a second progress dialog from being left on screen with no
        // reference. If the activity is finishing, the field becomes null.
        dismissProgressDialog();
        this.progressDialog = createProgressDialog(this.activity, messageId);
        if (this.progressDialog != null) {
            this.progressDialog.show();
        }
    }

    /**
     * Both buttons share one listener, so it must check which. Because the dialog cannot be
     * cancelled, the user has to choose one of the two.
     */
    public void showNotificationPermissionDialog(DialogInterface.OnClickListener listener) {
        createBuilder(this.activity)
                .setType(MessageDialogBuilder.DialogType.CUSTOM_DIALOG)
                .setTitleIcon(FontAwesomeIcons.fa_bullhorn)
                .setTitleIconDescription(activity.getString(R.string.alert_icon_description))
                .setTitleBackgroundColor(ContextCompat.getColor(this.activity, R.color.successAction))
                .setMessage(R.string.permission_dialog_notifications)
                .setPositiveButton(R.string.permission_dialog_notifications_cta_allow, listener)
                .setNegativeButton(R.string.permission_dialog_notifications_cta_cancel, listener)
                .setCancelable(false)
                .show();
    }

    /**
     * A single update button and no cancelling leave the user with only the listener's action.
     */
    public void showAppVersionDeprecatedDialog(DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(this.activity)
                .setTitle(R.string.dialog_app_version_deprecated_title)
                .setMessage(R.string.dialog_app_version_obsolete_message)
                .setPositiveButton(R.string.dialog_app_version_button_update, listener)
                .setCancelable(false)
                .show();
    }

    public void dismissProgressDialog() {
        // Dismisses only a dialog that is showing, and only while the activity is not finishing.
        // The field keeps its reference afterwards.
        if (this.progressDialog != null && this.progressDialog.isShowing() && !this.activity.isFinishing()) {
            this.progressDialog.dismiss();
        }
    }

    /**
     * Produces a positive OK and a negative Cancel; the listener gets -1 or -2 as which.
     */
    public void showConfirmDialog(CharSequence title, CharSequence message, DialogInterface.OnClickListener listener) {
        showAlertDialog(title, message,
                buildButtons(null, activity.getString(android.R.string.ok), activity.getString(android.R.string.cancel)),
                listener);
    }

    public void showNetworkErrorWithListener(DialogInterface.OnClickListener listener) {
        // The network error string is wrapped in an ApiException so that buildErrorDialog takes
        // its message from this exception instead of a type-based fallback.
        ApiException ex = new ApiException(this.activity.getString(R.string.network_operation_error));
        MessageDialogBuilder builder = buildErrorDialog(this.activity, this.activity.getString(R.string.dialog_error_title),
                ex, null, listener);

        if(builder != null) {
            // Set after buildErrorDialog has set the error type, so the wifi icon is the last icon
            // applied to this builder.
            builder.setTitleIcon(FontAwesomeIcons.fa_wifi);
            builder.show();
        }
    }

    /**
     * The update and not-now buttons share the listener, and the dialog cannot be cancelled, so
     * one of them must be pressed.
     */
    public void showAppUpdateDialog(DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(this.activity)
                .setTitle(R.string.dialog_app_version_deprecated_title)
                .setMessage(R.string.dialog_app_version_deprecated_message)
                .setCancelable(false)
                .setPositiveButton(R.string.dialog_app_version_button_update, listener)
                .setNegativeButton(R.string.dialog_app_version_button_not_now, listener)
                .show();
    }

    public void showApiUserDisabledDialog(DialogInterface.OnClickListener listener) {
        // The app name is passed as the format argument of the disabled-user message string.
        String message = activity.getString(R.string.dialog_api_user_disabled_message, activity.getString(R.string.app_name));
        new AlertDialog.Builder(this.activity)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, listener)
                .show();
    }

    /**
     * If the boolean named preferenceName in "FMAPref" is true, no dialog appears and
     * dismissListener.onDismiss is called at once with null, so the listener must accept a null
     * dialog. Otherwise the dialog shows a "do not show again" checkbox whose state is saved only
     * when OK is pressed.
     */
    public void showDialogUnlessDismissed(int titleRes, int messageRes, String preferenceName, DialogInterface.OnDismissListener dismissListener) {
        SharedPreferences prefs = this.activity.getSharedPreferences("FMAPref", Context.MODE_PRIVATE);
        boolean dismissed = prefs.getBoolean(preferenceName, false);

        if (dismissed) {
            if (dismissListener != null) {
                dismissListener.onDismiss(null);
            }
        } else {
            CheckBox checkBox = new CheckBox(this.activity);
            // Match-parent width with centered gravity puts the checkbox across the dialog's
            // custom view area.
            checkBox.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            checkBox.setGravity(Gravity.CENTER);
            checkBox.setText(R.string.do_not_show_again);
            checkBox.setTextColor(ContextCompat.getColor(this.activity, R.color.menuPrimaryText));

            Dialog dialog = DialogHelper.createBuilder(this.activity)
                    .setTitle(titleRes)
                    .setMessage(messageRes)
                    .setPositiveButton(android.R.string.ok, (d, which) -> savePreferenceAndDismiss(prefs, preferenceName, checkBox, dismissListener, d, which))
                    .setView(checkBox)
                    .create();
            // Cancelling with back or by touching outside runs the listener but saves no
            // preference, so the dialog appears again next time.
            dialog.setOnCancelListener(d -> {
                if (dismissListener != null) {
                    dismissListener.onDismiss(d);
                }
            });

            dialog.show();
        }
    }

    public static MessageDialogBuilder createBuilder(Context context) {
        return new MessageDialogBuilder(context);
    }

    /**
     * Returns null when no fragment has the tag. The direct cast throws ClassCastException if a
     * non-DialogFragment holds it.
     */
    public static DialogFragment findDialogFragment(FragmentActivity activity) {
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialogFragment");
    }

    /**
     * This reflects what is on screen, not just whether a dialog was created, since the field is
     * never cleared.
     */
    public boolean isProgressDialogShowing() {
        return this.progressDialog != null && this.progressDialog.isShowing();
    }

    public void showDialogWithButtons(CharSequence title, CharSequence message, SparseArray<CharSequence> buttons, DialogInterface.OnClickListener listener) {
        showDefaultDialog(this.activity, title, message, buttons, listener);
    }

    /**
     * An alias with the same result as showDialogWithButtons: a DEFAULT-type dialog.
     */
    public void showAlertDialog(CharSequence title, CharSequence message, SparseArray<CharSequence> buttons, DialogInterface.OnClickListener listener) {
        showDialogWithButtons(title, message, buttons, listener);
    }

    public void showDatePicker(int style, DatePickerDialog.OnDateSetListener listener, DialogInterface.OnDismissListener dismissListener) {
        // Starts the picker at the current date and time.
        showDatePickerWithDate(style, Calendar.getInstance(), listener, dismissListener);
    }

    public void showDatePickerWithDate(int style, Calendar c, DatePickerDialog.OnDateSetListener listener, DialogInterface.OnDismissListener dismissListener) {
        // Offers years from the current year up to 15 ahead and shows only month and year. It
        // throws ClassCastException if the activity is not a FragmentActivity.
        showExpDateDialog((FragmentActivity)this.activity, style, 0, 15, c, DateDialogFragment.FLAG_MONTH | DateDialogFragment.FLAG_YEAR, listener, dismissListener);
    }

    public void showDatePickerWithRange(int style, int minYearOffset, int maxYearOffset, Calendar c, int fields, DatePickerDialog.OnDateSetListener listener) {
        // No dismiss listener is passed; fields picks which date parts the picker shows.
        showExpDateDialog((FragmentActivity)this.activity, style, minYearOffset, maxYearOffset, c, fields, listener, null);
    }

    public void showSuccessDialogWithButtons(CharSequence title, CharSequence message, SparseArray<CharSequence> buttons, DialogInterface.OnClickListener clickListener) {
        showSuccessDialogFull(title, message, buttons, clickListener, null);
    }

    public void showMessageDialog(CharSequence title, CharSequence message, DialogInterface.OnClickListener listener) {
        // Null buttons make buildDialog add only an OK button, shown in the success style.
        showSuccessDialogWithButtons(title, message, null, listener);
    }

    public void showSuccessDialog(CharSequence message, DialogInterface.OnClickListener listener) {
        // Uses the success title string and passes null buttons and a null button listener.
        showSuccessDialogWithStyle(message, null, listener, null);
    }

    public void showSuccessDialogWithStyle(CharSequence message, SparseArray<CharSequence> buttons, DialogInterface.OnClickListener listener, MessageDialogBuilder.ButtonListener btnListener) {
        showSuccessDialogFull(this.activity.getString(R.string.dialog_success_title), message, buttons, listener, btnListener);
    }

    public void showSuccessDialogFull(CharSequence title, CharSequence message, SparseArray<CharSequence> buttons, DialogInterface.OnClickListener listener, MessageDialogBuilder.ButtonListener btnListener) {
        // Every success-dialog wrapper ends here. btnListener may be null and is passed on
        // unchanged.
        showTypedDialog(MessageDialogBuilder.DialogType.SUCCESS_DIALOG, this.activity, title, message,
                buttons, listener, btnListener);
    }

    public void showErrorMessage(CharSequence title, Throwable errorObject) {
        // Null buttons give a single OK, and a null listener lets it just close.
        showErrorDialog(title, errorObject, null, null);
    }

    public void showError(Throwable errorObject) {
        showErrorMessage(this.activity.getString(R.string.dialog_error_title), errorObject);
    }

    public void showErrorWithListener(Throwable error, DialogInterface.OnClickListener listener) {
        showErrorDialog(this.activity.getString(R.string.dialog_error_title), error, null, listener);
    }

    public void showNetworkErrorDialog() {
        // A null listener means the OK button only closes the dialog.
        showNetworkErrorWithListener(null);
    }

    public void showIconMessage(CharSequence title, CharSequence message, FontAwesomeIcons icon, @ColorRes int iconColorRes, DialogInterface.OnDismissListener dismissListener) {
        showIconDialog(this.activity, title, message, icon, iconColorRes, dismissListener);
    }

    public void showLoadingDialog() {
        // Gives the same result as showProgress: a progress dialog with the loading message.
        showProgressDialog(R.string.progress_dialog_loading_message);
    }

    public void showDialogFromResources(int titleId, int messageId, DialogInterface.OnClickListener listener) {
        // Both resource ids are resolved to strings here, then shown as a success-type message
        // dialog with a single OK.
        showMessageDialog(this.activity.getString(titleId), this.activity.getString(messageId), listener);
    }

    /**
     * The shared end point for the DEFAULT and success dialogs. The finishing check here is what
     * keeps them from showing on a closing activity.
     */
    private static void showTypedDialog(MessageDialogBuilder.DialogType type, Activity activity, CharSequence title, CharSequence message, SparseArray<CharSequence> buttons, DialogInterface.OnClickListener listener, MessageDialogBuilder.ButtonListener btnListener) {
        if (!activity.isFinishing()) {
            MessageDialogBuilder builder = buildDialog(activity, title, message, buttons, listener);
            builder.setType(type)
                    .setButtonListener(btnListener)
                    .show();
        }
    }

    private static void showDefaultDialog(Activity activity, CharSequence title, CharSequence message, SparseArray<CharSequence> buttons, DialogInterface.OnClickListener listener) {
        showTypedDialog(MessageDialogBuilder.DialogType.DEFAULT, activity, title, message, buttons, listener, null);
    }

    private static DialogFragment findExpDateDialog(FragmentActivity activity) {
        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag("dialogExpDate");
        // Unlike findDialogFragment, this returns null instead of throwing when another fragment
        // type holds the tag.
        return (dialog instanceof DialogFragment) ? (DialogFragment) dialog : null;
    }

    /**
     * The transaction is committed even when nothing is found, so it is an empty commit in that
     * case.
     */
    private static void dismissExpDateDialog(FragmentActivity activity) {
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        DialogFragment dialog = findExpDateDialog(activity);

        if (dialog != null) {
            ft.remove(dialog);
            dialog.dismiss();
        }
        ft.commit();
    }

    /**
     * The cast throws ClassCastException if the "dialogFragment" tag holds a fragment that is not
     * a DialogFragment.
     */
    private static void dismissFragmentDialog(FragmentActivity activity) {
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag("dialogFragment");

        if (dialog != null) {
            ft.remove(dialog);
            ((DialogFragment) dialog).dismiss();
        }
        ft.commit();
    }

    /**
     * Saves the checkbox state as it is when OK is pressed. An unchecked box writes false, so the
     * dialog keeps appearing. apply writes to disk in the background.
     */
    private static void savePreferenceAndDismiss(SharedPreferences preferences, String preferencesName, CheckBox checkBox, DialogInterface.OnDismissListener dismissListener, DialogInterface d, int id) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(preferencesName, checkBox.isChecked());
        editor.apply();

        if (dismissListener != null) {
            dismissListener.onDismiss(d);
        }
    }

    /** Shows the progress dialog with the loading message. */
    public void showProgress() {
        // Same result as showLoadingDialog.
        showProgressDialog(R.string.progress_dialog_loading_message);
    }

    /**
     * Same result as dismissProgressDialog.
     */
    public void dismissProgress() {
        dismissProgressDialog();
    }

    /** Shows the generic error dialog. */
    public void showError() {
        // Wraps the generic message in an ApiException so the error dialog shows it as its text.
        showErrorDialog(this.activity.getString(R.string.dialog_error_title),
                new ApiException(this.activity.getString(R.string.generic_error_message)), null, null);
    }
}
