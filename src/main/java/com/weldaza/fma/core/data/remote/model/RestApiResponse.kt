/*
 * Either a Success holding the result or one of four failure kinds: an API error body, an upstream
 * MindBody response, an unexpected throwable and/or body, or no response. The out type parameter
 * lets the failures, typed with Nothing, stand in for a response of any T. The companion's
 * factories build these values, so callers can skip the constructors.
 */
package com.weldaza.fma.core.data.remote.model

import com.weldaza.fma.model.BaseMindBodyResponse

// Outcome of a REST API call: the parsed result or the kind of error received (written from this app's callers).
sealed class RestApiResponse<out T> {
    data class Success<out T>(val result: T) : RestApiResponse<T>()

    data class ApiError(val error: ResponseError) : RestApiResponse<Nothing>()

    data class UpstreamServiceError(val response: BaseMindBodyResponse) : RestApiResponse<Nothing>()

    data class UnexpectedResponseError(val error: Throwable?, val body: String?) : RestApiResponse<Nothing>()

    object NullResponse : RestApiResponse<Nothing>()

    companion object {
        fun <T> success(result: T): Success<T> = Success(result)

        /**
         * A null error becomes UnexpectedResponseError(null, null), so an ApiError always carries
         * a non-null error.
         */
        fun apiError(error: ResponseError?): RestApiResponse<Nothing> =
            if (error != null) ApiError(error) else UnexpectedResponseError(null, null)

        fun xmlError(response: BaseMindBodyResponse): RestApiResponse<Nothing> = UpstreamServiceError(response)

        fun unexpectedError(error: Throwable, body: String? = null): RestApiResponse<Nothing> =
            UnexpectedResponseError(error, body)

        fun asNull(): RestApiResponse<Nothing> = NullResponse
    }
}
