/*
 * Two Koin definition factories: one builds VideoDetailViewModel from a single scope dependency,
 * and the other builds VideoPlayerViewModel from a String supplied by the caller plus dependencies
 * from the scope.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import video.VideoDetailViewModel
import video.VideoPlayerViewModel

internal object PlayerViewModelDefinition : (Scope , ParametersHolder) -> VideoDetailViewModel {
  override fun invoke(scope : Scope , params : ParametersHolder) : VideoDetailViewModel =
    VideoDetailViewModel(scope.get())
}

internal object VideoPlayerViewModelDefinition : (Scope , ParametersHolder) -> VideoPlayerViewModel {
  /**
   * The caller must pass a String as the first injection parameter when resolving this; the other
   * nine arguments are resolved from the scope, each by its declared type.
   */
  override fun invoke(scope : Scope , params : ParametersHolder) : VideoPlayerViewModel =
    VideoPlayerViewModel(
      params.elementAt(0 , String::class) , scope.get() , scope.get() , scope.get() , scope.get() ,
                                          scope.get() , scope.get() , scope.get() ,
                                          scope.get() , scope.get())
}
