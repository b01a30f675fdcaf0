/*
 * Provides the default SharedPreferences from PreferenceManager, using the Android context
 * registered with Koin.
 */
package app.di

import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DefaultPreferencesBinding : (Scope, ParametersHolder) -> SharedPreferences {
    /**
     * androidContext throws if Koin was started without an Android context.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(scope.androidContext())
}
