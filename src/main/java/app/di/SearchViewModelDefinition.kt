/*
 * Koin definition factory for VideoCategoryViewModel, taking a String from the caller's first
 * injection parameter and two further arguments from the scope.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import video.VideoCategoryViewModel

internal object SearchViewModelDefinition : (Scope , ParametersHolder) -> VideoCategoryViewModel {
  override fun invoke(scope : Scope , params : ParametersHolder) : VideoCategoryViewModel =
    VideoCategoryViewModel(params.elementAt(0 , String::class) , scope.get() , scope.get())
}
