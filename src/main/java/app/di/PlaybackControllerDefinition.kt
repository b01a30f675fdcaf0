/*
 * Koin definition factory for GetVideoPlayerPositionFlow, filling its three constructor arguments
 * from the scope, each resolved by its declared parameter type.
 */
package app.di

import app.video.interactor.GetVideoPlayerPositionFlow
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PlaybackControllerDefinition : (Scope , ParametersHolder) -> GetVideoPlayerPositionFlow {
  override fun invoke(scope : Scope , params : ParametersHolder) : GetVideoPlayerPositionFlow =
    GetVideoPlayerPositionFlow(scope.get() , scope.get() , scope.get())
}
