/*
 * Schedules and cancels AlarmManager broadcasts to AlarmReceiver of two kinds: review reminders
 * that fire after an event, and geofence alarms that fire shortly before a visit starts. Review
 * alarms are scheduled and cancelled on a new thread. Cancelling one works by rebuilding an equal
 * PendingIntent from the same arguments, so it needs no stored state. Geofence alarms keep their
 * request codes in a list, stored in default SharedPreferences through SerialCodec.
 * scheduleGeofenceAlarm adds to that list, and cancelAllGeofenceAlarms reads it back, cancels each
 * alarm and then clears it.
 */
package app.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.weldaza.fma.feature.authentication.domain.IdentityUserId;
import com.weldaza.fma.geofence.GeofenceNotifier;
import com.weldaza.fma.model.Visit;
import com.weldaza.fma.model.views.ReviewEvent;
import com.weldaza.fma.services.AlarmReceiver;

import logging.Logger;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import app.location2.CredentialsManager;
import serialization.BodySerializer;

public class ReminderAlarms {

    /**
     * A null userId returns at once and schedules nothing. Otherwise each call starts its own
     * thread, so the caller is not blocked.
     */
    public static void scheduleReviewAlarmAsync(final Context context, final ReviewEvent.ReviewEventType type, final int id, final int siteId, final String name, final Date time, final IdentityUserId userId) {
        if (userId == null) {
            return;
        }
        Thread thread = new Thread(() -> scheduleReviewAlarm(context, id, userId, siteId, name, time, type));
        thread.start();
    }

    /**
     * Cancels only when the arguments equal the ones used to schedule, because the PendingIntent
     * is matched on a data URI and request code derived from them.
     */
    public static void cancelReviewAlarmAsync(final Context context, final ReviewEvent.ReviewEventType type, final int id, final int siteId, final String name, final Date time, final IdentityUserId userId) {
        if (userId == null) {
            return;
        }
        Thread thread = new Thread(() -> cancelReviewAlarm(context, id, userId, siteId, name, time, type));
        thread.start();
    }

    private static void scheduleReviewAlarm(Context context, int id, IdentityUserId userId, int siteId, String name, Date time, ReviewEvent.ReviewEventType type) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        Intent intent = new Intent(context, AlarmReceiver.class)
                .setAction("com.weldaza.horizonfitnesscenter.REVIEW_NOTIFICATION_ALARM");

        Bundle bundle = new Bundle();

        // The event's hashCode acts as the alarm's identity: it becomes both the URI authority and
        // the PendingIntent request code below.
        ReviewEvent reviewEvent = new ReviewEvent(id, userId, siteId, name, time, type);
        bundle.putString("ReviewEvent", BodySerializer.serialize(reviewEvent));
        intent.putExtras(bundle);

        //to distinguish this intent from others
        intent.setData(new Uri.Builder().scheme("reviewalarm").authority(Integer.toString(reviewEvent.hashCode())).build());

        // Calendar.getInstance uses the device's default time zone, but the Date itself is an
        // absolute instant, so the trigger time does not depend on the zone.
        Calendar alarmStartTime = Calendar.getInstance();
        alarmStartTime.setTime(time);
        // we launch the alarm 5 min after the event
        alarmStartTime.add(Calendar.MINUTE,5);

        // FLAG_UPDATE_CURRENT makes a repeat call for the same event replace the extras of the
        // existing PendingIntent instead of creating a second one. FLAG_IMMUTABLE exists only from
        // API 23.
        int pendingIntentFlag = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            pendingIntentFlag = pendingIntentFlag | PendingIntent.FLAG_IMMUTABLE;
        }
        PendingIntent alarmIntent = PendingIntent.getBroadcast(context, reviewEvent.hashCode(), intent, pendingIntentFlag);

        if (alarmManager != null) {
            // RTC_WAKEUP wakes the device when the alarm fires. Setting the same PendingIntent
            // again replaces the earlier alarm.
            alarmManager.set(AlarmManager.RTC_WAKEUP, alarmStartTime.getTimeInMillis(), alarmIntent);
        }
    }

    private static void cancelReviewAlarm(Context context, int id, IdentityUserId userId, int siteId, String name, Date time, ReviewEvent.ReviewEventType type) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        Intent intent = new Intent(context, AlarmReceiver.class)
                .setAction("com.weldaza.horizonfitnesscenter.REVIEW_NOTIFICATION_ALARM");

        // No extras are needed here, because PendingIntent matching ignores extras. It compares
        // action, data and component, plus the request code.
        ReviewEvent reviewEvent = new ReviewEvent(id, userId, siteId, name, time, type);

        intent.setData(new Uri.Builder().scheme("reviewalarm").authority(Integer.toString(reviewEvent.hashCode())).build());

        int pendingIntentFlag = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            pendingIntentFlag = pendingIntentFlag | PendingIntent.FLAG_IMMUTABLE;
        }

        PendingIntent alarmIntent = PendingIntent.getBroadcast(context, reviewEvent.hashCode(), intent, pendingIntentFlag);

        if (alarmManager != null) {
            alarmManager.cancel(alarmIntent);
        }
    }

    /**
     * Never returns null. A missing key, an empty stored string, or any deserialization or cast
     * failure (which is logged) gives an empty list instead.
     */
    private static ArrayList<Integer> loadAlarmIds(Context context) {
        ArrayList<Integer> alarmIds = null;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String temp = prefs.getString("GeofenceAlarmReceiver.SAVED_ALARM_IDS", null);
        try {
            if (temp != null) {
                alarmIds = (ArrayList<Integer>) SerialCodec.deserialize(temp);
            }
        } catch (Exception e) {
            Logger.error(e, "Error while trying to load alarmListString data from preferences");
        }
        if (alarmIds == null) {
            alarmIds = new ArrayList<>();
        }
        return alarmIds;
    }

    /**
     * Schedules an intent to be fired before a visit to perform a self checkin.
     */
    public static void scheduleGeofenceAlarm(final Context context, final Visit visit) {

        final CredentialsManager credentialsManager = CredentialsManager.getInstance(context);
        // Defaults to 10 minutes before the visit, overridden by the current account's self
        // check-in setting when one is present.
        int minutesBefore = 10;
        if (credentialsManager.getCurrentAccount() != null
                && credentialsManager.getCurrentAccount().getSettings() != null) {
            Integer userMinutes = credentialsManager.getCurrentAccount().getSettings().getSelfCheckInAlarmMin();
            if(userMinutes != null){
                minutesBefore = userMinutes;
            }
        }

        Calendar now = Calendar.getInstance();
        Calendar alarm = Calendar.getInstance();
        alarm.setTime(visit.getStartDateTime());
        // Visits already started and visits with an undecided time get no alarm, and their ids are
        // not recorded.
        if (now.after(alarm) || visit.isVisitTimeTBD()) {
            // The visit is already here or it's TBD
            return;
        }

        // The gap here is in milliseconds. If the visit is closer than the lead time, the lead
        // shrinks to the whole minutes left. For example, a visit 450000 ms away with a 10-minute
        // lead gets a 7-minute lead.
        long actualMinutes = alarm.getTimeInMillis() - now.getTimeInMillis();
        if (actualMinutes < minutesBefore * 60000L) {
            minutesBefore = (int) (actualMinutes / 60000L);
        }

        Logger.debug("Geofence Alarm setting alarm before %1$d minutes", minutesBefore);
        alarm.add(Calendar.MINUTE, -minutesBefore);
        // Zeroing the seconds and milliseconds rounds the trigger down to the minute, so it can
        // land up to a minute earlier than start minus lead.
        alarm.set(Calendar.SECOND, 0);
        alarm.set(Calendar.MILLISECOND, 0);

        Intent intent = new Intent(context, AlarmReceiver.class)
                .setAction("com.weldaza.horizonfitnesscenter.GEOFENCE_ALARM");
        intent.putExtra("AlarmReceiver.VISIT", BodySerializer.serialize(visit));

        // The request code comes from the visit's hashCode and is saved, because
        // cancelGeofenceAlarm rebuilds the matching PendingIntent from this code alone.
        int reqCode = visit.hashCode() + 11;
        int pendingIntentFlag = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            pendingIntentFlag = pendingIntentFlag | PendingIntent.FLAG_IMMUTABLE;
        }
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, reqCode, intent, pendingIntentFlag);

        ArrayList<Integer> alarmIds = loadAlarmIds(context);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        if (alarmManager != null) {
            // RTC, unlike RTC_WAKEUP, does not wake a sleeping device; the broadcast is delivered
            // at the next wake.
            alarmManager.set(AlarmManager.RTC, alarm.getTimeInMillis(), pendingIntent);
        }
        // Save the unique reqCode for the alarm
        alarmIds.add(reqCode);
        // The id is recorded even when no AlarmManager was available, so a later cancel-all may
        // target alarms that were never set.
        saveAlarmIds(context, alarmIds);
        Logger.debug("Geofence Alarm (%1$d) registered for %2$s", reqCode, alarm);
    }

    private static void saveAlarmIds(Context context, ArrayList<Integer> alarmIds) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editPrefs = prefs.edit();
        String temp = null;
        try {
            temp = SerialCodec.serialize(alarmIds);

        } catch (Exception e) {
            Logger.error(e,"Error while trying to save locationSettings data");
        }
        // If serialization failed, temp is null, and putString with null removes the key. Passing
        // a null list serializes to an empty string, which loadAlarmIds reads back as an empty
        // list.
        editPrefs.putString("GeofenceAlarmReceiver.SAVED_ALARM_IDS", temp);
        editPrefs.apply();
    }

    /**
     * Cancels the geofence alarm with the given request code
     */
    private static void cancelGeofenceAlarm(Context pAppContext, Integer pReqCode) {
        Intent intent = new Intent(pAppContext, AlarmReceiver.class)
                .setAction("com.weldaza.horizonfitnesscenter.GEOFENCE_ALARM");

        // FLAG_CANCEL_CURRENT cancels any existing matching PendingIntent before the new one is
        // handed to AlarmManager.cancel.
        int pendingIntentFlag = PendingIntent.FLAG_CANCEL_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            pendingIntentFlag = pendingIntentFlag | PendingIntent.FLAG_IMMUTABLE;
        }
        PendingIntent pendingIntent = PendingIntent.getBroadcast(pAppContext, pReqCode, intent, pendingIntentFlag);
        AlarmManager alarmManager = (AlarmManager) pAppContext.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            alarmManager.cancel(pendingIntent);
        }
    }

    /**
     * Cancels all saved geofence alarms
     */
    public static void cancelAllGeofenceAlarms(Context pAppContext) {

        // Each saved request code is cancelled; then the stored list is cleared by saving null,
        // then GeofenceNotifier.cancelAll is called.
        ArrayList<Integer> alarmIds = loadAlarmIds(pAppContext);
        for (Integer id : alarmIds) {
            cancelGeofenceAlarm(pAppContext, id);
        }
        saveAlarmIds(pAppContext, null);
        GeofenceNotifier.cancelAll(pAppContext);
    }

    /**
     * The schedule and cancel wrappers only fix the review type; cancelAppointmentReview must get
     * the same id, siteId, name, time and userId that were scheduled.
     */
    public static void scheduleAppointmentReview(final Context context, final int id, final int siteId, final String name, final Date time, IdentityUserId userId) {
        scheduleReviewAlarmAsync(context, ReviewEvent.ReviewEventType.APPOINTMENT, id, siteId, name, time, userId);
    }

    public static void scheduleClassReview(final Context context, final int id, final int siteId, final String name, final Date time, IdentityUserId userId) {
        scheduleReviewAlarmAsync(context, ReviewEvent.ReviewEventType.CLASS, id, siteId, name, time, userId);
    }

    public static void cancelAppointmentReview(final Context context, final int id, final int siteId, final String name, final Date time, IdentityUserId userId) {
        cancelReviewAlarmAsync(context, ReviewEvent.ReviewEventType.APPOINTMENT, id, siteId, name, time, userId);
    }

}
