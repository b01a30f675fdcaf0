/*
 * Shows the stored credit card payment methods as a single-choice list of radio rows and keeps the
 * payment session's consumption map in step with the user's choice. initPayments takes the
 * methods, configuration and consumption map from a PaymentState, keeps only credit cards, sorts
 * them and restores a card already in the map as the selection. Each row is bound from the map: a
 * row is checked when the map holds an amount for its method. Toggling a row goes through the
 * adapter's selection listener, which writes or removes the amount in the map, rebinds the
 * affected rows and then reports the change outward.
 */
package app.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.weldaza.horizonfitnesscenter.R;
import com.mindbodyonline.android.api.sales.model.payments.PaymentConfiguration;
import com.mindbodyonline.android.api.sales.model.payments.PaymentMethod;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Collections;
import java.util.List;

import api.PaymentUtils;
import app.util.ConsumptionMap;
import app.util.PaymentState;

public class PaymentMethodAdapter extends RecyclerView.Adapter<PaymentMethodAdapter.PaymentMethodHolder> {

    /**
     * Credit card methods only, in the order set by the configuration's comparator; positions in
     * this list are the adapter positions.
     */
    private List<PaymentMethod> methods;
    /**
     * Shared with the PaymentState; rows read their checked state and amount from it, and
     * selection changes write to it.
     */
    private ConsumptionMap session;
    private PaymentConfiguration paymentConfig;
    private PaymentMethodHolder.CardSelectionListener selectionListener;
    private PaymentMethod selectedMethod;
    /**
     * Row index of the selected card; -1 means no selection.
     */
    private int selectedPosition;
    /**
     * Total to charge to the selected card; a null total is stored in the map as zero.
     */
    private BigDecimal amount;

    public PaymentMethodAdapter(PaymentState state,
                                BigDecimal totalAmount, MethodSelectionListener selectedListener) {
        this.amount = totalAmount;
        this.selectedPosition = -1;
        // Runs before the listener is built so session and methods exist when rows first bind.
        initPayments(state);
        // Runs for each radio change in any row. Selecting stores the current amount for the card,
        // rebinds the previously selected row so it redraws from the map, then rebinds the new
        // one; deselecting removes the card from the map and clears the selection. The outer
        // listener is told last, after the map already reflects the change.
        selectionListener = (method, position, selected) -> {
            if (selected) {
                selectedMethod = method;
                session.setAmount(method, amount == null ? BigDecimal.ZERO : amount);
                if (selectedPosition >= 0) {
                    notifyItemChanged(selectedPosition);
                }
                selectedPosition = position;
                notifyItemChanged(position);
            } else {
                selectedMethod = null;
                session.removePaymentMethod(method);
                notifyItemChanged(position);
                selectedPosition = -1;
            }
            selectedListener.onSelectionChanged(selected, method);
        };
    }

    @Override
    public void onBindViewHolder(PaymentMethodHolder viewHolder, int position) {
        PaymentMethod method = methods.get(position);
        // validateCardCurrent returning 0 means a usable card; any other result disables the row
        // in bind.
        viewHolder.bind(method, session.getAmount(method),
                PaymentUtils.validateCardCurrent(paymentConfig, method), selectionListener);
    }

    @Override
    public PaymentMethodHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        return new PaymentMethodHolder(inflater.inflate(R.layout.view_select_cc_row, viewGroup, false));
    }

    public void initPayments(PaymentState state) {
        session = state.getConsumptionMap();
        paymentConfig = state.getPaymentConfiguration();
        List<PaymentMethod> ccPaymentMethods = state.getPaymentMethods();
        methods = PaymentUtils.filterMethodsByType(ccPaymentMethods, "CreditCard");
        // Sorted before the selection is restored, so selectedPosition is an index into the sorted
        // list.
        Collections.sort(methods, PaymentUtils.getPaymentComparator(state.getPaymentConfiguration()));
        List<PaymentMethod> methodsInSet = PaymentUtils.filterMethodsByType(
                state.getConsumptionMap().getPaymentMethods(),
                "CreditCard");
        if (!methodsInSet.isEmpty()) {
            // Only the first credit card found in the consumption map is restored; if it is not
            // among the filtered methods, indexOf gives -1, the same value as no selection.
            selectedPosition = methods.indexOf(methodsInSet.get(0));
            selectedMethod = methodsInSet.get(0);
        }
    }

    /**
     * Changes the total after construction; the new amount reaches the map only when a card is
     * selected, and that row is rebound so its amount text refreshes.
     */
    public void setAmount(BigDecimal amount) {
        this.amount = amount;
        if (selectedMethod != null) {
            session.setAmount(selectedMethod, amount == null ? BigDecimal.ZERO : amount);
        }
        notifyItemChanged(selectedPosition);
    }

    @Override
    public int getItemCount() {
        return methods.size();
    }

    public static class PaymentMethodHolder extends RecyclerView.ViewHolder {
        static NumberFormat currencyFormat = PaymentUtils.getNumberFormat();
        private final View expiredView;
        RadioButton radioButton;
        TextView cardNameView;
        TextView amountView;

        public PaymentMethodHolder(View itemView) {
            super(itemView);

            currencyFormat = PaymentUtils.getNumberFormat();
            radioButton = (RadioButton) itemView.findViewById(R.id.radiobutton);
            cardNameView = (TextView) itemView.findViewById(R.id.text_credit_card);
            amountView = (TextView) itemView.findViewById(R.id.text_card_amount);
            expiredView = itemView.findViewById(R.id.text_expired);
        }

        private void bind(PaymentMethod method, BigDecimal amount, int validationResult,
                          CardSelectionListener listener) {
            // Only a validation result of 0 enables the row and shows the card as active.
            boolean expand = validationResult == 0;
            setRowEnabled(expand);
            // The row is checked exactly when the consumption map holds an amount for this method.
            setupRadio(amount != null, validationResult, method, amount, listener);
            bindCardLabel(method, expand);
            expiredView.setVisibility(method.isExpired() ? View.VISIBLE : View.GONE);
        }

        private void onRadioChecked(int validateErrors, BigDecimal amount,
                                    CardSelectionListener listener, PaymentMethod method,
                                    CompoundButton compoundButton, boolean checked) {
            updateAmountText(checked, validateErrors, amount);
            // getAdapterPosition is read at click time, so the reported position matches the row's
            // current place even if the list moved since binding.
            if (listener != null) listener.onItemSelected(method, getAdapterPosition(), checked);
        }

        private void updateAmountText(boolean checked, int validateErrors, BigDecimal amount) {
            Context context = amountView.getContext();
            int errorMessageId = 0;
            // 3 is the validation result for a card type that is not accepted here
            if (validateErrors == 3) {
                errorMessageId = R.string.pos_card_not_accepted;
            }
            Resources resources = context.getResources();
            // Error text uses the smaller subtext size, amounts the header size. For example,
            // result 3 on an unchecked row shows the not-accepted message in subtext size and the
            // view stays visible.
            int fontSize = resources.getDimensionPixelSize(errorMessageId != 0 ?
                    R.dimen.subtext_font_size : R.dimen.header_font_size);
            amountView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
            if (errorMessageId != 0) {
                String message = context.getString(errorMessageId);
                amountView.setText(message);
            } else if (amount != null) {
                amountView.setText(currencyFormat.format(amount));
            } else {
                amountView.setText("");
            }
            // An amount shows only on the checked row, while an error message shows whether or not
            // the row is checked.
            amountView.setVisibility(
                    checked || errorMessageId != 0 ?
                            View.VISIBLE : View.GONE);
        }

        private void setupRadio(boolean checked, int validateErrors, PaymentMethod method,
                                BigDecimal amount, CardSelectionListener listener) {
            // Detaching the listener first keeps setChecked during binding from firing a
            // selection, which would otherwise rewrite the map and notify again for every recycled
            // row.
            radioButton.setOnCheckedChangeListener(null);
            radioButton.setChecked(checked);
            radioButton.setOnCheckedChangeListener(
                    (compoundButton, b) ->
                            onRadioChecked(validateErrors, amount, listener, method, compoundButton, b));
            // Sets the text directly because the listener that would normally do it was off during
            // setChecked.
            updateAmountText(checked, validateErrors, amount);
        }

        private void bindCardLabel(PaymentMethod method, boolean active) {
            int cardTypeIndex = PaymentUtils.getCardType(method);
            // The drawable is requested with the inactive flag set when the row is disabled.
            Drawable cardDrawable = PaymentUtils.getCardDrawable(cardTypeIndex,
                    cardNameView.getContext(), !active, false);
            TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(cardNameView, cardDrawable, null, null, null);

            // Label is built from the card's last four digits through a format string.
            String text = cardNameView.getContext().getString(R.string.pos_card_format,
                    method.getCardLastFour());
            cardNameView.setText(text);
        }

        private void setRowEnabled(boolean enabled) {
            radioButton.setEnabled(enabled);
            itemView.setEnabled(enabled);
            // Disabled rows get no click listener, so tapping them does nothing.
            itemView.setOnClickListener(enabled ? this::onRowClicked : null);

        }

        private void onRowClicked(View view) {
            // RadioButton.toggle only checks an unchecked button, so tapping an already checked
            // row leaves it checked; when it does check, the radio's listener runs the same
            // selection path as tapping the radio itself.
            radioButton.toggle();
        }

        public interface CardSelectionListener {

            /**
             * selected is the radio's new checked state.
             */
            void onItemSelected(PaymentMethod method, int adapterPosition, boolean selected);
        }

    }

    public interface MethodSelectionListener {

        /**
         * Called after the consumption map has been updated for the change.
         */
        void onSelectionChanged(boolean selected, PaymentMethod method);
    }
}
