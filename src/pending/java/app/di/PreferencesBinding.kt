package app.di

import android.content.SharedPreferences
import app.android.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PreferencesBinding : (Scope, ParametersHolder) -> SharedPreferences {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SharedPreferences =
        scope.androidContext().defaultPreferences()
}
