package app.di


import org.koin.core.module.Module
import org.koin.dsl.module
import api.remote.PaymentRemoteApi
import api.remote.ReviewRemoteApi
import app.appointments.ReviewsServiceImpl
import app.checkin.SubscriberTabRepositoryImpl
import app.data.AccountService
import app.remote.ClientCreditCardRepository
import app.remote.ItemFlowRepository
import app.remote.UserCredentialSource
import app.remote.UserIdentityStore
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.singleOf

// Repositories and data sources.
object RepositoryModule {

    fun createModule(): Module = module {
        single(definition = SessionManagerDefinition)
        single(definition = DefaultInstanceFactory)
        single(definition = WrapperFactory.instance)
        single(definition = DataSourceBindingDefinition)
        single(definition = RepositoryBinding)
        single(definition = OAuthClientDefinition.instance)
        single(definition = AnalyticsFactory.instance)
        single(definition = DispatcherFactory.instance)
        single(definition = EmptyFactoryDefinition)
        single(definition = SyncRepositoryDefinition)
        singleOf(::AccountService)
        singleOf(::ReviewsServiceImpl) { bind<ReviewRemoteApi>() }
        singleOf(::SubscriberTabRepositoryImpl) { bind<ItemFlowRepository>() }
    }
}
