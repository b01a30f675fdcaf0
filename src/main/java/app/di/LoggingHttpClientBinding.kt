package app.di

import app.auth.token.AnonymousUserTokenProvider
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LoggingHttpClientBinding : (Scope, ParametersHolder) -> OkHttpClient {
    // Base builder wrapped with the token provider bound to the anonymous-token qualifier
    override fun invoke(scope: Scope, parameters: ParametersHolder): OkHttpClient {
        val client = scope.get<OkHttpClient.Builder>(okHttpBaseName)
        return authenticatedOkHttpClient(client, scope.get<AnonymousUserTokenProvider>(anonTokenParamName))
    }
}
