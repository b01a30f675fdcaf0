/*
 * Extension helpers build an Intent from a nullable Uri and keep it only when an activity matches,
 * so callers can check for null before launching.
 */
package app.intent

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri

/**
 * Resolve intent using [PackageManager]
 */
fun Intent?.resolveIntent(context: Context): Intent? {
    // Null results both from a null receiver and from no activity matching under
    // MATCH_DEFAULT_ONLY.
    return this?.takeUnless {
        context.packageManager.queryIntentActivities(it, PackageManager.MATCH_DEFAULT_ONLY).isEmpty()
    }
}

/**
 * create and resolve intent using PackageManager
 */
fun Uri?.createResolvableIntent(context: Context, action: String): Intent? {
    val intent = this?.let { Intent(action, it) }
    return intent.resolveIntent(context)
}
