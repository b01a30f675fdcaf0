/*
 * Records one logout with the time it happened, when the token was issued, which user it was, why
 * they were logged out and where the logout came from. LogoutSource2 is the set of origins, and
 * each one prints a fixed, readable toString. The event's own toString builds on these to produce
 * a multi-line summary.
 */
package app.model3

import app.logout.LogoutReason
import com.weldaza.fma.feature.authentication.domain.IdentityUserId
import java.time.Instant

/**
 * This class is used to capture user logout event data.
 */
data class UserLogoutEvent(
    val loggedOutAt: Instant,
    val tokenIssuedAt: Instant,
    val userId: IdentityUserId,
    val logoutReason: LogoutReason,
    val source: LogoutSource2
) {

    /**
     * The class is sealed, so a when over source can cover all four cases. The two objects are
     * singletons, while the data classes carry a nullable request URL or a screen name.
     */
    sealed class LogoutSource2 {
        object DexusAuth : LogoutSource2() {
            override fun toString(): String = "DexusAuth"
        }
        data class MbDataServiceAuth(val requestUrl: String?) : LogoutSource2() {
            override fun toString(): String = "MbDataServiceAuth($requestUrl)"
        }
        data class UserLoggedOut(val screen: String) : LogoutSource2() {
            override fun toString(): String = "UserLoggedOut($screen)"
        }
        object AppInitializationRefresh : LogoutSource2() {
            override fun toString(): String = "AppInitializationRefresh"
        }
    }

    /**
     * trimIndent removes the leading and trailing blank lines and the shared twelve-space indent.
     * The field lines keep four spaces of indent, and they print in a different order from the
     * constructor's.
     */
    override fun toString(): String =
        """
            UserLogoutEvent(
                loggedOutAt = $loggedOutAt
                logoutReason = $logoutReason
                source = $source
                tokenIssuedAt = $tokenIssuedAt
                userId  = $userId
            )
        """.trimIndent()
}
