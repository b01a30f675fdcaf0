/*
 * Returns the access token from the retriever unless it expires within ten minutes, in which case
 * it fetches another with SkipCacheSource.
 */
package identity

import com.mindbodyonline.android.auth.okhttp.domain.model.AccessToken
import app.model3.AsyncFunction
import app.remote.FetchSource
import app.remote.TokenRetriever
import java.util.concurrent.TimeUnit

internal class GetAnonymousToken(
    private val repository: TokenRetriever,
) : AsyncFunction<Unit, AccessToken> {
    override suspend operator fun invoke(param: Unit?): AccessToken {
        val token = repository.retrieveToken()
        val now = System.currentTimeMillis()
        // A token expiring five minutes from now fails this check and is fetched again, while one
        // expiring in fifteen minutes is returned.
        return if (token.expirationMs() >= now + EXPIRY_MARGIN_MS) {
            token
        } else {
            repository.retrieveToken(FetchSource.SkipCacheSource)
        }
    }

    companion object {
        private val EXPIRY_MARGIN_MS = TimeUnit.MILLISECONDS.convert(10, TimeUnit.MINUTES)
    }
}
