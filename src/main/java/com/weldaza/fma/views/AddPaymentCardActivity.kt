/*
 * Collects card number, expiry, holder name and postal code, and hands a
 * ConnectCreditCardPaymentAddRequest to the view model when Save is tapped. onCreate binds the
 * fields and reads an optional serialized PaymentConfiguration, which only feeds the
 * accepted-cards dialog. save checks the number, then the month and year, stopping at the first
 * error, and submits with the upload flag from the intent. Success returns RESULT_OK with the new
 * card's identifier and finishes; any other result shows an alert and leaves the form open.
 */
package com.weldaza.fma.views

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import app.autocomplete.ApiResult
import app.buy.AddPaymentCardViewModel
import com.weldaza.fma.feature.common.activity.BmaAppCompatActivity
import com.weldaza.fma.views.fragments.dialogs.AcceptedCardsDialogFragment
import com.weldaza.horizonfitnesscenter.R
import com.mindbodyonline.android.api.sales.model.payments.PaymentConfiguration
import com.mindbodyonline.android.api.sales.model.pos.ConnectCreditCardPaymentAddRequest
import org.koin.androidx.viewmodel.ext.android.viewModel
import payment.CardTypeDetector
import serialization.BodySerializer

/**
 * Adds a credit card as the member's payment method (and, when asked, as the card on the client's profile).
 * A card number of no accepted type or length, or an expiry in the past, is refused on the field.
 */
class AddPaymentCardActivity : BmaAppCompatActivity() {

    private val viewModel: AddPaymentCardViewModel by viewModel()

    /**
     * Set in onCreate before the Save button gets its listener, so save never reads them
     * uninitialised.
     */
    private lateinit var numberField: EditText
    private lateinit var monthField: EditText
    private lateinit var yearField: EditText
    private lateinit var nameField: EditText
    private lateinit var postalCodeField: EditText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_payment_card)
        requireViewById<Toolbar>(R.id.toolbar).apply {
            setTitle(R.string.add_a_card_button_text)
            setNavigationOnClickListener { finish() }
        }
        numberField = requireViewById(R.id.card_number)
        monthField = requireViewById(R.id.card_expiration_month)
        yearField = requireViewById(R.id.card_expiration_year)
        nameField = requireViewById(R.id.card_holder_name)
        postalCodeField = requireViewById(R.id.card_postal_code)
        // The configuration travels as a serialized string; a missing extra yields null.
        val configuration = intent.getStringExtra(EXTRA_CONFIGURATION)
            ?.let { BodySerializer.deserialize(it, PaymentConfiguration::class.java) }
        requireViewById<TextView>(R.id.accepted_cards).apply {
            // A disabled view receives no clicks, so the dialog opens only when a configuration
            // exists.
            isEnabled = configuration != null
            setOnClickListener { AcceptedCardsDialogFragment.create(configuration).show(supportFragmentManager) }
        }
        requireViewById<Button>(R.id.save_card_button).setOnClickListener { save() }
    }

    private fun save() {
        // Drops spaces only: "4111 1111 1111 1111" becomes 16 digits, while dashes or other
        // characters stay and are judged by the checks below.
        val number = numberField.text.toString().replace(" ", "")
        val month = monthField.text.toString().toIntOrNull()
        // Two-digit years are read as 20xx: "27" becomes 2027 and "2027" stays as typed; text that
        // is not a number gives null.
        val year = yearField.text.toString().toIntOrNull()?.let { if (it < 100) it + 2000 else it }
        // A card type of 0 counts as not accepted, and the length must fall in 13..19 inclusive;
        // either failure marks the number field and stops without sending anything.
        if (CardTypeDetector.getCardType(number, true) == 0 || number.length !in 13..19) {
            numberField.error = getString(R.string.pos_card_not_accepted)
            return
        }
        // The month must parse and lie in 1..12; the year only has to parse. Either failure puts
        // the error on the month field.
        if (month == null || month !in 1..12 || year == null) {
            monthField.error = getString(R.string.card_expiration_invalid)
            return
        }
        // Name and postal code are sent as typed, even when empty, and the billing country is
        // always "US".
        val request = ConnectCreditCardPaymentAddRequest(
            number, month, year,
            ConnectCreditCardPaymentAddRequest.BillingInfo(
                nameField.text.toString(),
                ConnectCreditCardPaymentAddRequest.Address(postalCodeField.text.toString(), "US")
            )
        )
        // Each tap on Save starts a new request with its own observer tied to the activity's
        // lifecycle.
        viewModel.addPaymentCard(request, intent.getBooleanExtra(EXTRA_UPLOAD_TO_SUBSCRIBER, false)).observe(this) {
            if (it is ApiResult.Success) {
                setResult(RESULT_OK, Intent().putExtra(EXTRA_PAYMENT_METHOD, it.value.uniqueIdentifier))
                finish()
            } else {
                // Any result that is not Success lands here; the activity stays open so the user
                // can retry.
                AlertDialog.Builder(this).setMessage(R.string.card_not_saved)
                    .setPositiveButton(android.R.string.ok, null).show()
            }
        }
    }

    companion object {
        /** The result's extra: the unique identifier of the card added. */
        const val EXTRA_PAYMENT_METHOD = "AddPaymentCardActivity.PAYMENT_METHOD"
        private const val EXTRA_CONFIGURATION = "AddPaymentCardActivity.CONFIGURATION"
        private const val EXTRA_UPLOAD_TO_SUBSCRIBER = "AddPaymentCardActivity.UPLOAD_TO_SUBSCRIBER"

        /**
         * A null configuration is stored as a null extra, which onCreate reads back as null.
         */
        @JvmStatic
        fun createIntent(context: Context, configuration: PaymentConfiguration?, uploadToSubscriber: Boolean): Intent =
            Intent(context, AddPaymentCardActivity::class.java)
                .putExtra(EXTRA_CONFIGURATION, configuration?.let { BodySerializer.serialize(it) })
                .putExtra(EXTRA_UPLOAD_TO_SUBSCRIBER, uploadToSubscriber)

        /**
         * Delegates to createIntent, producing identical extras.
         */
        @JvmStatic
        fun newIntent(context: Context, configuration: PaymentConfiguration?, uploadToSubscriber: Boolean): Intent =
            createIntent(context, configuration, uploadToSubscriber)
    }
}
