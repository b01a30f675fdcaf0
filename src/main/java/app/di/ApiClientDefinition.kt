/*
 * Holds two Koin definitions, each taking its one dependency from the scope and ignoring the
 * parameters. One returns a SiteRepository exposed as SiteRemoteApi, and the other returns a
 * GetVideoCollectionPagedList.
 */
package app.di

import api.remote.SiteRemoteApi
import api.remote.SiteRepository
import app.video.interactor.GetVideoCollectionPagedList
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ApiClientDefinition : (Scope, ParametersHolder) -> SiteRemoteApi {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SiteRemoteApi =
        SiteRepository(
            siteDataCache = scope.get()
        )
}

internal object VideoCollectionPagedListDefinition : (Scope , ParametersHolder) -> GetVideoCollectionPagedList {
  /**
   * The constructor argument is positional, so scope.get() looks up whatever type the first
   * parameter declares.
   */
  override fun invoke(scope : Scope , params : ParametersHolder) : GetVideoCollectionPagedList =
    GetVideoCollectionPagedList(scope.get())
}
