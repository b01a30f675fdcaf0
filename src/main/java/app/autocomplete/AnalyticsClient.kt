package app.autocomplete

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async

/**
 * Coalesces identical concurrent requests: callers asking for the same key, type, tag and extra key share one
 * running call, and its result is reused for [period] milliseconds after it finished.
 */
interface AnalyticsClient {

    suspend fun <T> coalesce(key: Any, type: Class<T>, tag: String, extraKey: Any?, block: suspend () -> T): T

    suspend fun <T> runCoalesced(key: Any, type: Class<T>, tag: String, extraKey: Any?, block: suspend () -> T): T =
        coalesce(key, type, tag, extraKey, block)

    companion object {
        fun create(defaultDispatcher: CoroutineDispatcher, period: Long): AnalyticsClient =
            RequestCoalescer(CoroutineScope(SupervisorJob() + defaultDispatcher), period)
    }
}

private class RequestCoalescer(
    private val scope: CoroutineScope,
    private val period: Long,
) : AnalyticsClient {

    private class Entry(val call: Deferred<Any?>) {
        @Volatile
        var finishedAt: Long = 0L
    }

    private val entries = mutableMapOf<List<Any?>, Entry>()

    override suspend fun <T> coalesce(
        key: Any,
        type: Class<T>,
        tag: String,
        extraKey: Any?,
        block: suspend () -> T,
    ): T {
        val requestKey = listOf(key, type, tag, extraKey)
        val entry = synchronized(entries) {
            val now = System.currentTimeMillis()
            val current = entries[requestKey]
            val reusable = current != null && (
                !current.call.isCompleted ||
                    (current.call.getCompletionExceptionOrNull() == null && now - current.finishedAt < period)
                )
            if (reusable) {
                current!!
            } else {
                lateinit var created: Entry
                created = Entry(
                    // started once [created] is set: the block's end records its time there
                    scope.async(start = CoroutineStart.LAZY) {
                        try {
                            block()
                        } finally {
                            created.finishedAt = System.currentTimeMillis()
                        }
                    },
                )
                entries[requestKey] = created
                created.call.start()
                created
            }
        }
        @Suppress("UNCHECKED_CAST")
        return entry.call.await() as T
    }
}
