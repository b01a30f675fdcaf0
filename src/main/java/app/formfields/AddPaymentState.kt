/*
 * States for adding a payment: loading, needing extra fields with the profile-creation result, or
 * available.
 */
package app.formfields

import dorletec.AllowCreateSubscriberClientProfileResult

sealed class AddPaymentState {
    object AddPaymentLoading : AddPaymentState()

    data class AddPaymentRequiresFields(
        val canCreateProfile: AllowCreateSubscriberClientProfileResult,
    ) : AddPaymentState()

    object AddPaymentAvailable : AddPaymentState()
}
