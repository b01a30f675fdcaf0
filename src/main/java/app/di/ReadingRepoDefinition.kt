/*
 * Koin definition factory for GetNewVideosCollection; both of its constructor arguments are taken
 * from the scope, each matched by its declared type.
 */
package app.di

import app.video.interactor.GetNewVideosCollection
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ReadingRepoDefinition : (Scope , ParametersHolder) -> GetNewVideosCollection {
  override fun invoke(scope : Scope , params : ParametersHolder) : GetNewVideosCollection =
    GetNewVideosCollection(scope.get() , scope.get())
}
