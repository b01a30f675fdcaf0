/*
 * Koin definition factory for UpdateLastKnownVideoState, resolving its one constructor argument
 * from the scope while ignoring any injection parameters.
 */
package app.di

import app.video.interactor.UpdateLastKnownVideoState
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FeedStoreDefinition : (Scope , ParametersHolder) -> UpdateLastKnownVideoState {
  override fun invoke(scope : Scope , params : ParametersHolder) : UpdateLastKnownVideoState =
    UpdateLastKnownVideoState(scope.get())
}
