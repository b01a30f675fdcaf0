package app.di


import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import profile.interactor.GetConnectUserProfile
import profile.interactor.GetPrimaryConnectUserProfile
import profile.interactor.GetPrimaryUserIdentityInfo
import profile.interactor.GetSelectedConnectUserProfile
import profile.interactor.GetSelectedUserIdentityInfo

// Profile, visits, passes and payment use cases.
internal object AppModuleDeclaration : (Module) -> Unit {

    val instance: AppModuleDeclaration
        get() = this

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
            single(definition = TokenRepositoryFactory)
            factory(definition = ThreeDependencyServiceDefinition)
            factory(definition = ImageLoaderFactory)
            single(definition = CatalogServiceFactory)
            factoryOf(::GetPrimaryConnectUserProfile)
            factoryOf(::GetConnectUserProfile)
            factoryOf(::GetPrimaryUserIdentityInfo)
            factoryOf(::GetSelectedConnectUserProfile)
            factoryOf(::GetSelectedUserIdentityInfo)
            factory(definition = LoginServiceDefinition)
        }
    }
}
