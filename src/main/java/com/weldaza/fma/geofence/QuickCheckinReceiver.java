package com.weldaza.fma.geofence;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.weldaza.fma.model.UpdateClientVisitsResponse;
import com.weldaza.fma.model.Visit;

import app.analytics.AnalyticsTracker;
import app.request.UpdateVisitRequest;
import app.util.AnalyticsManager;

/**
 * BroadcastReceiver that handles the quick check-in from the geofence notification
 */
public class QuickCheckinReceiver extends BroadcastReceiver {

    private UpdateVisitRequest checkinRequest = null;

    @Override
    public void onReceive(final Context context, Intent intent) {
        if (intent.getExtras() == null ||
                !intent.getExtras().containsKey(GeofenceNotifier.EXTRA_VISIT)) {
            return;
        }

        // analytics
        AnalyticsManager.getInstance().trackEvent(GeofenceNotifier.QUICK_CHECKIN_PRESSED_EVENT);

        // retrieve and validate the schedule item
        final Visit requestedVisit = intent.getExtras().getParcelable(GeofenceNotifier.EXTRA_VISIT);
        if (requestedVisit == null) {
            return;
        }

        performQuickCheckin(context, requestedVisit);
    }

    /**
     * Begins the process of checking in the client to the class seamlessly
     * from the status/notification bar.
     */
    private void performQuickCheckin(final Context context, final Visit requestedVisit) {
        // Track that we are starting a class check-in
        trackCheckinEvent("started");

        if (checkinRequest != null) {
            checkinRequest.cancel();
        }

        final long visitId = requestedVisit.getId();
        checkinRequest = new UpdateVisitRequest(visitId,
                new Response.ErrorListener() {
                    @Override public void onErrorResponse(VolleyError error) {
                        onCheckinFailed(context, requestedVisit);
                        checkinRequest = null;
                    }
                },
                new Response.Listener<UpdateClientVisitsResponse>() {
                    @Override public void onResponse(UpdateClientVisitsResponse response) {
                        if (response.isSuccess()) {
                            final Visit visit = response.getVisits().get(0);
                            if (Boolean.TRUE.equals(visit.getSignedIn())) {
                                onCheckinSucceeded(context, visit);
                            }
                            // the visit might not have the signed-in status set, so that means
                            // the server did not accept the check-in
                            else {
                                onCheckinFailed(context, visit);
                            }

                        }
                        else {
                            onCheckinFailed(context, requestedVisit);
                        }

                        checkinRequest = null;
                    }
                });
        checkinRequest.execute();
    }

    private void onCheckinSucceeded(final Context context,
                                    final Visit visit) {
        trackCheckinEvent("completed");

        // analytics
        AnalyticsManager.getInstance().trackEvent(GeofenceNotifier.QUICK_CHECKIN_SUCCESS_EVENT);
        GeofenceNotifier.showNotification(context, visit, GeofenceNotifier.NotificationAction.CHECKIN_SUCCEED);
    }

    /**
     * User not checked in due to some error occurred.
     * Generating new checking notification with try again option
     */
    private void onCheckinFailed(final Context context,
                                 final Visit visit) {
        trackCheckinEvent("failed");

        // analytics
        AnalyticsManager.getInstance().trackEvent(GeofenceNotifier.QUICK_CHECKIN_FAILURE_EVENT);
        GeofenceNotifier.showNotification(context, visit, GeofenceNotifier.NotificationAction.CHECKIN_FAILED);
    }

    /** Logs an event with the status and source of the class checking in */
    private void trackCheckinEvent(String status) {
        final String category = "Checkin Client to Class";
        AnalyticsTracker.trackSimpleEvent(category, "class-details", "class-booking", "checkin", status);
    }
}
