/*
 * Wraps the client's own dispatcher in a DispatcherCanceller for cancelling its calls.
 */
package app.auth.network

import okhttp3.OkHttpClient

fun OkHttpClient.wrapDispatcher(): DispatcherCanceller {
    return DispatcherCanceller(this.dispatcher)
}
