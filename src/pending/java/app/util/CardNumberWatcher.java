/*
 * Formats a card number as it is typed: onTextChanged strips spaces, asks CardTypeDetector for the
 * type, reinserts spaces at group boundaries, writes the result back, restores the cursor, and
 * sets the type icon at the end through TextViewUtils. Writing the text back fires the watcher
 * again, and the equality check before setText ends that second pass.
 */
package app.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.widget.EditText;

import api.PaymentUtils;
import payment.CardTypeDetector;

/**
 * <p>
 * Text watcher to add the formatting for the card numbers (4-4-4-4, or 4-6-5 for card type 2)
 * and to show the card type drawable at the end of the field.
 */
public class CardNumberWatcher implements TextWatcher {

    private EditText editText;

    public CardNumberWatcher(EditText editText) {
        this.editText = editText;
    }

    public void afterTextChanged(Editable s) {
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {

        boolean allow_amex = PaymentUtils.isAmexAllowed();

        // count is the number of characters just inserted, so zero means a pure deletion; only the
        // icon is refreshed, letting a space be deleted without being put straight back.
        if (count <= 0) { // characters deleted
            int drawableId = CardTypeDetector.getCardType(s.toString().replace(" ", ""), allow_amex);
            TextViewUtils.setCompoundDrawable(editText, drawableId, Gravity.END);
            return;
        }

        StringBuilder ccNum = new StringBuilder(editText.getText().toString().replace(" ", ""));

        int cardType = CardTypeDetector.getCardType(ccNum.toString(), allow_amex);

        // Spaces go in from the right so earlier inserts don't shift later indexes;
        // "378282246310005" becomes "3782 822463 10005", and ten digits give "3782 822463" with no
        // trailing space.
        if (cardType == 2) { // 4-6-5 grouping
            if (ccNum.length() > 10) {
                ccNum.insert(10, ' ');
            }

            if (ccNum.length() > 4) {
                ccNum.insert(4, ' ');
            }
        }
        else {
            // Other types group by four: "4111111111111111" gives "4111 1111 1111 1111".
            if (ccNum.length() > 12) {
                ccNum.insert(12, ' ');
            }

            if (ccNum.length() > 8) {
                ccNum.insert(8, ' ');
            }

            if (ccNum.length() > 4) {
                ccNum.insert(4, ' ');
            }
        }

        // setText triggers this watcher again, so only update when the formatted text differs
        if (!ccNum.toString().equals(editText.getText().toString())) {
            int position = editText.getSelectionStart();
            editText.setText(ccNum.toString());

            if (cardType == 2) {
                // Positions 5 and 12 sit just past the spaces; an insert there moves the cursor
                // one further and a deletion one back.
                if (position == 5 || position == 12) {
                    if (count > before) {
                        editText.setSelection(position + 1);
                    } else if (count < before) {
                        editText.setSelection(position - 1);
                    }
                } else if (position < editText.length()) {
                    editText.setSelection(position);
                } else {
                    editText.setSelection(editText.length());
                }
            } else {
                // Handle the spaces when the cursor is in adjacent to a space
                if (position == 5 || position == 10 || position == 15) {
                    if (count > before) {
                        editText.setSelection(position + 1);
                    } else if (count < before) {
                        editText.setSelection(position - 1);
                    }
                } else {
                    // when editing in the middle of string
                    if (position < editText.length()) {
                        editText.setSelection(position);
                    } else {
                        editText.setSelection(editText.length());
                    }
                }
            }
        }

        int drawableId = CardTypeDetector.getCardType(s.toString().replace(" ", ""), allow_amex);
        TextViewUtils.setCompoundDrawable(editText, drawableId, Gravity.END);
    }
}
