/*
 * Runs a suspending block and wraps its value or thrown error in an ApiResult, while letting
 * coroutine cancellation propagate.
 */
package app.autocomplete

import kotlin.coroutines.cancellation.CancellationException

class SuspendComposeResult {
    companion object {
        suspend operator fun <T> invoke(func: suspend () -> T): ApiResult<T> =
            try {
                ApiResult.success(func())
            } catch (ex: CancellationException) {
                // Rethrown so cancellation still stops the calling coroutine; otherwise the
                // Throwable catch below would turn it into a failure.
                throw ex
            } catch (ex: Throwable) {
                ApiResult.failure(ex)
            }

        suspend fun <T> runSuspend(func: suspend () -> T): ApiResult<T> = invoke(func)
    }
}
