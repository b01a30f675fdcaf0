package app.mapper

import app.error.ApiErrorDetails
import app.error.ApiException
import app.error.UnexpectedResponseDetails
import app.error.UpstreamServiceErrorDetails
import com.weldaza.fma.core.data.remote.model.RestApiResponse

/**
 * Unwrap a RestApiResponse into domain exceptions, mapping or returning a result
 * @param successMapper the function to map the [RestApiResponse.Success.result]
 * @returns result using the provided mapper
 * @throws ApiException on error cases
 */
@Throws(ApiException::class)
fun <T, R> RestApiResponse<out T>.unwrapOrThrow(successMapper: (T) -> R): R =
    when (this) {
        is RestApiResponse.Success<T> -> successMapper(result)
        is RestApiResponse.ApiError -> throw ApiException(details = ApiErrorDetails(error))
        is RestApiResponse.UpstreamServiceError -> throw ApiException(details = UpstreamServiceErrorDetails(response))
        is RestApiResponse.UnexpectedResponseError -> throw ApiException(details = UnexpectedResponseDetails(body, error))
        is RestApiResponse.NullResponse -> throw ApiException(details = IllegalStateException("Api Response was unexpectedly null"))
    }
