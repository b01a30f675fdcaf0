/*
 * Koin definition factory that builds a ReloadVideosInCategory, resolving its single constructor
 * dependency from the scope by type.
 */
package app.di

import app.video.interactor.ReloadVideosInCategory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ApiSourceDefinition : (Scope , ParametersHolder) -> ReloadVideosInCategory {
  override fun invoke(scope : Scope , params : ParametersHolder) : ReloadVideosInCategory =
    ReloadVideosInCategory(scope.get())
}
