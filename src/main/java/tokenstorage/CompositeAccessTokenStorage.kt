/*
 * Layers a user token store over an anonymous one. Reads prefer the user token and fall back to
 * the anonymous one, while writes go only to the user store.
 */
package tokenstorage

import com.mindbodyonline.android.auth.okhttp.domain.model.AccessToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class CompositeAccessTokenStorage(
    private val anonymousAccessTokenStorage: AccessTokenStorage,
    private val userAccessTokenStorage: AccessTokenStorage
) : AccessTokenStorage {

    override fun loadToken(): AccessToken? {
        return userAccessTokenStorage.loadToken() ?: anonymousAccessTokenStorage.loadToken()
    }

    override fun saveToken(value: AccessToken?) {
        userAccessTokenStorage.saveToken(value)
    }

    /**
     * The anonymous token is read once for each user-store emission, so a change to the anonymous
     * token alone emits nothing.
     */
    override val tokenFlow: Flow<AccessToken?>
        get() = userAccessTokenStorage.tokenFlow.map { it ?: anonymousAccessTokenStorage.loadToken() }
}
