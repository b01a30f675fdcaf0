/*
 * Koin definition that binds GlobalSettingsRepository to LocationRepositoryImpl. That class
 * combines the gym API, three location and settings DAOs, credentials, a clock, the session store
 * and analytics.
 */
package app.di

import app.checkin.LocationRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.remote.GlobalSettingsRepository

/**
 * The three DAO types match those produced by this package's BmaDatabase definitions.
 */
val SessionManagerDefinition: (Scope, ParametersHolder) -> GlobalSettingsRepository = { scope, _ ->
    LocationRepositoryImpl(
        gymApi = scope.get(),
        wapLocationDao = scope.get(),
        wapLocationInfoDao = scope.get(),
        wapGlobalSettingsDao = scope.get(),
        credentialsManager = scope.get(),
        clockHelper = scope.get(),
        sessionStore = scope.get(),
        analyticsClient = scope.get()
    )
}
