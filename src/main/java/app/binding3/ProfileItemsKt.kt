/*
 * True when some payment-method state in the list holds a subscriber credit card; otherwise false,
 * including for an empty list.
 */
package app.binding3

import com.weldaza.fma.feature.profile.presentation.ProfileDialogState
import app.model3.PaymentMethod2

fun List<ProfileDialogState>.hasPromoItems(): Boolean {
    return filterIsInstance<ProfileDialogState.PaymentMethodState>()
        .takeIf { it.isNotEmpty() }
        ?.any { it.paymentMethodEntity is PaymentMethod2.SubscriberCreditCard }
        ?: false
}
