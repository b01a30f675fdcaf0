/*
 * Registers the app's dependency definitions into a Koin module. The object is itself a function
 * from Module to Unit, so a module builder can hand it over and invoke adds every definition in
 * one pass. Most entries are factories, which are built anew on each resolution. Two are singles,
 * shared for the container's life. The rest use constructor references.
 */
package app.di


import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import profile.interactor.GetProfilePaymentMethodItems
import profile.interactor.GetPurchaseHistory
import profile.interactor.DeletePaymentMethod
import profile.interactor.GetPrimaryConnectUserProfile
import profile.interactor.GetSelectedConnectUserProfile
import profile.interactor.GetSelectedUserIdentityInfo

// Profile, visits, passes and payment use cases.
internal object AppModuleDeclaration : (Module) -> Unit {

    /**
     * Returns this same object, for callers that need the declaration as a value rather than by
     * its object name.
     */
    val instance: AppModuleDeclaration
        get() = this

    /**
     * Only adds definitions and creates nothing here. Koin builds each instance when it is first
     * requested, so the order of these lines does not decide which dependencies exist when a
     * definition runs.
     */
    override fun invoke(module: Module) {
        with(module) {
            factory(definition = ClassSyncServiceDefinition)
            factory(definition = EmptyStoreBinding)
            factory(definition = PreferencesManagerDefinition)
            factory(definition = SessionManagerFactory)
            factory(definition = BookingRepositoryDefinition)
            factory(definition = CheckoutDefinition)
            factory(definition = ClassRepositoryDefinition)
            factory(definition = AccountCoordinatorDefinition)
            factory(definition = ReminderFactory)
            factory(definition = AuthHandlerDefinition)
            factory(definition = SingleDependencyServiceDefinition)
            factory(definition = SettingsStoreDefinition)
            factory(definition = PushTokenStoreDefinition)
            factory(definition = PairRepositoryDefinition)
            factory(definition = PreferencesFactory)
            factory(definition = BookingRepositoryDefinition2)
            factory(definition = TripleDependencyDefinition)
            factory(definition = SyncManagerDefinition)
            factory(definition = ContactRepositoryDefinition)
            factory(definition = SyncDefinition)
            factory(definition = PairDependencyServiceDefinition)
            factory(definition = SingleDependencyRepositoryDefinition)
            factory(definition = CartDefinition)
            // One of the two singles in this block. The first resolution creates the instance, and
            // every later resolution gets that same object, including resolutions made from inside
            // factories.
            single(definition = TokenRepositoryFactory)
            factory(definition = ThreeDependencyServiceDefinition)
            factory(definition = ImageLoaderFactory)
            factory(definition = ProfileSourceDefinition)
            single(definition = CatalogServiceFactory)
            // factoryOf builds a new instance on each request through the class's constructor and
            // resolves every constructor parameter from the container, so each parameter type
            // needs its own definition.
            factoryOf(::GetPrimaryConnectUserProfile)
            factory(definition = ConnectUserProfileDefinition)
            factory(definition = PrimaryUserIdentityInfoDefinition)
            factoryOf(::GetSelectedConnectUserProfile)
            factoryOf(::GetSelectedUserIdentityInfo)
            factory(definition = WorkoutRepositoryDefinition)
            factory(definition = ReportRepositoryDefinition)
            factory(definition = PurchaseStoreDefinition)
            factory(definition = WorkoutDefinition)
            factory(definition = ConfigStoreDefinition)
            factory(definition = ScheduleSyncServiceDefinition)
            factory(definition = MembershipRepositoryDefinition)
            factory(definition = CalendarRepositoryDefinition)
            factory(definition = UpcomingVisitsDefinition)
            factoryOf(::GetPurchaseHistory)
            factoryOf(::GetProfilePaymentMethodItems)
            factoryOf(::DeletePaymentMethod)
            factory(definition = LoginServiceDefinition)
            factory(definition = MembershipDefinition)
            factory(definition = SettingsManagerDefinition)
            factory(definition = MapperDefinition)
            factory(definition = ReportUseCaseDefinition)
            factory(definition = ProviderDefinition)
            factory(definition = FileStoreDefinition)
        }
    }
}
