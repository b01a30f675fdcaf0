/*
 * Koin definition factory for VideoCategoriesViewModel; all six constructor arguments come from
 * the scope, each matched to its declared parameter type, so every one of those types must be
 * registered.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import video.VideoCategoriesViewModel

internal object MainViewModelDefinition : (Scope , ParametersHolder) -> VideoCategoriesViewModel {
  override fun invoke(scope : Scope , params : ParametersHolder) : VideoCategoriesViewModel =
    VideoCategoriesViewModel(
      scope.get() , scope.get() , scope.get() , scope.get() , scope.get() ,
                                 scope.get())
}
