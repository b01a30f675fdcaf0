/*
 * Converts a ConnectState into a LoginState. Signed out becomes LoggedOut. Signed in becomes
 * LoggedIn, with the display data built from the connected user's name key, trimmed full name and
 * profile image, and with checkInId taken from clientId.
 */
package mapping

import formfields.GetSubscriberCreditCard
import app.menu.LoginState
import app.presentation.ConnectState
import app.profile.merge.nameKey
import app.profile.merge.trimmedFullName

fun ConnectState.toReviewState() = when (this) {
    is ConnectState.SIGNED_OUT_STATE -> LoginState.LoggedOut
    is ConnectState.SignedInState -> LoginState.LoggedIn(
        userState = GetSubscriberCreditCard(
            placeholder = connectUser.nameKey(),
            name = connectUser.trimmedFullName(),
            imageUrl = connectUser.profileImageUrl
        ),
        checkInId = clientId
    )
}
