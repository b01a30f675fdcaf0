/*
 * Two-row summary whose text views are created and added in the constructor: the autopay amount
 * first, then the contract start date. setContractTemplate fills both rows from its arguments and
 * hides any row whose value is null. Each call replaces the earlier text, so the method can be
 * called again to refresh the summary. Both rows are formatted with the given locale, or with the
 * device default when none is given.
 */
package com.weldaza.fma.views.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.mindbodyonline.android.api.sales.model.payments.PaymentConfiguration
import com.mindbodyonline.android.api.sales.model.pos.catalog.ContractItemMetadataTemplate
import com.weldaza.horizonfitnesscenter.R
import java.math.BigDecimal
import java.text.DateFormat
import java.text.NumberFormat
import java.util.Locale

// Short summary of a contract: its autopay amount and the date it starts.
class MiniContractSummaryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val autopayView = TextView(context)
    private val startView = TextView(context)

    init {
        orientation = VERTICAL
        addView(autopayView)
        addView(startView)
    }

    fun setContractTemplate(
        contractTemplate: ContractItemMetadataTemplate?,
        autopayPrice: BigDecimal?,
        locale: Locale?,
        paymentConfiguration: PaymentConfiguration?,
    ) {
        // A null locale falls back to the device default for both the currency and the date
        // formats.
        val usedLocale = locale ?: Locale.getDefault()
        // With an amount of 49.99 and en_US, the row reads as the autopay label followed by ":
        // $49.99".
        autopayView.text = autopayPrice?.let {
            context.getString(R.string.pos_autopay_category) + ": " + NumberFormat.getCurrencyInstance(usedLocale).format(it)
        }.orEmpty()
        // GONE removes an empty row from the layout, so it takes no space.
        autopayView.visibility = if (autopayPrice == null) GONE else VISIBLE

        // The prorate date wins over the start date when both are set; with a null template there
        // is no date and the row is hidden.
        val startDate = contractTemplate?.prorateDate ?: contractTemplate?.startDate
        startView.text = startDate?.let {
            context.getString(R.string.contract_starts, DateFormat.getDateInstance(DateFormat.MEDIUM, usedLocale).format(it))
        }.orEmpty()
        startView.visibility = if (startDate == null) GONE else VISIBLE
    }
}
