/*
 * Flattens the payment method variants into one cache record shape. Fields a variant lacks are
 * filled with empty strings, or with zero for billingInfoId.
 */
package app.mapping3

import app.cache.CachedPaymentMethod
import app.dates.DateFormatter
import app.model3.PaymentMethod2

/**
 * Returns null for any variant not matched below, so callers must handle that. Balances use
 * toPlainString, so the text has no exponent notation. Card expiry dates are written as a
 * four-digit year, a dash and a two-digit month.
 */
internal fun PaymentMethod2.toCachedPaymentMethod(): CachedPaymentMethod? {
    // Both card variants share the type "CreditCard", and only connect cards carry a real
    // billingInfoId. Account and subscriber card records keep the studio name, while connect card
    // and gift card records get an empty site name.
    return when (this) {
        is PaymentMethod2.Account -> CachedPaymentMethod(
            id = uniqueIdentifier,
            billingInfoId = 0,
            type = "Account",
            creditCardType = "",
            creditCardLastFourDigits = "",
            expirationDate = "",
            giftCardId = "",
            balance = balance.toPlainString(),
            siteId = studioId,
            siteName = studioName
        )
        is PaymentMethod2.SubscriberCreditCard -> CachedPaymentMethod(
            id = uniqueIdentifier,
            billingInfoId = 0,
            type = "CreditCard",
            creditCardType = type,
            creditCardLastFourDigits = lastFour,
            expirationDate = DateFormatter.getInstance("yyyy-MM").format(expirationDate),
            giftCardId = "",
            balance = "",
            siteId = studioId,
            siteName = studioName
        )
        is PaymentMethod2.ConnectCreditCard -> CachedPaymentMethod(
            id = uniqueIdentifier,
            billingInfoId = billingInfoId,
            type = "CreditCard",
            creditCardType = type,
            creditCardLastFourDigits = lastFour,
            expirationDate = DateFormatter.getInstance("yyyy-MM").format(expirationDate),
            giftCardId = "",
            balance = "",
            siteId = studioId,
            siteName = ""
        )
        is PaymentMethod2.GiftCard2 -> CachedPaymentMethod(
            id = uniqueIdentifier,
            billingInfoId = 0,
            type = "GiftCard",
            creditCardType = "",
            creditCardLastFourDigits = "",
            expirationDate = "",
            giftCardId = giftCardId,
            balance = balance.toPlainString(),
            siteId = studioId,
            siteName = ""
        )
        else -> null
    }
}
