/*
 * Builds SessionPresenter with a null context and the scope's GetSubscriberClientHasRequiredInfo,
 * the same required-info check that DownloadFactory passes into GetSelectedSubscriberClientState.
 */
package app.di

import app.booking2.SessionPresenter
import app.navigation.locations.GetSubscriberClientHasRequiredInfo
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RouterFactory : (Scope, ParametersHolder) -> SessionPresenter {
    override fun invoke(
        scope: Scope,
        holder: ParametersHolder,
    ): SessionPresenter = SessionPresenter(
        context = null,
        getSubscriberClientHasRequiredInfo = scope.get(GetSubscriberClientHasRequiredInfo::class, null, null),
    )
}
