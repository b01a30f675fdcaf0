/*
 * Builds a Module of core app services, almost all as singles so that the container holds one of
 * each. The application start object is wired by named arguments to dependencies registered
 * elsewhere.
 */
package app.di
import app.checkin.UserLogoutReportingServiceImpl
import app.startup.InitializeApplicationData

import core.CoreViewModel

import org.koin.core.module.Module
import org.koin.dsl.module
import org.koin.android.ext.koin.androidContext
import app.remote.SessionManager
import app.startup.RemoteConfigFetcher
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf

// Core services: credentials, clocks, dispatchers, sessions, analytics and the app start.
object CoreModule {

    fun createModule(): Module = module {
        // One UserLogoutReportingServiceImpl is created and also bound to SessionManager, so a
        // request for either type returns the same object.
        singleOf(::UserLogoutReportingServiceImpl) { bind<SessionManager>() }
        single(definition = AuthManagerFactory)
        single(definition = ContextProviderFactory)
        single(definition = RetryDataSourceBinding)
        single(definition = LoggingDataSourceBinding)
        // Named arguments tie each dependency to its parameter. Only gymIdStorage is qualified,
        // and gymIdStorageName must match the qualifier under which CoreModuleDeclaration
        // registers the gym id store.
        single {
            InitializeApplicationData(
                checkUserApi = get(),
                getUserLoginStatus = get(),
                getAnonymousToken = get(),
                refreshAccessToken = get(),
                getPrimaryConnectUserProfile = get(),
                getPrimaryUserIdentityInfo = get(),
                logoutUser = get(),
                getWapLocations = get(),
                gymIdStorage = get(gymIdStorageName),
                getGymInfo = get(),
                getSelectedSubscriberClientId = get(),
                getMasterLocationId = get(),
                getLegacyLocations = get(),
                getSiteSettings = get(),
                credentialsManager = get(),
                storeLegacyInfo = get(),
                updateRemoteConfig = get(),
                getRelatedUserIdentityInfo = get(),
                userLogoutReportingService = get(),
            )
        }
        singleOf(::CoreViewModel)
        single(definition = EmptyStateDefinition2)
        single(definition = TimeoutConfigFactory)
        single(definition = DefaultHolderDefinition)
        single(definition = CredentialsManagerFactory)
        single(definition = ClockHelperFactory)
        // A factory, so each injection gets a new RemoteConfigFetcher instead of sharing one.
        factoryOf(::RemoteConfigFetcher)
        // One instance keeps the start's state between the splash screen and the location picker.
    }
}
