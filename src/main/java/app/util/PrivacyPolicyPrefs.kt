/*
 * Records when the privacy policy was dismissed, as an epoch-millisecond time in the "FMAPref"
 * preferences, with 0 meaning not dismissed.
 */
package app.util

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.runtime.internal.StabilityInferred
import java.util.Date

@StabilityInferred(parameters = 0)
object PrivacyPolicyPrefs {
    const val PRIVACY_POLICY_DISMISSAL_TIME = "privacy_policy_dismissal_time"

    @JvmStatic
    fun getDismissalTime(context: Context): Long {
        val prefs = getPrefs(context)
        return prefs.getLong(PRIVACY_POLICY_DISMISSAL_TIME, 0)
    }

    @JvmStatic
    fun isDismissed(context: Context): Boolean {
        // Any nonzero stored time counts as dismissed; a missing key reads as 0.
        return getDismissalTime(context) != 0L
    }

    @JvmStatic
    fun recordDismissal(context: Context, isDismissed: Boolean = true) {
        // Passing false stores 0, which clears the dismissal. apply updates memory at once and
        // writes to disk asynchronously.
        val value = if (isDismissed) Date().time else 0L
        getPrefs(context).edit().putLong(PRIVACY_POLICY_DISMISSAL_TIME, value).apply()
    }

    private fun getPrefs(context: Context): SharedPreferences {
        return context.getSharedPreferences("FMAPref", Context.MODE_PRIVATE)
    }
}
