/*
 * Adds the core storage bindings to a given Module, all as singles, several under named qualifiers
 * that consumers must repeat when they resolve them.
 */
package app.di

import org.koin.core.module.Module
import org.koin.android.ext.koin.androidContext

// Core storage: shared preferences, the gym/owner id stores, settings stores, caches and remote config.
internal object CoreModuleDeclaration : (Module) -> Unit {

    override fun invoke(module: Module) {
        with(module) {
            // androidContext() needs the Android context to have been given to Koin at start; the
            // preferences object is built once, on the first request.
            single(sharedPreferencesName) { sharedPreferences(androidContext()) }
            single(tooltipsPreferencesName, definition = SharedPreferencesDefinition)
            single(definition = NamedPreferenceStoreBinding)
            single(ownerIdStorageName, definition = OwnerIdStoreFactory)
            single(gymIdStorageName, definition = GymIdStoreFactory)
            single(definition = RemoteConfigDefinition)
            single(definition = DefaultSettingsBinding)
            single(definition = PreferencesStoreFactory)
            single(userPreferencesName, definition = DefaultPreferencesBinding)
            single(definition = PreferencesBinding)
            single(definition = SessionHelperFactory)
        }
    }
}
