package auth

import com.mindbodyonline.android.auth.okhttp.domain.model.AccessToken

/** Converts access tokens to and from their stored form [T]. */
interface TokenConverter<T> {
    fun serialize(token: AccessToken): T

    fun deserialize(input: T): AccessToken
}
