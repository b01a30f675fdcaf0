package app.auth

import com.mindbodyonline.android.auth.okhttp.domain.model.AccessToken

/** Where the anonymous (app) access token is kept between launches. */
interface TokenStore {
    fun getToken(): AccessToken?

    fun saveToken(token: AccessToken)
}
