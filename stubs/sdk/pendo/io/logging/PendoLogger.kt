// Stand-in for the Pendo SDK (not served by any registry): only the members this project calls.
package sdk.pendo.io.logging

import android.util.Log

object PendoLogger {
    private const val TAG = "Pendo"

    fun d(message: String) {
        Log.d(TAG, message)
    }

    fun w(message: String) {
        Log.w(TAG, message)
    }

    fun e(message: String) {
        Log.e(TAG, message)
    }

    fun e(error: Throwable) {
        Log.e(TAG, error.message, error)
    }

    fun e(error: Throwable, message: String) {
        Log.e(TAG, message, error)
    }
}
