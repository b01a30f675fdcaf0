/*
 * Lets CancelableCalls.clearQueue cancel every call, queued or running, on one OkHttp dispatcher.
 */
package app.auth.network

import app.auth.token.CancelableCalls
import okhttp3.Dispatcher

open class DispatcherCanceller(private val dispatcher: Dispatcher) : CancelableCalls {
    override fun clearQueue() {
        dispatcher.cancelAll()
    }
}
