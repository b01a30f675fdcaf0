/*
 * Writes three boolean flags to the "FMAPref" private preferences file, can remove them again, and
 * can cancel the app's posted notifications; every write uses apply(), so it is saved in the
 * background.
 */
package app.util

import android.content.Context
import android.content.SharedPreferences
import androidx.core.app.NotificationManagerCompat

/** Push-notification settings kept in the app's shared preferences. */
object NotificationPrefs {
    private const val NOTIFICATIONS_ENABLED = "notifications_enabled"
    private const val NOTIFICATION_PROMPT_SHOWN = "notification_prompt_shown"
    private const val LOCATION_SELECTION_COMPLETE = "location_selection_complete"

    @JvmStatic
    fun setEnabled(context: Context, enabled: Boolean) {
        getPrefs(context).edit().putBoolean(NOTIFICATIONS_ENABLED, enabled).apply()
    }

    @JvmStatic
    fun setPromptShown(context: Context, shown: Boolean) {
        getPrefs(context).edit().putBoolean(NOTIFICATION_PROMPT_SHOWN, shown).apply()
    }

    @JvmStatic
    fun markSelectionComplete(context: Context?, complete: Boolean) {
        // A null context makes this call do nothing, unlike the other setters, which need a
        // context.
        context ?: return
        getPrefs(context).edit().putBoolean(LOCATION_SELECTION_COMPLETE, complete).apply()
    }

    @JvmStatic
    fun reset(context: Context) {
        // Only these three keys are removed; anything else kept in the same file stays.
        getPrefs(context).edit()
            .remove(NOTIFICATIONS_ENABLED)
            .remove(NOTIFICATION_PROMPT_SHOWN)
            .remove(LOCATION_SELECTION_COMPLETE)
            .apply()
    }

    /** Removes the app's notifications from the status bar once the messages have been seen. */
    @JvmStatic
    fun clearNotifications(context: Context) {
        // cancelAll removes every notification this app has posted, not only push messages.
        NotificationManagerCompat.from(context).cancelAll()
    }

    private fun getPrefs(context: Context): SharedPreferences {
        return context.getSharedPreferences("FMAPref", Context.MODE_PRIVATE)
    }
}
