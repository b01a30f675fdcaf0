/*
 * An exception for failed payment authentication that carries an optional redirect URL.
 */
package payment.authentication

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class PaymentAuthenticationFailure(val authenticationRedirectUrl: String?) : Exception()
