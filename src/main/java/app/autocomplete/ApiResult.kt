/*
 * Holds either a value or a Throwable, built through the companion factories.
 */
package app.autocomplete

sealed class ApiResult<out T> {

    class Success<out T>(val value: T) : ApiResult<T>() {
        override fun toString(): String = "Success($value)"
    }

    class Failure<out T>(val error: Throwable) : ApiResult<T>() {
        override fun toString(): String = "Error($error)"
    }

    companion object {
        fun <T> success(value: T): ApiResult<T> = Success(value)
        fun <T> failure(error: Throwable): ApiResult<T> = Failure(error)
        /**
         * loading returns a Success that holds the given data, so callers cannot tell it apart
         * from success.
         */
        fun <T> loading(data: T): ApiResult<T> = Success(data)
    }
}
