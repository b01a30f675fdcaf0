// Stand-in for Mindbody's token endpoint response parser (not served by any registry), written from this app's callers.
package com.mindbodyonline.android.auth.okhttp.data.remote.result.mapper

import auth.TokenResponse
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.mindbodyonline.android.auth.okhttp.domain.model.AccessToken
import okio.BufferedSource

/** Reads an OAuth token response (access_token, token_type, expires_in, refresh_token, scope) into an [AccessToken] issued now. */
class TokenResponseDeserializer(private val gson: Gson) {

    fun deserialize(source: BufferedSource): AccessToken {
        val response = source.inputStream().reader().use { gson.fromJson(it, TokenResponse::class.java) }
            ?: throw JsonParseException("Empty token response")
        return AccessToken(
            accessToken = response.accessToken,
            expiresIn = response.expiresIn,
            refreshToken = response.refreshToken,
            scope = response.scope,
            tokenType = response.tokenType,
        )
    }
}
