/*
 * Maps each value to Success; an upstream exception is emitted as one final Failure.
 */
package app.autocomplete

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

fun <T> Flow<T>.composeResult(): Flow<ApiResult<T>> = map {
    ApiResult.success(it)
}.catch { error ->
    emit(ApiResult.failure(error))
}
