/*
 * Requests tokens synchronously over OkHttp: requestToken builds a POST to the configured
 * token-grant URL with the client's Authorization header and serialized grant body, runs it on the
 * calling thread, and maps the response to a CallResult. A successful response with a body is
 * deserialized into the token, an error status goes through ErrorResponseMapper, and network
 * errors or a missing body become Failed results instead of thrown exceptions.
 */
package app.auth.network

import auth2.TokenRequest
import callresult.CallResult
import callresult.ErrorResponseMapper
import com.mindbodyonline.android.auth.okhttp.data.remote.result.mapper.TokenResponseDeserializer
import com.mindbodyonline.android.auth.okhttp.domain.model.ClientConfiguration
import java.io.IOException
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import serializer.TokenRequestSerializer
import tokengrant.TokenGrantApi

internal class TokenGrantClient(
    private val okHttpClient: OkHttpClient,
    private val tokenRequestSerializer: TokenRequestSerializer,
    private val tokenResponseDeserializer: TokenResponseDeserializer
) : TokenGrantApi {

    private fun buildRequest(
        tokenGrant: TokenRequest,
        clientConfiguration: ClientConfiguration,
        serializer: TokenRequestSerializer
    ): Request {
        // basicToken is sent unchanged as the whole Authorization header value.
        return Request.Builder()
            .url(clientConfiguration.tokenGrantUrl)
            .header("Authorization", clientConfiguration.basicToken)
            .post(serializer.serialize(tokenGrant))
            .build()
    }

    private fun newCall(tokenGrant: TokenRequest, clientConfiguration: ClientConfiguration): Call {
        return okHttpClient.newCall(buildRequest(tokenGrant, clientConfiguration, tokenRequestSerializer))
    }

    private fun parseResponse(response: Response): CallResult<Any> {
        val body = response.body
        return when {
            body != null -> {
                if (response.isSuccessful) {
                    try {
                        // Any deserialization exception becomes Failed rather than propagating to
                        // the caller.
                        CallResult.Succeeded(tokenResponseDeserializer.deserialize(body.source()))
                    } catch (e: Exception) {
                        CallResult.Failed(e)
                    }
                } else {
                    // Non-2xx responses that carry a body are mapped with their status code.
                    CallResult.Failed(ErrorResponseMapper.map(body, response.code))
                }
            }
            else -> {
                CallResult.Failed(IOException("No response body."))
            }
        }
    }

    override fun requestToken(tokenGrant: TokenRequest, clientConfiguration: ClientConfiguration): CallResult<Any> {
        // Only IOException is caught here; other exceptions from building or executing the call
        // propagate.
        return try {
            val call = newCall(tokenGrant, clientConfiguration)
            // execute blocks the calling thread until the response arrives, so callers must be off
            // the main thread.
            parseResponse(call.execute())
        } catch (e: IOException) {
            CallResult.Failed(e)
        }
    }
}
