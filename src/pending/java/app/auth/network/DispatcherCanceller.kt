package app.auth.network

import cancellation.CancelableCalls
import okhttp3.Dispatcher

open class DispatcherCanceller(private val dispatcher: Dispatcher) : CancelableCalls {
    override fun cancelAll() {
        dispatcher.cancelAll()
    }
}
