/*
 * Answers requests for SettingsStore with a DeviceIdStore that wraps the SharedPreferences
 * registered under sharedPreferencesName, so the choice of implementation for that interface is
 * made here.
 */
package app.di

import android.content.SharedPreferences
import app.util.DeviceIdStore
import app.util.SettingsStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PreferencesStoreFactory : Function2<Scope, ParametersHolder, SettingsStore> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
            DeviceIdStore(scope.get<SharedPreferences>(sharedPreferencesName))
}
