/*
 * Sets studio names on payment methods and wraps methods as profile dialog state.
 */
package app.mapper

import app.model3.PaymentMethod2
import com.weldaza.fma.feature.profile.presentation.ProfileDialogState

/**
 * Only card and account variants get the new studioName, through copy. All others come back
 * unchanged.
 */
fun PaymentMethod2.withName(name: String) = when (this) {
    is PaymentMethod2.SubscriberCreditCard -> this.copy(studioName = name)
    is PaymentMethod2.Account -> this.copy(studioName = name)
    else -> this
}

fun PaymentMethod2.toProfileItem(): ProfileDialogState = ProfileDialogState.PaymentMethodState(this)
