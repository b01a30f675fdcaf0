/*
 * Carries display strings, an image resource id and two flags for one payment method, compared by
 * value as a data class.
 */
package app.formfields

data class PaymentMethodView(
    val cardImageResource: Int,
    val cardDescription: String,
    val cardLastFour: String,
    val giftCardBalance: String,
    val cardSecondaryInfo: String,
    val cardExpirationInfo: String,
    val isExpired: Boolean,
    val isSubscriberCC: Boolean
)
