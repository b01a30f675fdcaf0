/*
 * Posts OAuth token grant requests as form bodies over OkHttp and turns the answer into a
 * CallResult. The request's parameters become form fields, and the client configuration supplies
 * the token URL and the Basic authorization header. The call runs synchronously on the calling
 * thread.
 */
package app.auth.grant

import app.auth.error.AuthException
import app.auth.error.CallResult
import app.auth.error.ErrorResponseMapper
import auth2.TokenRequest
import com.google.gson.Gson
import com.mindbodyonline.android.auth.okhttp.data.remote.result.mapper.TokenResponseDeserializer
import com.mindbodyonline.android.auth.okhttp.domain.model.ClientConfiguration
import java.io.IOException
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request

/** Creates the [TokenGrantApi] that posts grant requests as forms over a given client. */
object TokenIssuers {
    fun issuer(okHttpClient: OkHttpClient): TokenGrantApi = OkHttpTokenGrantApi(okHttpClient)

    private class OkHttpTokenGrantApi(private val okHttpClient: OkHttpClient) : TokenGrantApi {
        private val deserializer = TokenResponseDeserializer(Gson())

        override fun issue(request: TokenRequest, config: ClientConfiguration): CallResult {
            val form = FormBody.Builder().apply {
                // Each parameter value is sent in its toString form.
                request.buildParameters().forEach { (name, value) -> add(name, value.toString()) }
            }.build()
            val httpRequest = Request.Builder()
                .url(config.tokenGrantUrl)
                .header("Authorization", config.basicToken)
                .post(form)
                .build()
            return try {
                // use closes the response once the result is built, so the body is read inside
                // this block.
                okHttpClient.newCall(httpRequest).execute().use { response ->
                    val body = response.body
                    when {
                        // A non-2xx answer is mapped from its error body and status code before
                        // the body is checked for null.
                        !response.isSuccessful -> CallResult.Failed(ErrorResponseMapper.toAuthException(body, response.code))
                        body == null -> CallResult.Failed(AuthException("No response body.", response.code))
                        else -> CallResult.Succeeded(deserializer.deserialize(body.source()))
                    }
                }
            } catch (e: IOException) {
                // Network I/O failures become a Failed result with the exception kept as cause.
                CallResult.from(e)
            }
        }
    }
}
