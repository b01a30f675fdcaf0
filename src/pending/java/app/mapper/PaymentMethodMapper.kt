package app.mapper

import app.cache.CachedPaymentMethod
import dateformat.DateFormatter
import java.math.BigDecimal
import app.model3.PaymentMethod2

internal fun CachedPaymentMethod.toPaymentMethod(): PaymentMethod2 =
    when (paymentType) {
        "CreditCard" -> {
            val maybeExpDate =
                DateFormatter.getInstance("yyyy-MM").parse(expirationDate)
            if (maybeExpDate == null) throw IllegalStateException()

            when {
                siteName.isNotBlank() -> {
                    PaymentMethod2.SubscriberCreditCard(
                        id = paymentMethodId,
                        cardType = creditCardType,
                        cardNum = creditCardLastFour,
                        expDate = maybeExpDate,
                        siteId = siteId,
                        siteName = siteName
                    )
                }
                else -> {
                    PaymentMethod2.ConnectCreditCard(
                        id = paymentMethodId,
                        cardId = billingInfoId,
                        cardType = creditCardType,
                        cardNum = creditCardLastFour,
                        expDate = maybeExpDate,
                        siteId = siteId
                    )
                }
            }
        }
        "Account" -> PaymentMethod2.Account(
            accountId = paymentMethodId,
            amount = BigDecimal(balance),
            siteId = siteId,
            siteName = siteName
        )
        "GiftCard" -> PaymentMethod2.GiftCard2(
            giftCardName = paymentMethodId,
            giftCardBalance = BigDecimal(balance),
            giftCardId = giftCardId,
            siteId = siteId
        )
        else -> throw IllegalStateException()
    }
