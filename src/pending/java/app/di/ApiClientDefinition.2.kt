package app.di

import app.video.interactor.GetVideoCollectionPagedList
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ApiClientDefinition : (Scope , ParametersHolder) -> GetVideoCollectionPagedList {
  override fun invoke(scope : Scope , params : ParametersHolder) : GetVideoCollectionPagedList =
    GetVideoCollectionPagedList(scope.get())
}
