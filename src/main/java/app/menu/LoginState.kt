/*
 * Signed-out or signed-in state, where signed-in carries a GetSubscriberCreditCard value and a
 * check-in id that may be null.
 */
package app.menu

import com.weldaza.fma.core.domain.SubscriberClientCheckInId
import formfields.GetSubscriberCreditCard

sealed class LoginState {
    object LoggedOut : LoginState()

    data class LoggedIn(
        val userState: GetSubscriberCreditCard,
        val checkInId: SubscriberClientCheckInId?
    ) : LoginState()
}
