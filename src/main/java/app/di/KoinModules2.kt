/*
 * Koin module that pairs the ranks repository, exposed as SiteItemApi, with the GetClientRanks
 * interactor built on it.
 */
package app.di

import app.api5.SiteItemApi
import org.koin.core.module.Module
import org.koin.dsl.module
import profile.interactor.GetClientRanks
import profile.remote.ClientRanksRepositoryImpl
import service.ProgressTrackingService

object KoinModules2 {
fun createModule(): Module = module {
    single<SiteItemApi> { ClientRanksRepositoryImpl(get<ProgressTrackingService>()) }
    // Both are singles, so GetClientRanks shares that one repository.
    single { GetClientRanks(get<SiteItemApi>()) }
}
}
