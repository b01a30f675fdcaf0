/*
 * Koin definition factory creating SendVideoEvent with a single dependency resolved from the scope
 * by its type.
 */
package app.di

import app.video.interactor.SendVideoEvent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LocalSourceDefinition : (Scope , ParametersHolder) -> SendVideoEvent {
  override fun invoke(scope : Scope , params : ParametersHolder) : SendVideoEvent = SendVideoEvent(scope.get())
}
