/*
 * Adds to the token store a flow of the stored access token, which may be null.
 */
package tokenstorage

import auth.TokenStore
import com.mindbodyonline.android.auth.okhttp.domain.model.AccessToken
import kotlinx.coroutines.flow.Flow

interface AccessTokenStorage : TokenStore {
    val tokenFlow: Flow<AccessToken?>
}
