package app.di

import app.auth.identity.GetAnonymousTokenInteractor
import kotlinx.coroutines.CoroutineScope
import tokenstore.TokenStore

internal class AnonymousTokenRefresher(
    private val interactor: GetAnonymousTokenInteractor,
    private val tokenStore: TokenStore,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val token = interactor()
        tokenStore.save(token)
    }
}
