/*
 * Builds wallet rows from PaymentMethod2 values: an account balance row, a credit card row and a
 * gift card row. Each function accepts only one or two subtypes and throws IllegalStateException
 * for any other, so callers must dispatch on the subtype first. Labels and colors are resolved
 * through the given Context's resources and theme, and amounts go through formatCurrency.
 */
package app.profile.merge

import android.content.Context
import api.ValueUtils
import app.autocomplete.isNegative
import app.formfields.AccountBalanceView
import app.formfields.PaymentMethodView
import app.profile.formatCurrency
import app.theme2.getThemeColor
import com.weldaza.horizonfitnesscenter.R
import app.dates.DateFormatter
import app.model3.PaymentMethod2
import java.util.Date
import java.util.Locale

fun PaymentMethod2.toTextFieldState(context: Context): AccountBalanceView {
    if (this !is PaymentMethod2.Account) {
        throw IllegalStateException("Incorrect card type")
    }

    return AccountBalanceView(
        locationName = studioName,
        balance = balance.formatCurrency(),
        balanceColor = context.getThemeColor(if (balance.isNegative()) sdk.pendo.io.R.attr.errorTextColor else R.attr.primaryTextColor)
    )
}

fun PaymentMethod2.toCreditCardUi(context: Context): PaymentMethodView {
    val paymentType: String
    val expirationDate: Date
    val lastFourDigits: String
    val studioName: String
    val areEditable: Boolean

    // Subscriber cards keep their studio name and are marked editable. Connect cards get an empty
    // studio name and are not editable, and that flag later becomes isSubscriberCC.
    if (this is PaymentMethod2.SubscriberCreditCard) {
        paymentType = type
        expirationDate = this.expirationDate
        lastFourDigits = lastFour
        studioName = this.studioName
        areEditable = true
    } else if (this is PaymentMethod2.ConnectCreditCard) {
        paymentType = type
        expirationDate = this.expirationDate
        lastFourDigits = lastFour
        studioName = ""
        areEditable = false
    } else {
        throw IllegalStateException("Incorrect card type")
    }

    // Matching is on exact, case-sensitive type strings. Any other value, for example "VISA",
    // falls back to the generic icon and label.
    val iconId = when (paymentType) {
        "AmericanExpress" -> R.drawable.ic_credit_card_amex
        "Discover" -> R.drawable.ic_credit_card_discover
        "MasterCard" -> R.drawable.ic_credit_card_mastercard
        "Visa" -> R.drawable.ic_credit_card_visa
        else -> R.drawable.ic_credit_card_generic
    }

    val labelId = when (paymentType) {
        "AmericanExpress" -> R.string.profile_wallet_credit_card_label_amex
        "Discover" -> R.string.profile_wallet_credit_card_label_discover
        "MasterCard" -> R.string.profile_wallet_credit_card_label_mastercard
        "Visa" -> R.string.profile_wallet_credit_card_label_visa
        else -> R.string.profile_wallet_credit_card_label_generic
    }

    // Month and year are formatted in Locale.US so ValueUtils.isCardExpired always receives ASCII
    // digits, whatever the device locale. The "M" pattern gives no padding, so month 3 becomes
    // "3", not "03".
    val month = DateFormatter.getInstance("M", Locale.US).format(expirationDate)
    val year = DateFormatter.getInstance("yyyy", Locale.US).format(expirationDate)
    val isExpired = ValueUtils.isCardExpired(month, year)

    // The expired or future string resource receives the same date formatted as MM/yyyy in the
    // device's default locale.
    val expiration = context.getString(
        if (isExpired) {
            R.string.profile_wallet_credit_card_expiration_date_expired
        } else {
            R.string.profile_wallet_credit_card_expiration_date_future
        },
        DateFormatter.getInstance("MM/yyyy", Locale.getDefault()).format(expirationDate)
    )

    return PaymentMethodView(
        cardImageResource = iconId,
        cardDescription = context.getString(labelId),
        cardLastFour = lastFourDigits,
        giftCardBalance = "",
        cardSecondaryInfo = studioName,
        cardExpirationInfo = expiration,
        isExpired = isExpired,
        isSubscriberCC = areEditable,
    )
}

/**
 * Gift cards have no last four digits or expiry, so those fields are empty strings and isExpired
 * is always false. The gift card id is shown with a # prefix.
 */
fun PaymentMethod2.toGiftCardUi(context: Context): PaymentMethodView {
    if (this !is PaymentMethod2.GiftCard2) {
        throw IllegalStateException("Incorrect card type")
    }

    return PaymentMethodView(
        cardImageResource = R.drawable.ic_gift_card,
        cardDescription = context.getString(R.string.profile_wallet_gift_card_label),
        cardLastFour = "",
        giftCardBalance = balance.formatCurrency(),
        cardSecondaryInfo = "#${giftCardId}",
        cardExpirationInfo = "",
        isExpired = false,
        isSubscriberCC = false,
    )
}
