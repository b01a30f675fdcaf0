package token.storage

import app.auth2.toAccessTokenModel
import app.auth3.toAccessToken
import auth.TokenResponse
import com.google.gson.Gson
import com.mindbodyonline.android.auth.okhttp.domain.model.AccessToken
import tokencache.TokenSerializer

class GsonTokenSerializer(private val gson: Gson) : TokenSerializer<String> {

    override fun deserialize(input: String): AccessToken = gson.fromJson(input, TokenResponse::class.java)?.toAccessToken()
        ?: throw IllegalStateException("SharedPreference token storage malformed")

    override fun serialize(token: AccessToken): String = gson.toJson(token.toAccessTokenModel())
}
