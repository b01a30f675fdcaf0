/*
 * Turns a payment method into a PaymentMethod2 case chosen by its type string, and builds a
 * composite id from its fields. Credit cards split further into subscriber cards and connect cards
 * by the SourceType value in the secure payment template.
 */
package app.mapper2

import com.mindbodyonline.android.api.sales.model.payments.PaymentMethod
import app.model3.PaymentMethod2
import java.math.BigDecimal

fun PaymentMethod.getCompositeId(): String {
    // For example, cardLastFour 1234 with a null expirationDate gives an id of the form
    // 1234_<cardType>_null, because the null epoch value is interpolated as text.
    return when (type) {
        "CreditCard" -> "${cardLastFour}_${cardType}_${expirationDate?.toInstant()?.toEpochMilli()}"
        "GiftCard" -> "${subscriberId}_${externalId}"
        "Account" -> "account"
        else -> token
    }
}

fun PaymentMethod.isSubscriberPayment(): Boolean {
    return type == "CreditCard" && getValueFromSecurePaymentTemplate("SourceType") == "Subscriber"
}

internal fun PaymentMethod.toPaymentMethodInfo(): PaymentMethod2 {
    return when (type) {
        "CreditCard" -> {
            // Only credit cards whose template SourceType equals "Subscriber" take this branch;
            // all other credit cards become connect cards.
            if (isSubscriberPayment()) {
                PaymentMethod2.SubscriberCreditCard(getCompositeId(), getCardType(true), cardLastFour, expirationDate, subscriberId, subscriberName)
            } else {
                PaymentMethod2.ConnectCreditCard(getCompositeId(), billingInfoItemId, getCardType(true), cardLastFour, expirationDate, subscriberId)
            }
        }
        "GiftCard" -> PaymentMethod2.GiftCard2(getCompositeId(), balance ?: BigDecimal.ZERO, externalId.orEmpty(), subscriberId)
        "Account" -> PaymentMethod2.Account(getCompositeId(), balance ?: BigDecimal.ZERO, subscriberId, subscriberName)
        else -> PaymentMethod2.Unknown
    }
}
