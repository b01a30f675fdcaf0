package app.auth.storage

import app.auth.token.TokenStore
import com.mindbodyonline.android.auth.okhttp.domain.model.AccessToken

/** Exposes a persisted token storage as the current token of an HTTP client. */
class AuthTokenProvider(private val storage: auth.TokenStore) : TokenStore {

    override val token: AccessToken?
        get() = storage.loadToken()

    override fun setToken(value: AccessToken?) {
        storage.saveToken(value)
    }

    fun clear() {
        storage.saveToken(null)
    }
}
