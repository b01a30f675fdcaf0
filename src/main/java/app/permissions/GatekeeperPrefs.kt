/*
 * Stores permission grants as boolean flags in private shared preferences, with the permission
 * string as the key.
 */
package app.permissions

import android.content.Context
import android.content.SharedPreferences

class GatekeeperPrefs(context: Context) {
    private val prefsName = "gate_keeper_prefs"
    private val prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)

    fun grant(permission: String) {
        prefs.edit().putBoolean(permission, true).apply()
    }

    /**
     * A permission that was never granted reads as false, and nothing in this class clears a grant
     * once it is written.
     */
    fun isGranted(permission: String) = prefs.getBoolean(permission, false)
}
