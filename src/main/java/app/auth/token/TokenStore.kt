package app.auth.token

import com.mindbodyonline.android.auth.okhttp.domain.model.AccessToken

/** The current token of an authenticated HTTP client; setting null drops it. */
interface TokenStore {
    val token: AccessToken?

    fun setToken(value: AccessToken?)
}
