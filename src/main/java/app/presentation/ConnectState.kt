package app.presentation

import app.model3.ConnectUserProfile
import com.weldaza.fma.core.domain.SubscriberClientCheckInId

sealed class ConnectState {
    object SignedOutState : ConnectState()
    data class SignedIn(val connectUser: ConnectUserProfile, val clientId: SubscriberClientCheckInId?) : ConnectState()
}
