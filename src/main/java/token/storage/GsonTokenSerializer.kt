/*
 * Converts access tokens to and from JSON strings with Gson, reading through TokenResponse and
 * writing the mapped access token model.
 */
package token.storage

import app.auth2.toAccessTokenModel
import app.auth3.toAccessToken
import auth.TokenResponse
import com.google.gson.Gson
import com.mindbodyonline.android.auth.okhttp.domain.model.AccessToken
import auth.TokenConverter

class GsonTokenSerializer(private val gson: Gson) : TokenConverter<String> {

    /**
     * A null parse result is reported as malformed storage rather than returned.
     */
    override fun deserialize(input: String): AccessToken = gson.fromJson(input, TokenResponse::class.java)?.toAccessToken()
        ?: throw IllegalStateException("SharedPreference token storage malformed")

    override fun serialize(token: AccessToken): String = gson.toJson(token.toAccessTokenModel())
}
