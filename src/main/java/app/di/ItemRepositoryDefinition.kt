/*
 * Koin definition factory for GetCategoryInformationAndVideosPagedList; each of its two
 * constructor arguments is resolved from the scope by its own declared type, so both types must be
 * registered.
 */
package app.di

import app.video.interactor.GetCategoryInformationAndVideosPagedList
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ItemRepositoryDefinition : (Scope , ParametersHolder) -> GetCategoryInformationAndVideosPagedList {
  override fun invoke(scope : Scope , params : ParametersHolder) : GetCategoryInformationAndVideosPagedList =
    GetCategoryInformationAndVideosPagedList(scope.get() , scope.get())
}
