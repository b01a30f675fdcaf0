/*
 * Koin definition that binds SiteSettingsRepository to SiteSettingsRepositoryImpl, with all four
 * collaborators resolved by type.
 */
package app.di

import app.checkin.SiteSettingsRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.remote.SiteSettingsRepository

/**
 * Named arguments keep the network, cache, wrapper and coalescence dependencies matched to their
 * parameters.
 */
val CalendarUseCaseDefinition: (Scope, ParametersHolder) -> SiteSettingsRepository = { scope, _ ->
    SiteSettingsRepositoryImpl(
        networkService = scope.get(),
        cacheService = scope.get(),
        wrapper = scope.get(),
        coalescenceOwner = scope.get()
    )
}
