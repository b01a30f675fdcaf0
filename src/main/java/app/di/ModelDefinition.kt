/*
 * Koin definition factory constructing ReloadVideoCollection from one dependency resolved from the
 * scope; the injection parameters are not used.
 */
package app.di

import app.video.interactor.ReloadVideoCollection
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ModelDefinition : (Scope , ParametersHolder) -> ReloadVideoCollection {
  override fun invoke(scope : Scope , params : ParametersHolder) : ReloadVideoCollection =
    ReloadVideoCollection(scope.get())
}
