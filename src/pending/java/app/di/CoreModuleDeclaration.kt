package app.di

import org.koin.core.module.Module
import org.koin.android.ext.koin.androidContext

// Core storage: shared preferences, the gym/owner id stores, settings stores, caches and remote config.
internal object CoreModuleDeclaration : (Module) -> Unit {

    override fun invoke(module: Module) {
        with(module) {
            single(definition = NamedPreferenceStoreBinding)
            single(sharedPreferencesName) { sharedPreferences(androidContext()) }
            single(userPreferencesName, definition = DefaultPreferencesBinding)
            single(definition = PreferencesBinding)
            single(tooltipsPreferencesName, definition = SharedPreferencesDefinition)
            single(definition = DefaultSettingsBinding)
            single(definition = SessionHelperFactory)
            single(ownerIdStorageName, definition = OwnerIdStoreFactory)
            single(gymIdStorageName, definition = GymIdStoreFactory)
            single(definition = PreferencesStoreFactory)
            single(definition = RemoteConfigDefinition)
        }
    }
}
