/*
 * Either signed out, or signed in with a user profile and an optional check-in client id.
 */
package app.presentation

import app.model3.ConnectUserProfile
import com.weldaza.fma.core.domain.SubscriberClientCheckInId

sealed class ConnectState {
    object SIGNED_OUT_STATE : ConnectState()
    data class SignedInState(val connectUser: ConnectUserProfile, val clientId: SubscriberClientCheckInId?) : ConnectState()
}
