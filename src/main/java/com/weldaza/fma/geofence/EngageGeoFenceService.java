package com.weldaza.fma.geofence;

import android.app.IntentService;
import android.content.Intent;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.weldaza.fma.model.GetVisitsResponse;
import com.weldaza.fma.model.Visit;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;

import app.location2.CredentialsManager;
import app.soap.VisitFilter;
import logging.Logger;
import app.request.GetVisitsRequest;
import app.util.ReminderAlarms;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Responsible for showing a notification that asks the client to check in
 * to a class for which the client just entered the geofence.
 */
public class EngageGeoFenceService extends IntentService {

    private GetVisitsRequest visitsRequest = null;

    /**
     * Required no-argument constructor
     */
    public EngageGeoFenceService() {
        // IntentService needs a name for its worker thread; the class's simple name is used.
        super(EngageGeoFenceService.class.getSimpleName());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        GeofencingEvent event = GeofencingEvent.fromIntent(intent);
        Logger.tag("GeoFence").debug("Geofence event triggered");

        // An event with an error carries no transition, so only the error code is logged and no
        // alarm is scheduled or cancelled.
        if(event.hasError()){
            int errorCode = event.getErrorCode();
            Logger.tag("GeoFence").error("Location Services error: %d", errorCode);

        } else {
            // Which transition occurred
            int transition = event.getGeofenceTransition();

            // triggering geofence
            List<Geofence> geofences = event.getTriggeringGeofences();

            if (Geofence.GEOFENCE_TRANSITION_ENTER == transition) {
                Logger.tag("GeoFence").debug("User entering in the Geofence area = %s", geofences);

                // if the user is signed in we should check to see if there is a class
                // that they can check in to because it just started or is starting soon
                final CredentialsManager creds = CredentialsManager.getInstance(this);
                // Signed-out clients get no visits request, so entering a geofence schedules
                // nothing for them.
                if (!creds.isSignedOut()) {
                    // prepare the request to get the client's visits
                    final Date today = Calendar.getInstance().getTime();

                    // The request is built in a field and executed here; the alarms are scheduled
                    // only later, from the success callback.
                    visitsRequest = new GetVisitsRequest(
                            today,
                            new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    logScheduleError(error);
                                }
                            },
                            new Response.Listener<GetVisitsResponse>() {
                                @Override
                                public void onResponse(GetVisitsResponse response) {
                                    checkInUpcomingVisits(response);
                                }
                            });
                    visitsRequest.execute();
                }

            } else if (Geofence.GEOFENCE_TRANSITION_EXIT == transition) {
                // let's cancel the notification that was sent to the user for the
                // check-in reminder.
                Logger.tag("GeoFence").debug("User exited the area");

                // Exit cancels every geofence alarm, whichever geofence triggered the event.
                ReminderAlarms.cancelAllGeofenceAlarms(this);

            }

        }
    }

    /**
     * When the client's visits response comes back, this will check for a visit that is upcoming
     * and if the client is not already signed in to, then it will create a new alarm.  The alarm
     * will display the notification when it is fired.
     */
    private void checkInUpcomingVisits(GetVisitsResponse response) {
        // A failed response or an empty visit list schedules no alarm.
        if (response.isSuccess() && response.getVisits().size() > 0) {
            // Sorting a new list leaves the list held by the response in its original order;
            // alarms are then scheduled in start-date order.
            final List<Visit> visits = new ArrayList<Visit>(response.getVisits());
            Collections.sort(visits, GetVisitsResponse.getVisitComparatorByDate());

            final long now = System.currentTimeMillis();

            for (Visit visit : visits) {
                if (VisitFilter.isFiltered(visit)) {
                    continue;   // skip filtered visits
                }

                // Create a notification for this visit if it
                // begins within two hours and the client is not already checked in
                if (visit.getStartDateTime().getTime() - now <= 7200000L
                        && (visit.getSignedIn() == null || !visit.getSignedIn())) {
                    // A visit qualifies when its start is at most 7200000 ms away (2 h × 3,600,000
                    // ms per hour). The signed-in flag is a Boolean, so a null value counts as not
                    // checked in.
                    ReminderAlarms.scheduleGeofenceAlarm(this, visit);
                }
            }
        }
    }

    /**
     * Logs a failure to retrieve the client's visits.
     */
    private static void logScheduleError(VolleyError error) {
        Logger.error("GetClientSchedule failed: %s", error.getMessage());
    }

    // ---------------------------------------------------------------------------
    //
    // Construction, Creation, and Destruction
    //
    // ---------------------------------------------------------------------------
    @Override
    public void onCreate() {
        super.onCreate();
    }

}
