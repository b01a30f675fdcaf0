/*
 * Fetches a token from GetAnonymousToken and saves it to TokenStore, exposed as a suspending
 * function of a coroutine scope.
 */
package app.di

import identity.GetAnonymousToken
import kotlinx.coroutines.CoroutineScope
import auth.TokenStore

internal class AnonymousTokenRefresher(
    private val interactor: GetAnonymousToken,
    private val tokenStore: TokenStore,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val token = interactor()
        tokenStore.saveToken(token)
    }
}
