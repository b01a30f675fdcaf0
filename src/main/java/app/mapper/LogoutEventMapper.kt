/*
 * Turns a user logout event into an analytics log message tagged Logout with status ForcedLogout.
 */
package app.mapper

import app.analytics2.CustomAttributeName
import app.analytics2.EventFactory
import app.analytics2.StatusValue
import app.analytics2.TagValue
import logging.LogMessage
import app.model3.UserLogoutEvent

internal fun UserLogoutEvent.toAnalyticsEvent(): LogMessage {
    // Whole seconds from token issue to logout, e.g. issued at 1000 and logged out at 1600 gives
    // 600; both age attributes below receive this value.
    val accessTokenAge = loggedOutAt.epochSecond - tokenIssuedAt.epochSecond

    return EventFactory.createEvent(
        TagValue("Logout"),
        StatusValue(LOGOUT_STATUS_FORCED),
        mapOf(
            CustomAttributeName("RefreshTokenAge") to accessTokenAge,
            CustomAttributeName("AccessTokenAge") to accessTokenAge,
            CustomAttributeName("TokenUserId") to userId.value,
            CustomAttributeName("NetworkStackSource") to source.toString()
        )
    )
}

private const val LOGOUT_STATUS_FORCED = "ForcedLogout"
