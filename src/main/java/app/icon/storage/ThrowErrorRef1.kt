/*
 * Wraps a repository as a function from an optional error body to a throw.
 */
package app.icon.storage

import okhttp3.ResponseBody

/** Bound reference to [SyreNixRepositoryImpl.parseAndThrowError]. */
internal class ThrowErrorRef1(
    private val receiver: Any,
) : (ResponseBody?) -> Nothing {
    /**
     * Receiver must be a SyreNixRepositoryImpl, or the cast throws; the call never returns
     * normally.
     */
    override fun invoke(body: ResponseBody?): Nothing =
        (receiver as SyreNixRepositoryImpl).parseAndThrowError(body)
}
