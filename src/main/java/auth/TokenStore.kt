package auth

import com.mindbodyonline.android.auth.okhttp.domain.model.AccessToken

/** Keeps one access token; saving null removes it. */
interface TokenStore {
    fun loadToken(): AccessToken?

    fun saveToken(value: AccessToken?)
}
