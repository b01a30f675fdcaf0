package app.mapping3

import app.cache.CachedPaymentMethod
import app.dates.DateFormatter
import app.model3.PaymentMethod2

internal fun PaymentMethod2.toCachedPaymentMethod(): CachedPaymentMethod? {
    return when (this) {
        is PaymentMethod2.Account -> CachedPaymentMethod(
            key = uniqueIdentifier,
            billingInfoId = 0,
            type = "Account",
            cardType = "",
            lastFour = "",
            expiryDate = "",
            giftCardId = "",
            balance = balance.toPlainString(),
            siteId = studioId,
            studioName = studioName
        )
        is PaymentMethod2.SubscriberCreditCard -> CachedPaymentMethod(
            key = uniqueIdentifier,
            billingInfoId = 0,
            type = "CreditCard",
            cardType = type,
            lastFour = lastFour,
            expiryDate = DateFormatter.getInstance("yyyy-MM").format(expirationDate),
            giftCardId = "",
            balance = "",
            siteId = studioId,
            studioName = studioName
        )
        is PaymentMethod2.ConnectCreditCard -> CachedPaymentMethod(
            key = uniqueIdentifier,
            billingInfoId = billingInfoId,
            type = "CreditCard",
            cardType = type,
            lastFour = lastFour,
            expiryDate = DateFormatter.getInstance("yyyy-MM").format(expirationDate),
            giftCardId = "",
            balance = "",
            siteId = studioId,
            studioName = ""
        )
        is PaymentMethod2.GiftCard2 -> CachedPaymentMethod(
            key = uniqueIdentifier,
            billingInfoId = 0,
            type = "GiftCard",
            cardType = "",
            lastFour = "",
            expiryDate = "",
            giftCardId = giftCardId,
            balance = balance.toPlainString(),
            siteId = studioId,
            studioName = ""
        )
        else -> null
    }
}
