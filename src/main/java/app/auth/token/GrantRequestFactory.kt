package app.auth.token

import auth2.TokenRequest
import com.mindbodyonline.android.auth.okhttp.domain.model.AccessToken

/** Builds the token grant request used to get a fresh token, given the current (possibly expired) one. */
fun interface GrantRequestFactory {
    fun create(starterToken: AccessToken?): TokenRequest
}
