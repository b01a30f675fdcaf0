/*
 * Groups the coroutine dispatchers for IO, CPU-bound and main-thread work into one value.
 */
package app.autocomplete

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Each dispatcher defaults to its Dispatchers counterpart unless another one is passed in.
 */
data class DispatcherProvider(
    val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default,
    val mainThreadDispatcher: CoroutineDispatcher = Dispatchers.Main,
)
