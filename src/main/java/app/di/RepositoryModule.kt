/*
 * Collects the repositories, data sources and use cases in the Koin module that createModule
 * builds. Most entries are ready-made definition objects. Each singleOf entry builds its class
 * from the constructor, filling every parameter with get(), and its bind block registers the same
 * instance under an interface as well. Code that asks for an interface such as StaffRepository or
 * MembershipRepository therefore gets the one shared implementation, without knowing which class
 * it is.
 */
package app.di


import app.checkin.StaffRepositoryImpl
import app.remote.StaffRepository
import org.koin.core.module.Module
import org.koin.dsl.module
import api.remote.ReviewRemoteApi
import app.appointments.ReviewsServiceImpl
import app.checkin.HomeModuleRepositoryImpl
import app.appointments.AppointmentRepository
import api.remote.AppointmentService
import app.db.dao.HomeModuleCache
import app.remote.MembershipRepository
import app.remote.UserCredentialSource
import app.remote.UserIdentityStore
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.singleOf
import app.checkin.RelatedUserIdentityInfoRepository
import app.checkin.SubscriberClientProfileRepositoryImpl
import app.checkin.UserBusinessLinkRepository
import app.remote.DorleTecRepository
import app.appointments.UserSitesRepository
import api.remote.UserSiteApi
import app.checkin.FavoriteLocationIdRepositoryImpl
import app.remote.IdListStore
import app.checkin.SubscriberClientCheckInIdRepositoryImpl
import app.remote.CheckInRepository
import app.appointments.LocationServiceImpl
import api.remote.GenderOptionApi

// Repositories and data sources.
object RepositoryModule {

    /**
     * Each call returns a new Module value that holds the same definitions.
     */
    fun createModule(): Module = module {
        single(definition = SessionManagerDefinition)
        single(definition = ScheduleFacadeDefinition)
        single(definition = CalendarUseCaseDefinition)
        single(definition = ScheduleUseCaseDefinition)
        // The class and the bound interface resolve to one instance, so any state kept in the
        // repository is shared by every user of either type.
        singleOf(::RelatedUserIdentityInfoRepository) { bind<UserIdentityStore>() }
        singleOf(::UserBusinessLinkRepository) { bind<UserCredentialSource>() }
        singleOf(::SubscriberClientProfileRepositoryImpl) { bind<DorleTecRepository>() }
        singleOf(::UserSitesRepository) { bind<UserSiteApi>() }
        singleOf(::FavoriteLocationIdRepositoryImpl) { bind<IdListStore>() }
        singleOf(::SubscriberClientCheckInIdRepositoryImpl) { bind<CheckInRepository>() }
        single(definition = DefaultInstanceFactory)
        single(definition = WrapperFactory.instance)
        single(definition = DataSourceBindingDefinition)
        single(definition = RepositoryBinding)
        single(definition = OAuthClientDefinition.instance)
        single(definition = AnalyticsFactory.instance)
        single(definition = ClientCreditCardRepositoryDefinition)
        single(definition = ConfigLoaderDefinition)
        single(definition = AuthFlowDefinition.instance)
        single(definition = DispatcherFactory.instance)
        single(definition = EmptyFactoryDefinition)
        single(definition = SyncRepositoryDefinition)
        single(definition = AccountServiceClientDefinition)
        // A lookup of ReviewRemoteApi gets the ReviewsServiceImpl singleton.
        singleOf(::ReviewsServiceImpl) { bind<ReviewRemoteApi>() }
        single(definition = ItemFlowRepositoryDefinition)
        singleOf(::HomeModuleRepositoryImpl) { bind<MembershipRepository>() }
        // Without a bind, HomeModuleCache resolves only under its own class.
        singleOf(::HomeModuleCache)
        single(definition = ClassSchedulerFactory)
        // Likewise, a lookup of AppointmentService gets the AppointmentRepository singleton.
        singleOf(::AppointmentRepository) { bind<AppointmentService>() }
        single(definition = PaymentRemoteApiDefinition)
        single(definition = ChartModelDefinition)
        single(definition = ProfileRepositoryDefinition)
        single(definition = ServiceWithStoreDefinition)
        singleOf(::StaffRepositoryImpl) { bind<StaffRepository>() }
        single(definition = AppStorageFactory.instance)
        single(definition = ContentResolverDefinition)
        single(definition = UseCaseDefinition)
        // LocationServiceImpl is what a lookup of GenderOptionApi returns.
        singleOf(::LocationServiceImpl) { bind<GenderOptionApi>() }
    }
}
