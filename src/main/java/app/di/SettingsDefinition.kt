/*
 * Koin definition factory that constructs a CurrentUtcTime with no arguments, using neither the
 * scope nor the injection parameters.
 */
package app.di

import app.video.interactor.CurrentUtcTime
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SettingsDefinition : (Scope , ParametersHolder) -> CurrentUtcTime {
  override fun invoke(scope : Scope , params : ParametersHolder) : CurrentUtcTime = CurrentUtcTime()
}
