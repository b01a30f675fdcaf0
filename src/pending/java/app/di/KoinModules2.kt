package app.di

import app.api5.SiteItemApi
import org.koin.core.module.Module
import org.koin.dsl.module
import profile.interactor.GetClientRanks
import profile.remote.ClientRanksRepositoryImpl
import profile.repository.GetClientRanksRepository

fun createModule(): Module = module {
    single<GetClientRanksRepository> { ClientRanksRepositoryImpl(get<SiteItemApi>()) }
    single { GetClientRanks(get<GetClientRanksRepository>()) }
}
