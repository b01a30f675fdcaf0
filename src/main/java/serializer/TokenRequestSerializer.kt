package serializer

import auth2.TokenRequest
import okhttp3.FormBody
import okhttp3.RequestBody

/** Writes a token grant request as the form body posted to the token endpoint. */
class TokenRequestSerializer {
    fun serialize(tokenRequest: TokenRequest): RequestBody =
        FormBody.Builder().apply {
            tokenRequest.buildParameters().forEach { (name, value) -> add(name, value.toString()) }
        }.build()
}
