/*
 * Koin definition factory producing GetVideoPlayerStateFlow with its single constructor argument
 * looked up in the scope by type.
 */
package app.di

import app.video.interactor.GetVideoPlayerStateFlow
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PlayerHolderDefinition : (Scope , ParametersHolder) -> GetVideoPlayerStateFlow {
  override fun invoke(scope : Scope , params : ParametersHolder) : GetVideoPlayerStateFlow =
    GetVideoPlayerStateFlow(
      scope.get()
    )
}
