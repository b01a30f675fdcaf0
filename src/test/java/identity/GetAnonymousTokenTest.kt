/*
 * Checks GetAnonymousToken's refresh threshold with a fake TokenRetriever whose cached token has a
 * chosen lifetime. With 11 minutes (660 s) left, the cached token comes back. With 9 minutes (540
 * s) left, a SkipCacheSource fetch yields the fresh token.
 */
package identity

import app.remote.FetchSource
import app.remote.TokenRetriever
import com.mindbodyonline.android.auth.okhttp.domain.model.AccessToken
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class GetAnonymousTokenTest {

    // Answers from its cache unless asked to skip it, as the token repository does.
    private class Tokens(cachedLifetimeSeconds: Int) : TokenRetriever {
        val cached = AccessToken("cached", cachedLifetimeSeconds, null, null, "Bearer")
        val fresh = AccessToken("fresh", 3600, null, null, "Bearer")
        /**
         * Any other source, null included, gets the cached token.
         */
        override suspend fun retrieveToken(source: FetchSource?) = if (source == FetchSource.SkipCacheSource) fresh else cached
    }

    @Test
    fun keepsTheCachedTokenUntilTenMinutesBeforeItExpires() = runBlocking {
        assertEquals("cached", GetAnonymousToken(Tokens(cachedLifetimeSeconds = 11 * 60))().accessToken)
        assertEquals("fresh", GetAnonymousToken(Tokens(cachedLifetimeSeconds = 9 * 60))().accessToken)
    }
}
