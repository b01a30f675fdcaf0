/*
 * Exposes autofill events as a cold Flow of event-code and view pairs, for API 26 and up. Each
 * collector registers its own AutofillCallback, and awaitClose unregisters it when collection
 * ends.
 */
package ui.widget

import android.content.Context
import android.os.Build
import android.view.View
import android.view.autofill.AutofillManager
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import logging.Logger

@RequiresApi(Build.VERSION_CODES.O)
fun autoFillEventFlow(context: Context): Flow<Pair<Int, View>> {
    return callbackFlow {
        // If this is null, nothing is registered and the flow only waits until it is cancelled.
        val autofillManager = ContextCompat.getSystemService(context, AutofillManager::class.java)
        val callback = object : AutofillManager.AutofillCallback() {
            override fun onAutofillEvent(view: View, event: Int) {
                super.onAutofillEvent(view, event)
                try {
                    // trySend does not suspend, so an event that cannot be delivered is dropped.
                    trySend(event to view)
                } catch (e: Throwable) {
                    Logger.error(e, "Error sending auto-fill event. Ignoring...")
                }
            }
        }
        autofillManager?.registerCallback(callback)
        awaitClose {
            autofillManager?.unregisterCallback(callback)
        }
    }
}
