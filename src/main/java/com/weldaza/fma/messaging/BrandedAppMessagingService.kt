/*
 * Turns incoming FCM messages into a notification and forwards refreshed tokens. onMessageReceived
 * picks the message text and calls showNotification, which builds a notification that opens
 * SplashActivity with the text as an extra and records an analytics event. onNewToken passes the
 * new token to BrandedAppFcmRegistrationService through its EXTRA_TOKEN extra.
 */
package com.weldaza.fma.messaging

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.app.NotificationCompat
import androidx.core.app.TaskStackBuilder
import androidx.preference.PreferenceManager
import com.weldaza.fma.feature.splash.SplashActivity
import com.weldaza.horizonfitnesscenter.R
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import logging.Logger
import app.util.AnalyticsManager

class BrandedAppMessagingService : FirebaseMessagingService() {

    companion object

    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param context
     * Service context for which this method is being called
     *
     * @param message
     * Message to be displayed as a push notification
     */

    private fun showNotification(context: Context, message: String) {

        Logger.log("Received Message %1\$s", message)

        val intent = Intent(context, SplashActivity::class.java)
        // NEW_TASK is needed because the activity is started from a service context. CLEAR_TOP
        // removes any activities above an existing SplashActivity in that task.
        intent.flags = (Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.putExtra("com.weldaza.fma.messaging.EXTRA_MESSAGE", message)

        val stackBuilder = TaskStackBuilder.create(context)
        // Adds the parents declared for SplashActivity, so back navigation from the opened screen
        // follows that hierarchy.
        stackBuilder.addParentStack(SplashActivity::class.java)
        stackBuilder.addNextIntent(intent)
        val pendingFlags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        else
            PendingIntent.FLAG_UPDATE_CURRENT
        // Every notification uses request code 0 with FLAG_UPDATE_CURRENT, so they share one
        // PendingIntent whose extras are replaced, and tapping an older notification delivers the
        // newest message. FLAG_IMMUTABLE is only set from API 23 (M).
        val resultPendingIntent = stackBuilder.getPendingIntent(
            0, pendingFlags
        )

        val builder = NotificationCompat.Builder(context, "default")
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(context.getString(R.string.app_name))
            .setContentText(message)
            .setAutoCancel(true)
            .setContentIntent(resultPendingIntent)

        // Below API 26 there are no notification channels, so sound and vibration are set here. A
        // saved preference string is parsed as a URI, and when none is saved the system default
        // notification sound is used.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            val preferenceManager = PreferenceManager.getDefaultSharedPreferences(context)
            val alertUri =
                preferenceManager.getString(
                    context.getString(R.string.preference_key_notification_sound),
                    null
                )?.run {
                    Uri.parse(this)
                } ?: Settings.System.DEFAULT_NOTIFICATION_URI

            builder.setSound(alertUri).setDefaults(NotificationCompat.DEFAULT_VIBRATE)
        }

        val props = mapOf<String, String>()
        AnalyticsManager.getInstance().trackEventWithProperties("NotificationReceived", props)

        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE)
                as NotificationManager?
        notificationManager?.notify(R.string.app_name, builder.build())
    }

    override fun onMessageReceived(message: RemoteMessage) {
        val from = message.from
        Logger.log("Received Message from %1\$s", from)

        val data = message.data
        Logger.log("Received Data Payload: %1\$s", data)
        val notification = message.notification

        var deviceMessage = notification?.body
        // The notification body takes priority, and the data key "message" is used only when there
        // is no body. Null or empty text shows no notification.
        if (deviceMessage == null && data.containsKey("message")) {
            deviceMessage = data["message"]
        }
        if (deviceMessage?.isNotEmpty() == true) {
            showNotification(this, deviceMessage)
        }
    }

    override fun onNewToken(newToken: String) {
        Logger.log("New token: %1\$s", newToken)

        val intent = Intent(this, BrandedAppFcmRegistrationService::class.java)
        intent.putExtra("BrandedAppFcmRegistrationService.EXTRA_TOKEN", newToken)
        startService(intent)
    }
}
