/*
 * Lists the states a profile dialog can show: a payment method, a purchase with name, date and
 * price, an empty state, and action-text states.
 */
package com.weldaza.fma.feature.profile.presentation

import androidx.annotation.StringRes
import com.weldaza.horizonfitnesscenter.R
import app.model3.PaymentMethod2
import java.math.BigDecimal
import java.util.Date

sealed class ProfileDialogState {
    data class PaymentMethodState(val paymentMethodEntity: PaymentMethod2) : ProfileDialogState()
    data class PurchaseState(val name:String,val date: Date,val price: BigDecimal) : ProfileDialogState()
    object EmptyState : ProfileDialogState()

    /**
     * Each subclass fixes its button text resource id through this constructor.
     */
    sealed class ActionTextState(@StringRes val actionText: Int) : ProfileDialogState() {
        object AddCardState : ActionTextState(actionText = R.string.add_a_card_button_text)

    }
}
