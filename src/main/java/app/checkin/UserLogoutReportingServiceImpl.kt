/*
 * Turns a stored access token and a logout request into a stream of user logout events.
 * storeAccessToken and logout only write into two state flows, and observeSessionEvents reads
 * them, mapping the token to metadata and pairing it with the pending logout. An event appears
 * only after both a token and a logout have been set, and producing it clears both flows.
 */
package app.checkin

import app.auth.identity.parseIdentityPayload
import app.logout.LogoutReason
import app.mapper2.toUserProfile
import app.model3.UserLogoutEvent
import app.remote.SessionManager
import com.weldaza.fma.feature.authentication.domain.IdentityUserId
import com.google.gson.Gson
import com.mindbodyonline.android.auth.okhttp.domain.model.AccessToken
import java.time.Instant
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull

/**
 * Combines the most recently stored access token with the latest logout request into
 * user logout events. Both stored values are cleared once an event has been produced.
 */
internal class UserLogoutReportingServiceImpl(
    private val gson: Gson
) : SessionManager {

    /**
     * Pending logout request, where null means none is waiting; a StateFlow ignores an assignment
     * equal to its current value.
     */
    private val logoutState: MutableStateFlow<Pair<LogoutReason, UserLogoutEvent.LogoutSource2>?> =
        MutableStateFlow(null)

    /**
     * Pairs the token with the moment it was stored, and that moment is later reported as
     * loggedOutAt.
     */
    private val tokenState: MutableStateFlow<Pair<Instant, AccessToken>?> =
        MutableStateFlow(null)

    private fun tokenMetadataFlow(): Flow<UserTokenMetadata> {
        val cancellable =
            object : Flow<UserTokenMetadata> {
                override suspend fun collect(collector: FlowCollector<UserTokenMetadata>) {
                    tokenState.filterNotNull().collect(
                        object : FlowCollector<Pair<Instant, AccessToken>> {
                            override suspend fun emit(value: Pair<Instant, AccessToken>) {
                                val (instant, accessToken) = value
                                val jwtPayload = accessToken.parseIdentityPayload(gson)

                                val userId = jwtPayload.toUserProfile()?.id
                                // The issue time falls back to authTime when the payload is null
                                // or its issuedAt is missing or not numeric, so "abc" yields
                                // authTime; either value is read as epoch seconds.
                                val tokenIssuedAt = jwtPayload?.let {
                                    it.issuedAt?.toLongOrNull() ?: accessToken.authTime
                                } ?: accessToken.authTime

                                collector.emit(
                                    UserTokenMetadata(
                                        loggedOutAt = instant,
                                        tokenIssuedAt = Instant.ofEpochSecond(tokenIssuedAt),
                                        userId = userId
                                    )
                                )
                            }
                        }
                    )
                }
            }
        return cancellable
    }

    override fun observeSessionEvents(): Flow<UserLogoutEvent> {
        return tokenMetadataFlow().filterNotNull().combine(logoutState) { tokenMetadata, pair ->
            val (logoutReason, source) = pair ?: return@combine null
            // The null token is filtered upstream, so combine keeps the last metadata and a later
            // logout without a new token still pairs with it.
            tokenState.value = null
            logoutState.value = null
            UserLogoutEvent(
                loggedOutAt = tokenMetadata.loggedOutAt,
                tokenIssuedAt = tokenMetadata.tokenIssuedAt,
                userId = IdentityUserId.orEmpty(tokenMetadata.userId),
                logoutReason = logoutReason,
                source = source
            )
        }.filterNotNull()
    }

    override fun logout(
        logoutReason: LogoutReason,
        source: UserLogoutEvent.LogoutSource2
    ) {
        logoutState.value = logoutReason to source
    }

    override fun storeAccessToken(token: AccessToken) {
        // Each call replaces any earlier token, so only the latest is reported.
        tokenState.value = Instant.now() to token
    }

    private data class UserTokenMetadata(
        val loggedOutAt: Instant,
        val tokenIssuedAt: Instant,
        val userId: IdentityUserId?
    )
}
