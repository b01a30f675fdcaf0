package app.di

import app.checkin.SiteSettingsRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.remote.SiteSettingsRepository

val CalendarUseCaseDefinition: (Scope, ParametersHolder) -> SiteSettingsRepository = { scope, _ ->
    SiteSettingsRepositoryImpl(
        siteSettingsRemoteDataSource = scope.get(),
        siteSettingsDao = scope.get(),
        apiCallWrapper = scope.get(),
        analyticsClient = scope.get()
    )
}
