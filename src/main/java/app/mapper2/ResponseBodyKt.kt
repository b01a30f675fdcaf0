package app.mapper2

import retrofit2.Response

/**
 * Extension function to handle error response and return response body
 */
fun <T> Response<T>.bodyOrThrow(): T? {
    if (isSuccessful) {
        return body()
    } else {
        return when (code()) {
            404 -> null
            else -> throw errorBody().toResponseException(code())
        }
    }
}
