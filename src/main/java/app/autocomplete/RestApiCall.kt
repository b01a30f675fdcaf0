/*
 * Runs a Retrofit call and turns every outcome into a RestApiResponse: a 2xx body, a parsed error
 * body, or the exception thrown.
 */
package app.autocomplete

import com.weldaza.fma.core.data.remote.model.ResponseError
import com.weldaza.fma.core.data.remote.model.RestApiResponse
import com.weldaza.fma.core.data.remote.model.gsonadapter.JsonParser
import okhttp3.ResponseBody
import retrofit2.HttpException
import retrofit2.Response
import java.util.concurrent.CancellationException

suspend fun <R> wrapRestApiCall(
    parser: JsonParser,
    call: suspend () -> Response<RestApiResponse<R>>,
): RestApiResponse<R> {
    return try {
        val response = call()
        if (response.isSuccessful) {
            // A successful response without a body becomes asNull instead of null.
            response.body() ?: RestApiResponse.asNull()
        } else {
            RestApiResponse.apiError(parseError(parser, response.errorBody()))
        }
    } catch (e: HttpException) {
        // If the error body is missing or cannot be parsed, the HttpException itself is reported
        // as unexpected.
        parseError(parser, e.response()?.errorBody())?.let { error ->
            RestApiResponse.apiError(error)
        } ?: RestApiResponse.unexpectedError(e)
    } catch (e: Throwable) {
        // Cancellation is rethrown so the caller's coroutine still cancels.
        if (e is CancellationException) throw e
        RestApiResponse.unexpectedError(e)
    }
}

/**
 * Any parse failure yields null instead of throwing.
 */
private fun parseError(parser: JsonParser, body: ResponseBody?): ResponseError? =
    runCatching { body?.source()?.let { parser.parse(it, ResponseError::class) } }.getOrNull()
