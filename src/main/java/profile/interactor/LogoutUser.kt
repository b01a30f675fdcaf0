/*
 * Performs a full logout by erasing preferences, tokens, credentials and cached user data, running
 * an optional callback, and then reporting the logout with a reason and source. purgeUserData
 * wipes stored data on the default dispatcher and can also be called on its own. softLogout drops
 * only credentials and tokens, keeps stored data, and reports a SoftLogout.
 */
package profile.interactor

import android.content.SharedPreferences
import app.auth.session.AuthSessionManager
import app.autocomplete.DispatcherProvider
import app.db.dao.PassDao2
import app.db.dao.PurchaseHistoryDao
import app.clock.ClockSource
import app.location2.CredentialsManager
import app.logout.LogoutReason
import app.logout.LogoutUserParam
import app.model3.AsyncFunction
import app.model3.UserLogoutEvent
import app.remote.AuthTokenStore
import app.remote.ConnectUserRepository
import app.remote.SessionManager
import app.remote.UserIdentityStore
import app.fenrarex.model.VideoRepository
import kotlinx.coroutines.withContext

class LogoutUser(
    private val connectUserProfileRepository: ConnectUserRepository,
    private val relatedUserIdentityInfoRepository: UserIdentityStore,
    private val engageGeoFence : ClockSource,
    private val purgePaymentMethods: PurgePaymentMethods,
    private val purchaseHistoryDao: PurchaseHistoryDao,
    private val sharedPreferences: SharedPreferences,
    private val passwordAuthorizationRepository: AuthTokenStore,
    private val passesDao: PassDao2,
    private val virtualWellnessRepository: VideoRepository,
    private val credentialsManager: CredentialsManager,
    private val dispatchers: DispatcherProvider,
    private val mbAuth : AuthSessionManager,
    private val userLogoutReportingService: SessionManager
) : AsyncFunction<LogoutUserParam?, Unit> {

    override suspend operator fun invoke(params: LogoutUserParam?) {
        // A missing param or a missing reason both fall back to UserInitiated.
        val logoutReason = params?.reason ?: LogoutReason.UserInitiated

        engageGeoFence.engage { }

        // clear removes every key in these preferences, and apply commits the change without
        // waiting for the disk write.
        sharedPreferences.edit().clear().apply()
        passwordAuthorizationRepository.clearToken()
        credentialsManager.clearCredentials(null)
        mbAuth.setToken(null)
        purgeUserData()
        // The callback runs after the data purge and before the logout is reported.
        params?.afterLogout?.invoke()
        // If no source is given, the event is tagged UserLoggedOut with the label Unknown.
        userLogoutReportingService.logout(
            logoutReason,
            source = params?.logoutSource ?: UserLogoutEvent.LogoutSource2.UserLoggedOut("Unknown"),
        )
    }

    suspend fun purgeUserData(){
        // The session is cleared in the caller's context before the database work moves to the
        // default dispatcher.
        mbAuth.clearSession()
        withContext(dispatchers.defaultDispatcher) {
            purchaseHistoryDao.deleteAllPurchaseHistory()
            passesDao.deleteAll()
            virtualWellnessRepository.getVideoCount()
            connectUserProfileRepository.clearConnectUserProfile()
            relatedUserIdentityInfoRepository.clearUserIdentity()
            purgePaymentMethods()
        }
    }

    /**
     * This method is not suspend and never calls purgeUserData, so local tables and preferences
     * survive it.
     */
    fun softLogout() {
        credentialsManager.clearCredentials(null)
        passwordAuthorizationRepository.clearToken()
        mbAuth.setToken(null)
        userLogoutReportingService.logout(
            logoutReason = LogoutReason.SoftLogout,
            source = UserLogoutEvent.LogoutSource2.AppInitializationRefresh
        )
    }
}
