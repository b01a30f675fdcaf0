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

    /** As [coalesce], but only callers asking while the call runs share it: a finished call's result is not reused. */
    suspend fun <T> runCoalesced(key: Any, type: Class<T>, tag: String, extraKey: Any?, block: suspend () -> T): T

    companion object {
        /**
         * SupervisorJob keeps one failed call from cancelling the scope and every other shared
         * call.
         */
        fun create(defaultDispatcher: CoroutineDispatcher, period: Long): AnalyticsClient =
            RequestCoalescer(CoroutineScope(SupervisorJob() + defaultDispatcher), period)
    }
}

private class RequestCoalescer(
    private val scope: CoroutineScope,
    private val period: Long,
) : AnalyticsClient {

    private class Entry(val call: Deferred<Any?>) {
        /**
         * Written on the dispatcher thread when the block ends, and read by callers on other
         * threads.
         */
        @Volatile
        var finishedAt: Long = 0L
    }

    /**
     * Guarded by its own lock. Keys are lists, so two requests match when all four parts are
     * equal.
     */
    private val entries = mutableMapOf<List<Any?>, Entry>()

    override suspend fun <T> coalesce(key: Any, type: Class<T>, tag: String, extraKey: Any?, block: suspend () -> T): T =
        share(listOf(key, type, tag, extraKey), period, block)

    override suspend fun <T> runCoalesced(key: Any, type: Class<T>, tag: String, extraKey: Any?, block: suspend () -> T): T =
        share(listOf(key, type, tag, extraKey), 0L, block)

    /** Runs [block], or joins the call of [requestKey] still running or finished less than [reuseFor] milliseconds ago. */
    private suspend fun <T> share(requestKey: List<Any?>, reuseFor: Long, block: suspend () -> T): T {
        val entry = synchronized(entries) {
            val now = System.currentTimeMillis()
            val current = entries[requestKey]
            // A failed call is never reused, so the next caller retries. A call that is still
            // running is joined whatever its age.
            val reusable = current != null && (
                !current.call.isCompleted ||
                    (current.call.getCompletionExceptionOrNull() == null && now - current.finishedAt < reuseFor)
                )
            if (reusable) {
                current!!
            } else {
                // The block refers to the entry it belongs to, so the entry must exist before the
                // coroutine can run.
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
                // Pruning uses the client's period even for runCoalesced calls, so their finished
                // entries stay until a later call removes them.
                entries.values.removeAll {
                    it.call.isCompleted &&
                        (it.call.getCompletionExceptionOrNull() != null || now - it.finishedAt >= period)
                }
                entries[requestKey] = created
                // Started only after the entry is in the map, so a caller arriving in between
                // joins it instead of starting a duplicate.
                created.call.start()
                created
            }
        }
        // Awaited outside the lock so waiting does not block other keys. The class is part of the
        // key, so the cast matches the caller that started the call. A failure is rethrown to
        // every caller sharing it.
        @Suppress("UNCHECKED_CAST")
        return entry.call.await() as T
    }
}
