/*
 * Koin definition factory that builds GetVideoDetails, resolving its one constructor dependency
 * from the scope by type.
 */
package app.di

import app.video.domain.GetVideoDetails
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PreferenceStoreDefinition : (Scope , ParametersHolder) -> GetVideoDetails {
  override fun invoke(scope : Scope , params : ParametersHolder) : GetVideoDetails =
    GetVideoDetails(scope.get())
}
