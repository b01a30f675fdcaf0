/*
 * A checkout totals panel built from an inflated layout. It always shows today's total and, when a
 * payment configuration is supplied, optional rows for subtotal, tax, discounts, account credit
 * and gift cards. init binds each row and value view once, then resets the panel to a zero total.
 * Callers drive the rest through the public setTotals, which decides row visibility from which
 * amounts are positive and whether pricing includes tax. setInfoIcon and getTodaysTotalLabel let
 * the caller decorate the total's label and reach it.
 */
package com.weldaza.fma.views.widgets.custom;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.core.widget.TextViewCompat;

import com.weldaza.horizonfitnesscenter.R;
import com.mindbodyonline.android.api.sales.model.payments.PaymentConfiguration;

import java.math.BigDecimal;
import java.text.NumberFormat;

import app.util.DrawableUtils;

import api.PaymentUtils;

/**
 * View showing the totals row
 */
public class TotalsRowView
        extends FrameLayout {

    /**
     * Container for the subtotal and tax rows; shown only when today's total differs from the
     * subtotal.
     */
    private LinearLayout layoutUsSubtotalTax;
    private TextView viewUsSubtotal;

    private RelativeLayout layoutUsTax;
    private TextView viewUsTax;

    private RelativeLayout layoutVatTax;
    private TextView viewVatTax;

    private RelativeLayout layoutDiscount;
    private TextView viewDiscountAmount;
    private RelativeLayout layoutDiscountTax;
    private TextView viewDiscountTax;
    private RelativeLayout layoutAccountCredit;
    private TextView viewAccountCreditAmount;
    private RelativeLayout layoutGiftCard;
    private TextView viewGiftCardAppliedAmount;
    private TextView viewTodaysTotalLabel;
    private TextView viewTodaysTotalAmount;

    public TotalsRowView(@NonNull Context context) {
        super(context);
        init();
    }

    public TotalsRowView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TotalsRowView(@NonNull Context context,
                         @Nullable AttributeSet attrs,
                         @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(21)
    public TotalsRowView(@NonNull Context context,
                         @Nullable AttributeSet attrs,
                         @AttrRes int defStyleAttr,
                         @StyleRes int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        // Attaches the inflated layout to this view, so the findViewById calls below search inside
        // it.
        LayoutInflater.from(getContext()).inflate(R.layout.view_total_row, this, true);

        layoutUsSubtotalTax = (LinearLayout) findViewById(R.id.layout_us_subtotal_tax);
        viewUsSubtotal = (TextView) findViewById(R.id.view_us_subtotal_amount);

        layoutUsTax = (RelativeLayout) findViewById(R.id.layout_us_tax_row);
        viewUsTax = (TextView) findViewById(R.id.view_us_tax_amount);
        layoutDiscountTax = (RelativeLayout) findViewById(R.id.layout_discount_tax_row);
        viewDiscountTax = (TextView) findViewById(R.id.view_discount_tax_amount);
        layoutVatTax = (RelativeLayout) findViewById(R.id.layout_vat_tax_row);
        viewVatTax = (TextView) findViewById(R.id.view_vat_tax_amount);

        viewTodaysTotalAmount = (TextView) findViewById(R.id.view_todays_total_amount);
        viewTodaysTotalLabel = (TextView) findViewById(R.id.view_todays_total_label);

        layoutDiscount = (RelativeLayout) findViewById(R.id.layout_us_discount_row);
        viewDiscountAmount = (TextView) findViewById(R.id.view_us_discount_amount);

        layoutAccountCredit = (RelativeLayout) findViewById(R.id.layout_account_credit_row);
        viewAccountCreditAmount = (TextView) findViewById(R.id.view_us_account_credit_amount);

        layoutGiftCard = (RelativeLayout) findViewById(R.id.layout_gift_card_row);
        viewGiftCardAppliedAmount = (TextView) findViewById(R.id.view_us_gift_card_amount);

        // Starts as a zero total with no configuration, which takes the configuration-free branch
        // until setTotals is called with real amounts.
        setTotals(BigDecimal.ZERO, null);
    }

    /**
     * Simple, short-cut method for setting all totals the same amount (with no taxes displayed)
     */
    private void setTotals(@NonNull BigDecimal totals, @Nullable PaymentConfiguration config) {
        // Today's total and subtotal are equal and every other amount is zero, so even with a
        // configuration no subtotal, tax, discount, credit or gift card row would show.
        setTotals(totals, totals, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, config);
    }

    public void setInfoIcon(boolean showInfoIcon) {
        // The tinted drawable is built on every call, whether or not it is shown.
        Drawable drawable = DrawableUtils.getTintedDrawable(getContext(),
                R.drawable.ic_mb_info_24dp_green,
                R.color.successAction);

        // Relative placement puts the icon at the end of the label, which is the right side in
        // left-to-right layouts.
        TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(
                viewTodaysTotalLabel,
                null,
                null,
                showInfoIcon
                        ? drawable
                        : null,
                null);

        // The enabled state follows the icon, so the label is disabled whenever no icon is shown.
        viewTodaysTotalLabel.setEnabled(showInfoIcon);
    }

    public void setTotals(@NonNull BigDecimal todaysTotal,
                          @NonNull BigDecimal usSubtotal,
                          @NonNull BigDecimal usTax,
                          @NonNull BigDecimal discountsAppliedAmount,
                          @NonNull BigDecimal creditAppliedAmount,
                          @NonNull BigDecimal giftCardAppliedAmount,
                          @Nullable PaymentConfiguration config) {
        NumberFormat messageFormatter = PaymentUtils.getNumberFormat();

        // compareTo ignores scale, so 0.00 counts as zero. Only strictly positive amounts show a
        // row; zero or negative amounts hide it.
        boolean displayUsTaxRow = usTax.compareTo(BigDecimal.ZERO) > 0;
        boolean displayDiscountRows = discountsAppliedAmount.compareTo(BigDecimal.ZERO) > 0;
        boolean displayCreditRow = creditAppliedAmount.compareTo(BigDecimal.ZERO) > 0;
        boolean displayGiftCardRow = giftCardAppliedAmount.compareTo(BigDecimal.ZERO) > 0;

        if (config != null) {
            // displaying totals based on the payment configuration
            String usSubtotalString = messageFormatter.format(usSubtotal);
            String todaysTotalString = messageFormatter.format(todaysTotal);
            String usTaxString = messageFormatter.format(usTax);
            // Applied amounts are wrapped in a shared format string resource rather than shown as
            // bare numbers.
            String discountsAppliedString = getContext().getString(
                    R.string.applied_amount_format, messageFormatter.format(discountsAppliedAmount));
            layoutDiscount.setVisibility(displayDiscountRows
                    ? View.VISIBLE
                    : View.GONE);
            viewDiscountAmount.setText(discountsAppliedString);
            String creditAppliedString = getContext().getString(
                    R.string.applied_amount_format, messageFormatter.format(creditAppliedAmount));
            layoutAccountCredit.setVisibility(displayCreditRow
                    ? View.VISIBLE
                    : View.GONE);
            viewAccountCreditAmount.setText(creditAppliedString);
            String giftCardAppliedAmountString = getContext().getString(
                    R.string.applied_amount_format, messageFormatter.format(giftCardAppliedAmount));
            layoutGiftCard.setVisibility(displayGiftCardRow
                    ? View.VISIBLE
                    : View.GONE);
            viewGiftCardAppliedAmount.setText(giftCardAppliedAmountString);

            // Tax text goes to one row only. That is the VAT row for tax-inclusive pricing,
            // otherwise the discount-tax row when a discount applies, otherwise the plain tax row.
            // The visibility checks below select the same row.
            if (config.isTaxInclusivePricing()) {
                viewVatTax.setText(usTaxString);
            } else if (displayDiscountRows) {
                viewDiscountTax.setText(usTaxString);
            } else {
                viewUsTax.setText(usTaxString);
            }

            // For example, a total of 10.80 over a subtotal of 10.00 shows the block, while 10.00
            // against 10.0 compares equal and hides it.
            layoutUsSubtotalTax.setVisibility(todaysTotal.compareTo(usSubtotal) != 0
                    ? View.VISIBLE
                    : View.GONE);
            // With tax 0.80, a discount of 2.00 and exclusive pricing, this row shows and the
            // plain tax row below hides. With no discount the reverse holds. Tax-inclusive pricing
            // hides both and shows the VAT row when tax is positive.
            layoutDiscountTax.setVisibility(displayDiscountRows && displayUsTaxRow
                    && !config.isTaxInclusivePricing()
                    ? View.VISIBLE
                    : View.GONE);
            layoutUsTax.setVisibility(!displayDiscountRows && displayUsTaxRow
                    && !config.isTaxInclusivePricing()
                    ? View.VISIBLE
                    : View.GONE);
            layoutVatTax.setVisibility(displayUsTaxRow && config.isTaxInclusivePricing()
                    ? View.VISIBLE
                    : View.GONE);

            viewUsSubtotal.setText(usSubtotalString);
            viewTodaysTotalAmount.setText(todaysTotalString);
        } else {
            // if there is no payment config, then only displaying today's total
            layoutUsSubtotalTax.setVisibility(View.GONE);
            layoutVatTax.setVisibility(View.GONE);
            layoutDiscount.setVisibility(View.GONE);
            layoutDiscountTax.setVisibility(View.GONE);
            layoutAccountCredit.setVisibility(View.GONE);

            viewTodaysTotalAmount.setText(messageFormatter.format(todaysTotal));
        }
    }

    // public accessors

    public View getTodaysTotalLabel() {
        return viewTodaysTotalLabel;
    }
}
