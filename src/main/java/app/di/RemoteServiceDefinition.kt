/*
 * Koin definition factory producing GetCategoryVideosPagedList with its sole constructor argument
 * resolved from the scope; the injection parameters go unused.
 */
package app.di

import app.video.interactor.GetCategoryVideosPagedList
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RemoteServiceDefinition : (Scope , ParametersHolder) -> GetCategoryVideosPagedList {
  override fun invoke(scope : Scope , params : ParametersHolder) : GetCategoryVideosPagedList =
    GetCategoryVideosPagedList(scope.get())
}
