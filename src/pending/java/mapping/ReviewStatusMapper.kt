package mapping

import formfields.GetSubscriberCreditCard
import app.menu.LoginState
import app.presentation.ConnectState
import app.profile.merge.nameKey
import app.profile.merge.trimmedFullName

fun ConnectState.toReviewState() = when (this) {
    is ConnectState.SignedOutState -> LoginState.LoggedOut
    is ConnectState.SignedInState -> LoginState.LoggedIn(
        getSubscriberCreditCard = GetSubscriberCreditCard(
            firstName = connectUser.nameKey(),
            lastName = connectUser.trimmedFullName(),
            number = connectUser.number()
        ),
        clientId = clientId
    )
}
