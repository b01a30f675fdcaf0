/*
 * Koin definition factory producing a GetLastKnownVideoState whose one dependency is looked up in
 * the scope by its parameter type.
 */
package app.di

import app.video.interactor.GetLastKnownVideoState
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CacheManagerDefinition : (Scope , ParametersHolder) -> GetLastKnownVideoState {
  override fun invoke(scope : Scope , params : ParametersHolder) : GetLastKnownVideoState =
    GetLastKnownVideoState(scope.get())
}
