/*
 * Sends each request with a bearer header from the given token and, if the response counts as
 * unauthorized, retries once with a newer token. Under a lock it either reuses a token another
 * thread has already stored or fetches a new one through refreshToken. A second unauthorized
 * response or a failed refresh clears the queue and throws. Clearing the token also fires
 * onTokenCleared.
 */
package app.auth.okhttp

import app.auth.error.AuthException
import app.auth.error.CallResult
import app.auth.error.ErrorPolicy
import app.auth.error.ErrorResponseMapper
import app.auth.grant.TokenGrantApi
import app.auth.grant.TokenIssuers
import app.auth.network.wrapDispatcher
import app.auth.token.AnonymousUserTokenProvider
import app.auth.token.CancelableCalls
import app.auth.token.TokenStore
import com.mindbodyonline.android.auth.okhttp.domain.model.AccessToken
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response

@Suppress("TooManyFunctions")
open class TokenAuthInterceptor(
	private val tokenParam: AnonymousUserTokenProvider,
	private val requestQueue: CancelableCalls,
	private val issueToken: TokenGrantApi
) : TokenStore,
	CancelableCalls {

	constructor(
		tokenParam: AnonymousUserTokenProvider,
		okHttpClient: OkHttpClient
	) : this(
		tokenParam,
		okHttpClient.wrapDispatcher(),
		TokenIssuers.issuer(okHttpClient)
	)

	val timeout: Long = tokenParam.timeout()

	val timeUnit: TimeUnit = tokenParam.timeUnit()

	val grantUrl: String = tokenParam.config().tokenGrantUrl.toString()

	@Throws(AuthException::class)
	fun refreshToken(starterToken: AccessToken?): AccessToken {
		// Any exception from building or sending the grant request becomes a CallResult, so every
		// failure reaches the same branch below.
		val tokenRefreshResult = try {
			issueToken.issue(
				tokenParam.grantRequestFactory().create(starterToken),
				tokenParam.config()
			)
		} catch (e: Exception) {
			CallResult.from(e)
		}

		when (tokenRefreshResult) {
			is CallResult.Succeeded -> {
				setToken(tokenRefreshResult.token)
				return tokenRefreshResult.token
			}

			is CallResult.Failed -> {
				// The stored token is dropped when the error policy says Invalidate or there was
				// no token to refresh; otherwise it is kept, but queued calls are cleared either
				// way.
				if (tokenParam.errorPolicy().invoke(tokenRefreshResult.exception) is ErrorPolicy.Invalidate ||
					starterToken == null
				) {
					setToken(null)
				}
				requestQueue.clearQueue()
				throw tokenRefreshResult.exception
			}
		}
	}

	override fun setToken(value: AccessToken?) {
		tokenParam.storeToken(value)
		if (value == null) {
			tokenParam.onTokenCleared().invoke()
		}
	}

	override val token: AccessToken?
		get() = tokenParam.token()

	override fun clearQueue() {
		requestQueue.clearQueue()
	}

	@Throws(IOException::class)
	fun intercept(chain: Interceptor.Chain, token: AccessToken): Response {
		return retryWithToken(chain, token, 0)
	}

	@Throws(IOException::class)
	private fun retryWithToken(chain: Interceptor.Chain, token: AccessToken, retryCount: Int): Response {

		val request = chain.request()
		val bearerToken = token.bearerToken()
		// Removing the header first leaves a single authorization header even if the request
		// already had one.
		val newRequestBuilder = request.newBuilder()
			.removeHeader(bearerToken.first)
			.addHeader(bearerToken.first, bearerToken.second)

		val response = chain.proceed(newRequestBuilder.build())
		return if (tokenParam.unauthorizedCheck().invoke(response)) {
			// Serializes concurrent refreshes; the retry request also runs while this lock is
			// held.
			synchronized(this) {
				if (retryCount >= 1) {
					// Prevent further retries if second request returns unauthorized
					setToken(null)
					requestQueue.clearQueue()
					// unwrap the response to contain the final error's exception
					throw ErrorResponseMapper.toAuthException(response.body, response.code)
				}
				// close response in order to prevent leakage
				response.close()
				// Verifies if the token have been updated by another thread
				// if the token is still the expired one try to issue a
				// fresh token
				val currentToken = this.token
				// Example: thread A refreshes T1 to T2; thread B then enters holding T1, finds T2
				// stored and retries with it without another grant.
				val updatedToken = if (currentToken == null || currentToken == token) {
					refreshToken(token).also(::setToken)
				} else {
					currentToken
				}
				// retryCount goes from 0 to 1, so a second unauthorized response takes the throw
				// branch above.
				retryWithToken(chain, updatedToken, retryCount + 1)
			}
		} else {
			response
		}
	}
}
