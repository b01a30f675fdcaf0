package app.auth.interceptor

import app.auth.okhttp.TokenAuthInterceptor
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the bearer token to every request, getting a fresh token first when there is none or when it
 * expires within the provider's timeout window.
 */
class TokenInterceptor(private val tokenAuthInterceptor: TokenAuthInterceptor) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val token = synchronized(tokenAuthInterceptor) {
            val current = tokenAuthInterceptor.token
            val renewBefore = System.currentTimeMillis() +
                tokenAuthInterceptor.timeUnit.toMillis(tokenAuthInterceptor.timeout)
            if (current == null || current.expirationMs() <= renewBefore) {
                tokenAuthInterceptor.refreshToken(current)
            } else {
                current
            }
        }
        return tokenAuthInterceptor.intercept(chain, token)
    }
}
