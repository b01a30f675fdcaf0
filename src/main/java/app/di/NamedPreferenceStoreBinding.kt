/*
 * Binds Switchable to FtuPreferences, backed by the SharedPreferences registered under the
 * tooltipsPreferencesName qualifier rather than the unqualified one.
 */
package app.di

import app.toggle.Switchable
import onboarding.ftu.FtuPreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NamedPreferenceStoreBinding : (Scope, ParametersHolder) -> Switchable {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Switchable =
        FtuPreferences(sharedPreferences = scope.get(qualifier = tooltipsPreferencesName))
}
