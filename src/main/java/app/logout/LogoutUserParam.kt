/*
 * Bundles a logout reason and its source with a callback that defaults to doing nothing.
 */
package app.logout

import app.model3.UserLogoutEvent

data class LogoutUserParam(
    val reason: LogoutReason,
    val logoutSource: UserLogoutEvent.LogoutSource2,
    val afterLogout: () -> Unit = {},
)
