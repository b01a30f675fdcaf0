package app.util;

import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import api.PaymentUtils;

/**
 * Static helpers related to the TextView class.
 */
public class TextViewUtils {

    public static void setCompoundDrawable(TextView textView, int drawableId, int gravity) {
        Drawable drawable = PaymentUtils.getCardDrawableDefault(drawableId, textView.getContext());

        TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(textView,
                gravity == Gravity.START ? drawable : null,
                null,
                gravity == Gravity.END ? drawable : null,
                null);
    }

    /**
     * Sets a CardNumberWatcher to EditText's addTextChangedListener Used to add spaces as you're typing in your
     * credit card number.
     *
     * @param editText the field holding the card number
     */
    public static void attachCardFormatter(EditText editText) {
        editText.addTextChangedListener(new CardNumberWatcher(editText));
    }

}
