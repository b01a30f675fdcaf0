/*
 * Builds dialog pieces for payment and purchase flows: a two-line styled title, a thin divider
 * view, and ready-to-show dialogs. Each dialog getter first asks the given FragmentManager for a
 * fragment under the tag, and builds a new dialog only when none is found, so a dialog already
 * added under that tag is reused rather than duplicated. A reused dialog keeps the settings it was
 * built with; only getOrCreateMaterialDialog rewrites its message. The getters return the dialog
 * without showing it.
 */
package app.util;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.weldaza.fma.views.fragments.dialogs.CRUXDismissDialog;
import com.weldaza.horizonfitnesscenter.R;
import com.mindbodyonline.android.views.fragment.dialog.MaterialDialog;

import java.util.concurrent.TimeUnit;

public class DialogFactory {

    /**
     * Joins title and subTitle with a newline and styles everything from title.length() to the
     * end, so the newline and second line get the size and color while the title stays plain. For
     * "Pay" and "Now" the text is "Pay\nNow" and both spans cover 3 to 7. When dp is true the size
     * is read as dp, otherwise as pixels; a null title throws at title.length().
     */
    public static Spannable buildTitleSpannable(Context context, String title, String subTitle, int subTitleSize, boolean dp, @ColorRes int colorRes) {
        int secondaryActionColor = ContextCompat.getColor(context, colorRes);
        Spannable spanTxt = new SpannableString(String.format("%s\n%s", title, subTitle));
        spanTxt.setSpan(new AbsoluteSizeSpan(subTitleSize, dp), title.length(), spanTxt.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spanTxt.setSpan(new ForegroundColorSpan(secondaryActionColor), title.length(), spanTxt.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spanTxt;
    }

    public static View createDivider(Context context) {
        View divider = new View(context);
        // Width matches the parent and height is one pixel, since layout param sizes are in
        // pixels.
        divider.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        divider.setBackgroundColor(ContextCompat.getColor(context, R.color.grey_5));
        return divider;
    }

    public static MaterialDialog getPaymentMethodDialog(FragmentManager fragmentManager, boolean isRecurring, String dialogTag) {
        // The cast assumes any fragment under this tag is a MaterialDialog; a fragment of another
        // type there throws ClassCastException.
        MaterialDialog dialog = (MaterialDialog) fragmentManager.findFragmentByTag(dialogTag);

        if (dialog == null) {
            // Only the message depends on isRecurring; the title and the Continue and Cancel
            // buttons are the same either way.
            int messageStringRes = isRecurring ? R.string.add_payment_method_recurring_message : R.string.add_payment_method_message;
            dialog = new MaterialDialog<>()
                    .withTitle(R.string.please_add_payment_method)
                    .withMessage(messageStringRes)
                    .withCancelable(true)
                    .withPositiveButton(R.string.button_continue)
                    .withNegativeButton(android.R.string.cancel)
                    .withTag(dialogTag);
        }

        return dialog;
    }

    public static MaterialDialog getAddCardDialog(FragmentManager fragmentManager, String tag, Boolean usePaymentController) {
        MaterialDialog dialog = (MaterialDialog) fragmentManager.findFragmentByTag(tag);

        if (dialog == null) {
            // usePaymentController is a boxed Boolean, so null throws here on unboxing; true picks
            // the save-card wording.
            int messageStringRes = usePaymentController ? R.string.save_card_dialog_message : R.string.add_card_info_message;
            dialog = new MaterialDialog<>()
                    .withTitle(R.string.add_card_info_title)
                    .withMessage(messageStringRes)
                    .withCancelable(true)
                    .withPositiveButton(android.R.string.ok)
                    .withNegativeButtonText(null)
                    .withTag(tag);
        }

        return dialog;
    }

    public static CRUXDismissDialog getCardAddedDialog(FragmentManager fragmentManager, String tag, @Nullable final DialogInterface.OnDismissListener dismissListener) {
        CRUXDismissDialog dialog = (CRUXDismissDialog) fragmentManager.findFragmentByTag(tag);

        if (dialog == null) {
            dialog = new CRUXDismissDialog()
                    .setMessageRes(R.string.card_added_message)
                    .setIconAndTint(R.drawable.ic_mb_generic_credit_card_green, R.color.primaryAction)
                    .setDismissDelay(3L, TimeUnit.SECONDS);
        }

        // The listener is set on new and reused dialogs alike, but only when non-null, so passing
        // null leaves any listener a reused dialog already had.
        if (dismissListener != null) {
            dialog.setOnDismissListener(dismissListener);
        }

        return dialog;
    }

    public static CRUXDismissDialog getPurchaseCompleteDialog(Context context, FragmentManager fragmentManager, String tag, @Nullable final DialogInterface.OnDismissListener dismissListener, String productName, String purchasedForUser) {
        CRUXDismissDialog dialog = (CRUXDismissDialog) fragmentManager.findFragmentByTag(tag);

        if (dialog == null) {
            String message;
            // The product-applied message needs both names; if either is null the generic
            // completion text is used instead.
            if (productName == null || purchasedForUser == null) {
                message = context.getString(R.string.purchase_complete_message);
            } else {
                message = context.getString(R.string.product_applied_to_user, productName, purchasedForUser);
            }
            // New confirmation dialogs get the same three-second dismiss delay as the card-added
            // dialog.
            dialog = new CRUXDismissDialog()
                    .setMessage(message)
                    .setIconAndTint(R.drawable.ic_mb_check_72dp_black, R.color.primaryAction)
                    .setDismissDelay(3L, TimeUnit.SECONDS);
        }

        if (dismissListener != null) {
            dialog.setOnDismissListener(dismissListener);
        }

        return dialog;
    }

    public static MaterialDialog getOrCreateMaterialDialog(FragmentManager fragmentManager, String tag, @StringRes int message, MaterialDialog.Callback callback) {
        MaterialDialog dialog = (MaterialDialog) fragmentManager.findFragmentByTag(tag);

        if (dialog == null) {
          dialog = new MaterialDialog<>()
                  .withTag(tag)
                  .withMessage(message)
                  .withCancelable(true)
                  .withPositiveButton(android.R.string.ok)
                  .withNegativeButton(android.R.string.cancel);
        } else {
          // Unlike the other getters, a reused dialog has its message replaced so the current
          // caller's text shows.
          dialog.withMessage(message);
        }
        // The callback is attached on every call, new or reused, so the dialog reports to the
        // callback from the latest call.
        dialog.setCallback(callback);
        return dialog;
    }

}
