/*
 * Handler that cancels the held client request whenever it is called, ignoring the error passed
 * in.
 */
package app.buy

import app.request.AddOrUpdateClientsRequest

internal class CancelOnAbortHandler(
    private val request: AddOrUpdateClientsRequest
) : (Throwable?) -> Unit {

    override fun invoke(error: Throwable?) {
        request.cancel()
    }

}
