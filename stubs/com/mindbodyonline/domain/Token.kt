// Stand-in for Mindbody's OAuth token model (not served by any registry), written from this app's callers.
package com.mindbodyonline.domain

import com.google.gson.annotations.SerializedName
import java.util.Calendar

/** An access token of the identity server ("connect/token"), stamped with its local expiration. */
class Token(
    @SerializedName("access_token") var accessToken: String?,
    @SerializedName("token_type") var tokenType: String?,
    @SerializedName("expires_in") var expiresIn: Int,
    @SerializedName("refresh_token") var refreshToken: String?,
) {
    var expiration: Calendar? = null
    var state: TokenState? = null

    /** True when the token has no expiration yet or it has passed. */
    fun needsRefresh(): Boolean {
        val expiresAt = expiration ?: return true
        return !Calendar.getInstance().before(expiresAt)
    }

    /** Sets the expiration to now plus [expiresIn] seconds (call when the token has just been received). */
    fun timeStamp() {
        expiration = Calendar.getInstance().apply { add(Calendar.SECOND, expiresIn) }
    }

    enum class TokenState {
        User,
    }
}
