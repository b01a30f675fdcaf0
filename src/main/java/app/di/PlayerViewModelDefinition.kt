package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import video.VideoDetailViewModel

internal object PlayerViewModelDefinition : (Scope , ParametersHolder) -> VideoDetailViewModel {
  override fun invoke(scope : Scope , params : ParametersHolder) : VideoDetailViewModel =
    VideoDetailViewModel(scope.get())
}
