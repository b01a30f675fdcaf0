package app.di

import app.checkin.ClientCreditCardRepositoryImpl
import app.checkin.RelatedUserIdentityInfoRepository
import app.checkin.UserBusinessLinkRepository
import app.appointments.PaymentRepositoryImpl

import org.koin.core.module.Module
import org.koin.dsl.module
import api.remote.PaymentRemoteApi
import app.remote.ClientCreditCardRepository
import app.remote.UserCredentialSource
import app.remote.UserIdentityStore
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.singleOf

// Repositories and data sources.
object RepositoryModule {

    fun createModule(): Module = module {
        single(definition = ScheduleUseCaseDefinition)
        single(definition = DispatcherFactory.instance)
        single(definition = UseCaseDefinition)
        single(definition = AppStorageFactory.instance)
        single(definition = ScheduleFacadeDefinition)
        single(definition = EmptyFactoryDefinition)
        single(definition = SessionManagerDefinition)
        single(definition = ConfigLoaderDefinition)
        single(definition = ProfileRepositoryDefinition)
        single(definition = ChartModelDefinition)
        single(definition = ServiceWithStoreDefinition)
        single(definition = AuthFlowDefinition.instance)
        single(definition = CalendarUseCaseDefinition)
        single(definition = ClassSchedulerFactory)
        single(definition = ContentResolverDefinition)
        singleOf(::RelatedUserIdentityInfoRepository) { bind<UserIdentityStore>() }
        singleOf(::ClientCreditCardRepositoryImpl) { bind<ClientCreditCardRepository>() }
        singleOf(::UserBusinessLinkRepository) { bind<UserCredentialSource>() }
        singleOf(::PaymentRepositoryImpl) { bind<PaymentRemoteApi>() }
        single(definition = DefaultInstanceFactory)
        single(definition = WrapperFactory.instance)
        single(definition = DataSourceBindingDefinition)
        single(definition = RepositoryBinding)
        single(definition = OAuthClientDefinition.instance)
        single(definition = AnalyticsFactory.instance)
    }
}
