package logging

import android.util.Log

/** App-wide log calls for view models: errors with their cause, and debug notes. */
object AppLog {
    private const val TAG = "AppLog"

    @JvmStatic
    fun error(throwable: Throwable, message: String) {
        Log.e(TAG, message, throwable)
    }

    @JvmStatic
    fun debug(message: String) {
        Log.d(TAG, message)
    }
}
