/*
 * Builds the AnonymousUserTokenProvider from three scope lookups: the ClientConfiguration, the
 * TokenStore qualified by anonymousTokenStorageName, and an unqualified third dependency whose
 * type is inferred from the parameter list of anonymousUserTokenProvider.
 */
package app.di

import app.auth.token.AnonymousUserTokenProvider
import auth.TokenStore
import com.mindbodyonline.android.auth.okhttp.domain.model.ClientConfiguration
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ConfigurableClientProvider : Function2<Scope, ParametersHolder, AnonymousUserTokenProvider> {
    override fun invoke(s: Scope, parameters: ParametersHolder): AnonymousUserTokenProvider {
        val sessionClientConfig: ClientConfiguration = s.get()
        val tokenStore: TokenStore = s.get(anonymousTokenStorageName)
        return anonymousUserTokenProvider(sessionClientConfig, tokenStore, s.get())
    }
}
