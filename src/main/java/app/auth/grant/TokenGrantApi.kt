package app.auth.grant

import app.auth.error.CallResult
import auth2.TokenRequest
import com.mindbodyonline.android.auth.okhttp.domain.model.ClientConfiguration

/** Sends a token grant request to the client's token endpoint. */
interface TokenGrantApi {
    fun issue(request: TokenRequest, config: ClientConfiguration): CallResult
}
