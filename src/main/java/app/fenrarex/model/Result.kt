/*
 * Reports an outcome as either Success or a Failure that wraps the throwable, and the factories
 * return the concrete subtype.
 */
package app.fenrarex.model

sealed class Result(private val successful: Boolean) {

    data class Failure(val error: Throwable) : Result(false)
    object Success : Result(true)

    companion object {
        fun failure(reason: Throwable): Failure = Failure(reason)

        fun success(): Success = Success
    }
}
