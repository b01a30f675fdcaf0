/*
 * Koin definition factory building GetVideoCategory from one dependency resolved from the scope,
 * ignoring any injection parameters.
 */
package app.di

import app.video.interactor.GetVideoCategory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ImageLoaderDefinition : (Scope , ParametersHolder) -> GetVideoCategory {
  override fun invoke(scope : Scope , params : ParametersHolder) : GetVideoCategory = GetVideoCategory(scope.get())
}
