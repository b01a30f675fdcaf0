/*
 * Koin definition that supplies the SharedPreferences opened by tooltipPreferences from the
 * Android context.
 */
package app.di

import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val SharedPreferencesDefinition: (Scope, ParametersHolder) -> android.content.SharedPreferences = { scope, _ -> tooltipPreferences(scope.androidContext()) }
