/*
 * Registers use cases, repositories and related bindings with Koin in two ways. The instance
 * lambda adds its definitions to a Module the caller supplies, while createModule builds and
 * returns a Module of its own. Most entries are factories, so each injection gets a new object;
 * the few single entries share one object per Koin container. Constructor parameters are resolved
 * by type when an object is requested, not when it is registered, so the order of the entries does
 * not decide the order in which objects are built.
 */
package app.di


import staff.interactor.GetStaffInteractor
import usecase.GetRoomLayout
import usecase.ReserveOrUpdateSpot
import usecase.RoomLayoutGroupFilter
import app.navigation.locations.UpdateLocationFavoriteStatus
import org.koin.core.module.Module
import org.koin.dsl.module
import app.navigation.locations.GetSubscriberClientHasRequiredInfo
import api.remote.CatalogRemoteApi
import app.appointments.CatalogRepositoryImpl
import app.categories.GetCategoriesWithContracts
import app.categories.GetPointOfSaleItems
import app.checkin.PointOfSaleRepositoryImpl
import app.remote.CatalogRepository
import renmelix.interactor.GetSelectedIdentityUserId
import profile.interactor.GetRequiredDorleTecFields
import profile.interactor.GetGenderOptions
import profile.interactor.GetGymSettings
import profile.interactor.SubmitPendingProfileChangeIntention
import app.model.entity.PendingProfileUpdateActor
import profile.interactor.UserRoleResolver
import renmelix.interactor.GetSelectedConnectUserId
import renmelix.interactor.GetSelectedRelatedUserId
import renmelix.interactor.SetRelatedUserIdentityInfo
import app.navigation.locations.LocationListUseCase
import feature.home.domain.GetHomeModules
import feature.location.interactor.GetLocationByOwnerId
import org.koin.core.module.dsl.factoryOf
import app.renmelix.GetSelectedSubscriberClientIdUseCase
import renmelix.interactor.CreateAccountResult
import renmelix.interactor.HasRelatedUsers
import renmelix.interactor.GetRelatedUserIdentityInfo
import renmelix.interactor.GetRelatedUserIdentityInfoFlow
import renmelix.interactor.GetSelectedUserBusinessLink
import renmelix.interactor.GetUserBusinessLink
import profile.interactor.CheckInIdResolver
import profile.interactor.GetPrimarySubscriberClientCheckInId
import renmelix.interactor.GetPrimaryUserBusinessLink
import app.player.GetCurrentVideoPositionMillis
import app.player.GetPlaybackState

// App use cases: locations and gym selection (instance), booking, enrollment and video (createModule).
object AppModule {

    @JvmField
    val instance: (Module) -> Unit = { module ->
        with(module) {
            // Each definition object passed here acts as the factory's builder function, and the
            // type it returns is the key under which consumers find it.
            factory(definition = DownloadFactory)
            factory(definition = SyncManagerFactory)
            factory(definition = ReportFactory)
            factory(definition = GymRepositoryFactory)
            factory(definition = GymStateFactory)
            factory(definition = AuthInterceptorDefinition)
            factory(definition = UploadFactory)
            // factoryOf takes the constructor reference and fills every parameter with get(), so
            // each dependency must be registered in a loaded module or creation fails when this is
            // injected.
            factoryOf(::UpdateLocationFavoriteStatus)
            factory(definition = DataSourceFactory)
            factory(definition = ConfigHolderDefinition)
            factory(definition = UserRepositoryFactory)
            factory(definition = UniqueAppSiteIdsFactory)
            factory(definition = PairedHolderDefinition)
            factory(definition = CompositeServiceBinding)
            factory(definition = RequestWrapperBinding)
            factory(definition = SessionRepositoryFactory)
            factory(definition = SyncCoordinatorFactory)
            factory(definition = ProfileFactory)
            factoryOf(::CheckInIdResolver)
            factoryOf(::GetPrimarySubscriberClientCheckInId)
            factory(definition = SelectedSubscriberClientCheckInIdDefinition)
            factoryOf(::GetPrimaryUserBusinessLink)
            factoryOf(::GetLocationByOwnerId)
            factoryOf(::LocationListUseCase)
            factoryOf(::GetSubscriberClientHasRequiredInfo)
            factoryOf(::UserRoleResolver)
            factoryOf(::GetHomeModules)
            factoryOf(::GetCategoriesWithContracts)
            factoryOf(::GetSelectedIdentityUserId)
            factoryOf(::GetSelectedRelatedUserId)
            factoryOf(::SetRelatedUserIdentityInfo)
            factoryOf(::GetSelectedConnectUserId)
            factory(definition = SyncUseCaseDefinition)
            factoryOf(::GetRequiredDorleTecFields)
            factoryOf(::GetGenderOptions)
            factoryOf(::GetGymSettings)
            factoryOf(::SubmitPendingProfileChangeIntention)
            // Each of the six get() calls is resolved from the type of the matching constructor
            // parameter, so a change to that constructor's parameters needs a matching change
            // here.
            factory { PendingProfileUpdateActor.Factory(get(), get(), get(), get(), get(), get()) }
            factoryOf(::GetPointOfSaleItems)
            // Written with its full name because it is not imported, and registered under its own
            // class type.
            factory { app.categories.AppointmentDetails2(get()) }
            // Bound to the CatalogRepository interface, so a request for CatalogRepository returns
            // a new PointOfSaleRepositoryImpl, while a lookup by PointOfSaleRepositoryImpl itself
            // matches nothing here.
            factory<CatalogRepository> { PointOfSaleRepositoryImpl(get(), get()) }
            // Likewise registered only under CatalogRemoteApi, with its one constructor argument
            // resolved by type.
            factory<CatalogRemoteApi> { CatalogRepositoryImpl(get()) }
            // The key is the return type of profileFormFields, and its five arguments are resolved
            // by type on every injection.
            factory { profileFormFields(get(), get(), get(), get(), get()) }
        }
    }

    /**
     * Each call runs the builder again and returns a new Module that holds the same definitions.
     */
    fun createModule(): Module = module {
        factory(definition = PreferenceStoreDefinition)
        factory(definition = SettingsDefinition)
        factory(definition = ScheduleRepositoryDefinition)
        factory(definition = RemoteServiceDefinition)
        factory(definition = CacheManagerDefinition)
        factory(definition = PlaybackControllerDefinition)
        factory(definition = PlayerHolderDefinition)
        factory(definition = LocalSourceDefinition)
        factory(definition = TrackVideoEventsDefinition)
        factoryOf(::GetCurrentVideoPositionMillis)
        factoryOf(::GetPlaybackState)
        factory(definition = ModelDefinition)
        factory(definition = ApiSourceDefinition)
        factory(definition = ItemRepositoryDefinition)
        factory(definition = ReadingRepoDefinition)
        factory(definition = ImageLoaderDefinition)
        factory(definition = VideoCollectionPagedListDefinition)
        factory(definition = FeedStoreDefinition)
        factory(definition = AuthFactory.instance)
        factory(definition = SubscriberLocationInfoDefinition)
        factory(definition = BoundFactory.instance)
        factory(definition = LocalFactory.instance)
        // single: one ConfigFactory result is made on the first request and then shared by every
        // consumer in the container, unlike the factories around it.
        single(definition = ConfigFactory.instance)
        factory(definition = TripleRepositoryDefinition)
        factory(definition = ApiClientBindingDefinition)
        factory(definition = SessionStoreFactory.instance)
        factory(definition = IdentityEmailProviderDefinition)
        factory(definition = SyncFactory.instance)
        factory(definition = WrapperUseCaseDefinition)
        // Also a single, so every consumer shares one API client.
        single(definition = ApiClientFactory.instance)
        factory(definition = UserLastNameDefinition)
        factory(definition = TokenFactory.instance)
        factory(definition = ClockFactory.instance)
        factory(definition = SingleDepFactory.instance)
        factory(definition = PaymentServiceFactory)
        factoryOf(::GetSelectedSubscriberClientIdUseCase)
        factoryOf(::GetSelectedUserBusinessLink)
        factoryOf(::GetRelatedUserIdentityInfoFlow)
        factoryOf(::GetUserBusinessLink)
        factoryOf(::GetRelatedUserIdentityInfo)
        factoryOf(::CreateAccountResult)
        factoryOf(::GetStaffInteractor)
        // One DeepLinkRepository is shared and exposed only as TrackingUris; a request for
        // DeepLinkRepository directly finds no match here.
        single<app.tracking.TrackingUris> { app.tracking.DeepLinkRepository() }
        factory(definition = SimpleServiceFactory.instance)
        factory(definition = PairedServiceFactory.instance)
        factory(definition = ItemViewModelFactory.instance)
        factory(definition = ItemAdapterFactory.instance)
        // Same effect as factoryOf for a one-parameter constructor: the argument is resolved by
        // type.
        factory { GetRoomLayout(get()) }
        factoryOf(::ReserveOrUpdateSpot)
        factoryOf(::RoomLayoutGroupFilter)
        factoryOf(::HasRelatedUsers)
    }
}
