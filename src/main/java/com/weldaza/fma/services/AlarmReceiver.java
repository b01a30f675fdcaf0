/*
 * Turns alarm broadcasts into notifications, choosing the path by intent action: a review alarm
 * carries a serialized ReviewEvent and a geofence alarm carries a serialized Visit, each under its
 * own extra key. The payload is deserialized and passed to GeofenceNotifier. Intents with no
 * extras, another action, a missing key or a payload that deserializes to null are dropped with no
 * notification.
 */
package com.weldaza.fma.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.weldaza.fma.geofence.GeofenceNotifier;
import com.weldaza.fma.geofence.GeofenceNotifier.NotificationAction;
import com.weldaza.fma.model.Visit;
import com.weldaza.fma.model.views.ReviewEvent;

import logging.Logger;

import serialization.BodySerializer;

/**
 * Shows review and geofence check-in notifications when their alarms go off.
 */
public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.d("Alarm received with Intent=%s", intent);

        Bundle extras = intent.getExtras();
        // Both branches read their payload from the extras, so an intent without extras is ignored
        // whatever its action.
        if (extras != null) {
            if ("com.weldaza.horizonfitnesscenter.REVIEW_NOTIFICATION_ALARM".equals(intent.getAction())) {
                // We have a review alarm
                if (extras.containsKey("ReviewEvent")) {
                    String reviewEventData = extras.getString("ReviewEvent");
                    ReviewEvent event = BodySerializer.deserialize(reviewEventData, ReviewEvent.class);
                    // A payload that fails to deserialize gives null, and the alarm then produces
                    // nothing.
                    if (event != null) {
                        GeofenceNotifier.showReviewNotification(context, event);
                    }
                }
            } else if ("com.weldaza.horizonfitnesscenter.GEOFENCE_ALARM".equals(intent.getAction())) {
                // The geofence payload uses a different key from the review payload, so whoever
                // schedules this alarm must put the Visit under exactly this key.
                if (extras.containsKey("AlarmReceiver.VISIT")) {
                    String visitBodySerial = extras.getString("AlarmReceiver.VISIT");
                    Visit visit = BodySerializer.deserialize(visitBodySerial, Visit.class);
                    if (visit != null) {
                        GeofenceNotifier.showNotification(context, visit, NotificationAction.NEW_CHECKIN);
                    }
                }
            }
        }
    }
}
