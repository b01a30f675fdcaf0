/*
 * Holds two Koin definitions: one builds the user AccessTokenStorage with the same helper as the
 * anonymous store but under "token_key", the other builds a TooltipDismisser.
 */
package app.di

import app.remote.SessionManager
import com.google.gson.Gson
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import tokenstorage.AccessTokenStorage
import app.navigation.locations.TooltipDismisser
import app.toggle.Switchable

internal object TokenStoreFactory : Function2<Scope, ParametersHolder, AccessTokenStorage> {
    override fun invoke(scope: Scope, params: ParametersHolder): AccessTokenStorage = userTokenStorage(scope.androidContext(), scope.get<Gson>(), "token_key", scope.get<SessionManager>())
}

internal object TooltipDismisserDefinition : (Scope, ParametersHolder) -> TooltipDismisser {
    /**
     * Passing a null qualifier and null parameters resolves the unqualified Switchable binding as
     * the tooltip storage.
     */
    override fun invoke(
        scope: Scope,
        holder: ParametersHolder,
    ): TooltipDismisser = TooltipDismisser(
        tooltipStorage = scope.get(Switchable::class, null, null),
    )
}
