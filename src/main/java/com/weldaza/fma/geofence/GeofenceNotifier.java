/*
 * Builds, posts and cancels Android notifications for geofence check-in visits and for review
 * reminders. showNotification dispatches on NotificationAction. NEW_CHECKIN and CHECKIN_FAILED
 * build a check-in notification with an optional quick check-in button that broadcasts to
 * QuickCheckinReceiver; every other action cancels that visit's notification. A check-in
 * notification and its pending intents share one id computed from the visit's hash, so a later
 * call for the same visit replaces or removes the earlier one. Review notifications go only to
 * events of the configured master location and are keyed by the event's hash. Exceptions while
 * building either notification are logged, not thrown.
 */
package com.weldaza.fma.geofence;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.text.Html;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import com.weldaza.fma.Application;
import com.weldaza.fma.core.domain.SubscriberClientId;
import com.weldaza.fma.feature.splash.SplashActivity;
import com.weldaza.fma.model.Visit;
import com.weldaza.fma.model.views.ReviewEvent;
import com.weldaza.horizonfitnesscenter.R;
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import app.location2.CredentialsManager;
import org.koin.java.KoinJavaComponent;
import logging.Logger;
import app.tracking.TrackingUris;
import app.util.AnalyticsManager;
import app.util.DateFormats;

import java.text.DateFormat;
import java.util.HashMap;
import java.util.Map;

@Instrumented
public class GeofenceNotifier {

    /**
     * Extra key under which showCheckinNotification puts the visit, cast to Parcelable, into the
     * quick check-in broadcast intent.
     */
    public static final String EXTRA_VISIT = "com.weldaza.horizonfitnesscenter.EXTRA_VISIT";

    /**
     * Action set on the broadcast intent that targets QuickCheckinReceiver.
     */
    private static final String QUICK_CHECKIN_ACTION = "com.weldaza.horizonfitnesscenter.ACTION_QUICK_CHECKIN";

    // analytics event names
    static final String QUICK_CHECKIN_PRESSED_EVENT = "QuickCheckinPressed";

    static final String QUICK_CHECKIN_SUCCESS_EVENT = "QuickCheckinSucceed";

    static final String QUICK_CHECKIN_FAILURE_EVENT = "QuickCheckinFailed";

    /**
     * Added to visit.hashCode() to form the check-in notification id; for example, a hash of 100
     * gives id 112. A hash near Integer.MAX_VALUE wraps to a negative int, which is still a usable
     * id.
     */
    private static final int REVIEW_ID_OFFSET = 12;

    /**
     * Cancels all of the app's notifications.
     */
    public static void cancelAll(Context context) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // getSystemService may return null, and the check makes the call a no-op in that case.
        if (nm != null) {
            nm.cancelAll();
        }

    }

    /**
     * Cancels the notification for the given visit.
     */
    public static void cancelVisit(Context context, Visit visit) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) {
            // Uses the same id that showCheckinNotification posted with, so only that visit's
            // check-in notification is removed; review notifications are keyed differently and
            // stay.
            nm.cancel(notificationId(visit));
        }
    }

    /**
     * Show a notification for the given visit
     */
    public static void showNotification(
            Context context, Visit visit, NotificationAction action) {
        // NEW_CHECKIN falls through to CHECKIN_FAILED and shares its builder. CHECKIN_SUCCEED and
        // VISIT_REVIEW reach default and clear the visit's notification. A null action throws
        // NullPointerException here, outside any try.
        switch (action) {
            case NEW_CHECKIN:
            case CHECKIN_FAILED:
                showCheckinNotification(context, visit, action);
                break;
            default:
                cancelVisit(context, visit);
                break;
        }

    }

    /**
     * Show a review notification for the given event
     */
    public static void showReviewNotification(Context context, ReviewEvent reviewEvent) {

        // only show notifications for the current location
        if (Application.getInstance().getConfiguration().getMasterLocationId() != reviewEvent.getMasterLocationId()) {
            return;
        }

        // Everything below sits in the try, so a failure in resources, preferences, the Koin
        // lookup or posting is logged and no notification appears.
        try {
            String classText = context.getString(R.string.class_text);
            // Class wording is the default, and only APPOINTMENT events switch to appointment
            // wording before it is combined with the location name.
            if (reviewEvent.getType() == ReviewEvent.ReviewEventType.APPOINTMENT) {
                classText = context.getString(R.string.appointment_text);
            }

            String title = context.getString(R.string.review_notification_text, classText, reviewEvent.getLocationName());

            // The stored preference string is parsed as a Uri. When the key was never set, the
            // fallback literal is parsed instead.
            String soundUri = PreferenceManager.getDefaultSharedPreferences(context)
                    .getString(context.getString(R.string.preference_key_notification_sound)
                            , "notification_sound");
            Uri sound = Uri.parse(soundUri);
            // Resolved from Koin's global container at call time; if the lookup fails, the catch
            // below logs it.
            TrackingUris trackingUris = KoinJavaComponent.get(TrackingUris.class);
            Uri visitUri = trackingUris.getVisitUri((long) reviewEvent.getEventId());
            // The tap intent views the event's visit URI. Its pending intent uses the event's
            // hashCode as request code with FLAG_CANCEL_CURRENT, so re-posting the same event
            // replaces the old pending intent instead of reusing its extras.
            Intent notificationIntent = new Intent(Intent.ACTION_VIEW, visitUri);

            // intent that opens the event when the notification is tapped
            PendingIntent contentIntent = TaskStackBuilder.create(context).addNextIntent(notificationIntent)
                    .getPendingIntent(reviewEvent.hashCode(),
                            PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            // Construct the notification that displays a reminder to the client
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "default")
                    .setLargeIcon(BitmapFactoryInstrumentation.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(context.getString(R.string.app_name))
                    .setContentText(title)
                    .setDefaults(Notification.DEFAULT_VIBRATE) // default vibration only
                    .setSound(sound)
                    .setAutoCancel(true)
                    .setContentIntent(contentIntent);

            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (nm != null) {
                // The notification id equals the pending intent's request code, so a repeated
                // event replaces its earlier notification.
                nm.notify(reviewEvent.hashCode(), builder.build());
            }

        } catch (Exception e) {
            Logger.exception(e, "Review Alarm Notification failed");
        }
    }

    /**
     * Notification when a class is check in from geofence
     */
    private static void showCheckinNotification(
            Context context, Visit visit, NotificationAction action) {

        // As in the review path, any exception below is caught and logged, so the notification is
        // skipped.
        try {
            // prepare the content string
            final DateFormat dateFormat = DateFormats.getShortTimeFormat();
            // Html.fromHtml(...).toString() strips markup from the visit name, so a name
            // containing bold tags shows as plain text; the start time uses the short time format.
            final String details = context.getString(
                    R.string.geofence_notification_detail_class,
                    // careful, must use text or account for style
                    Html.fromHtml(visit.getName()).toString(),
                    dateFormat.format(visit.getStartDateTime()));

            // getting the sound Uri based on user's selection in Settings
            SharedPreferences defaultPref = PreferenceManager.getDefaultSharedPreferences(context);
            // Same sound lookup and fallback as the review notification.
            String soundUri = defaultPref.getString(context.getString(R.string.preference_key_notification_sound),
                    "notification_sound");
            Uri sound = Uri.parse(soundUri);

            // pending intent for the quick check-in action button
            Intent quickCheckinIntent = new Intent(context, QuickCheckinReceiver.class);
            // Extras are not part of PendingIntent matching. The action plus the per-visit request
            // code below keep each visit's broadcast distinct.
            quickCheckinIntent.setAction(QUICK_CHECKIN_ACTION);
            // Visit must be Parcelable; otherwise the cast throws ClassCastException, which the
            // catch logs.
            quickCheckinIntent.putExtra(EXTRA_VISIT, (Parcelable) visit);

            // From API 23 (M) FLAG_IMMUTABLE is added. FLAG_UPDATE_CURRENT makes an existing
            // matching pending intent carry this call's visit extra.
            int pendingFlag = android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
                    : PendingIntent.FLAG_UPDATE_CURRENT;
            PendingIntent quickCheckinPendingIntent = PendingIntent.getBroadcast(context,
                    notificationId(visit), quickCheckinIntent, pendingFlag);

            // For any other action actionStr stays null and no button is added; through
            // showNotification only the two listed actions reach this method.
            String actionStr = null;
            if (action == NotificationAction.CHECKIN_FAILED) {
                actionStr = context.getString(R.string.geofence_notification_quick_checkin_retry);
            } else if (action == NotificationAction.NEW_CHECKIN) {
                actionStr = context.getString(R.string.geofence_notification_quick_checkin);
            }

            // intent for notification body
            Intent contentIntent = new Intent(context, SplashActivity.class)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .putExtra("AlarmReceiver.EXTRA_VISIT_CHECK_IN", (Parcelable) visit);
            // The activity intent clears the top of SplashActivity's task and carries the visit
            // under its own extra key. FLAG_CANCEL_CURRENT discards any earlier pending intent
            // with this request code.
            PendingIntent pendingIntent = TaskStackBuilder.create(context)
                    .addParentStack(SplashActivity.class).addNextIntent(contentIntent)
                    .getPendingIntent(notificationId(visit), PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            // Construct the notification that displays a reminder to the client
            final NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "default")
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(details))
                    .setLargeIcon(BitmapFactoryInstrumentation.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(context.getString(R.string.app_name))
                    .setContentText(details)
                    .setDefaults(Notification.DEFAULT_VIBRATE) // default vibration only
                    .setSound(sound)
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent);
            // The action icon argument 0 means the button has no icon.
            if (null != actionStr) {
                // add actionStr button only when we need it.
                builder.addAction(0, actionStr, quickCheckinPendingIntent);
            }

            // analytics - send notification received event
            Map<String, String> notificationProperties = new HashMap<>();
            // Reported as the client id when no credentials manager or subscriber client id is
            // available.
            String clientId = "Annonymous";
            final CredentialsManager creds = CredentialsManager.getInstance(context);
            if (creds != null) {
                SubscriberClientId id = creds.getSubscriberClientId();
                if (id != null) {
                    clientId = id.getValue();
                }
            }
            notificationProperties.put("ClientID", clientId);
            // The enum constant's name is sent, e.g. "CHECKIN_FAILED".
            notificationProperties.put("ActionType", action.name());
            // Tracking runs before posting, so an exception thrown here prevents the notification
            // from being shown.
            AnalyticsManager.getInstance().trackEventWithProperties(
                    "GeofenceNotificationReceived", notificationProperties);

            // Show the notification
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (nm != null) {
                // Reusing the visit's id replaces any notification already shown for that visit.
                nm.notify(notificationId(visit), builder.build());
            }

        } catch (Exception e) {
            Logger.exception(e, "Geofence Alarm Notification failed");
        }
    }

    /**
     * Gets the ID of a notification for a given visit.
     */
    private static int notificationId(Visit visit) {
        // Equal visits by hashCode map to the same id, which is what lets cancelVisit and
        // re-posting find the earlier notification.
        return visit.hashCode() + REVIEW_ID_OFFSET;
    }

    // ---------------------------------------------------------------------------
    //
    // Nested Type: NotificationAction
    //
    // ---------------------------------------------------------------------------

    public static enum NotificationAction {
        /**
         * Analytics reports these constants by name(), so renaming one changes the recorded
         * ActionType string.
         */
        NEW_CHECKIN,
        CHECKIN_SUCCEED,
        CHECKIN_FAILED,
        VISIT_REVIEW
    }

}
