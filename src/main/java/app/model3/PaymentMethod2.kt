/*
 * Models a closed set of payment methods, where each variant forwards its own identifier and
 * studio id into the sealed base.
 */
package app.model3

import java.math.BigDecimal
import java.util.Date

/**
 * The studio id arrives here as siteId; both values stay private, so callers read them through
 * each variant's own fields.
 */
sealed class PaymentMethod2(private val identifier: String, private val siteId: Int) {
    /**
     * A singleton with a fixed "unknown" identifier and site id 0.
     */
    object Unknown : PaymentMethod2("unknown", 0)

    /**
     * Every parameter has a default, so Account() yields a zero-balance entry with studio id 0.
     */
    data class Account(
        val uniqueIdentifier: String = "Account",
        val balance: BigDecimal = BigDecimal.ZERO,
        val studioId: Int = 0,
        val studioName: String = ""
    ) : PaymentMethod2(uniqueIdentifier, studioId)

    data class SubscriberCreditCard(
        val uniqueIdentifier: String,
        val type: String,
        val lastFour: String,
        val expirationDate: Date,
        val studioId: Int,
        val studioName: String
    ) : PaymentMethod2(uniqueIdentifier, studioId)

    /**
     * Carries a billingInfoId instead of a studio name, unlike SubscriberCreditCard.
     */
    data class ConnectCreditCard(
        val uniqueIdentifier: String,
        val billingInfoId: Long,
        val type: String,
        val lastFour: String,
        val expirationDate: Date,
        val studioId: Int
    ) : PaymentMethod2(uniqueIdentifier, studioId)

    data class GiftCard2(
        val uniqueIdentifier: String,
        val balance: BigDecimal,
        val giftCardId: String,
        val studioId: Int
    ) : PaymentMethod2(uniqueIdentifier, studioId)

    companion object
}
