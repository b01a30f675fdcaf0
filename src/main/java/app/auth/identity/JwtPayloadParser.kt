/*
 * Decodes an access token's JWT string into an IdentityJwtPayload, returning null for a null
 * token, a null token string or any exception thrown while parsing.
 */
package app.auth.identity

import app.model3.Jwt
import com.weldaza.fma.core.data.remote.model.IdentityJwtPayload
import com.google.gson.Gson
import com.mindbodyonline.android.auth.okhttp.domain.model.AccessToken

fun AccessToken?.parseIdentityPayload(gson: Gson): IdentityJwtPayload? =
        this?.accessToken?.let { accessToken ->
            // A token that cannot be decoded yields no payload.
            runCatching {
                Jwt.parse(accessToken, gson, IdentityJwtPayload::class.java).payload
            }.getOrNull()
        }
