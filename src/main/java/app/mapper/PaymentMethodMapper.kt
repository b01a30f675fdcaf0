/*
 * Rebuilds a payment method domain object from a cached row, choosing the subclass from the type
 * string. Credit cards parse their expiry and split into subscriber or connect cards, accounts and
 * gift cards turn their balance into a BigDecimal, and any other type throws
 * IllegalStateException.
 */
package app.mapper

import app.cache.CachedPaymentMethod
import app.dates.DateFormatter
import java.math.BigDecimal
import app.model3.PaymentMethod2

internal fun CachedPaymentMethod.toPaymentMethod(): PaymentMethod2 =
    when (type) {
        "CreditCard" -> {
            // The expiry is read as year and month only, e.g. 2027-03; a null result aborts the
            // mapping.
            val maybeExpDate =
                DateFormatter.getInstance("yyyy-MM").parse(expirationDate)
            if (maybeExpDate == null) throw IllegalStateException()

            when {
                // A non-blank site name marks a subscriber card, which keeps the studio name; a
                // blank one gives a connect card, which carries the billing info id instead.
                siteName.isNotBlank() -> {
                    PaymentMethod2.SubscriberCreditCard(
                        uniqueIdentifier = id,
                        type = creditCardType,
                        lastFour = creditCardLastFourDigits,
                        expirationDate = maybeExpDate,
                        studioId = siteId,
                        studioName = siteName
                    )
                }
                else -> {
                    PaymentMethod2.ConnectCreditCard(
                        uniqueIdentifier = id,
                        billingInfoId = billingInfoId,
                        type = creditCardType,
                        lastFour = creditCardLastFourDigits,
                        expirationDate = maybeExpDate,
                        studioId = siteId
                    )
                }
            }
        }
        "Account" -> PaymentMethod2.Account(
            uniqueIdentifier = id,
            balance = BigDecimal(balance),
            studioId = siteId,
            studioName = siteName
        )
        "GiftCard" -> PaymentMethod2.GiftCard2(
            uniqueIdentifier = id,
            balance = BigDecimal(balance),
            giftCardId = giftCardId,
            studioId = siteId
        )
        else -> throw IllegalStateException()
    }
