/*
 * Supplies a Koin definition, shaped as a Function2 of scope and parameters, that builds the
 * anonymous AccessTokenStorage.
 */
package app.di

import app.remote.SessionManager
import com.google.gson.Gson
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import tokenstorage.AccessTokenStorage

internal object AnonymousTokenStoreFactory : Function2<Scope, ParametersHolder, AccessTokenStorage> {
    /**
     * androidContext() throws unless Koin was started with an Android context; the
     * "anonymous_token_key" key differs from the "token_key" that TokenStoreFactory passes to the
     * same helper.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): AccessTokenStorage = userTokenStorage(scope.androidContext(), scope.get<Gson>(), "anonymous_token_key", scope.get<SessionManager>())
}
