/*
 * Builds a copy of this client with a token interceptor added, and leaves the original client
 * unchanged.
 */
package app.auth.okhttp

import app.auth.interceptor.TokenInterceptor
import app.auth.token.AnonymousUserTokenProvider
import okhttp3.OkHttpClient

fun OkHttpClient.addTokenInterceptor(tokenParam: AnonymousUserTokenProvider): OkHttpClient {

  // Receives the client without the new interceptor.
  val tokenAuthInterceptor = TokenAuthInterceptor(tokenParam, this)
  return newBuilder()
      .addInterceptor(TokenInterceptor(tokenAuthInterceptor))
      .build()
}
