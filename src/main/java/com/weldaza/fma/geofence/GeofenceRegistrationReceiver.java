/*
 * Registers geofences for the client's locations when the registration broadcast arrives.
 * onReceive requires the matching action, fine location permission, a signed-in client and a
 * current property. It then registers from the cached locations if there are any, and otherwise
 * fetches them with GetLocationsRequest; on success the result is cached and registered.
 * Registration only happens when geofencing is enabled, and it waits until the ClockSource reports
 * ready. The locationsRequest field holds the single in-flight request, which a new request
 * cancels and either callback clears.
 */
package com.weldaza.fma.geofence;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.weldaza.fma.model.GetLocationsResponse;
import com.weldaza.fma.model.Location;

import app.location2.CredentialsManager;
import app.clock.ClockSource;
import timber.log.Timber;
import app.request.GetLocationsRequest;
import app.util.PermissionChecks;

import java.util.ArrayList;
import java.util.List;

/**
 *  Receives the geofence registration broadcast and registers geofences for the client's locations
 */
public class GeofenceRegistrationReceiver extends BroadcastReceiver {

    /**
     * Null when no fetch is in flight.
     */
    private GetLocationsRequest locationsRequest = null;

    private void onLocationsLoaded(final CredentialsManager creds, final Context context, final GetLocationsResponse response) {
        // The request has completed, so it is dropped before any further work.
        locationsRequest = null;

        // Copied into a fresh list, so a null location list becomes empty. An empty result is
        // still cached, and the next broadcast fetches again because the cache is empty.
        final List<Location> locations = new ArrayList<Location>();
        if (response.getLocations() != null) {
            locations.addAll(response.getLocations());
        }
        // store locations for later use
        creds.setCachedLocations(locations);

        // register geofences for the locations
        registerGeofences(context, locations);
    }

    /**
     * Only clears the pending request; nothing is cached or registered, so a later broadcast
     * retries the fetch.
     */
    private void onLocationsError(VolleyError error) {
        locationsRequest = null;
    }

    public void requestLocations(Context context, final CredentialsManager creds) {
        // Cancels an earlier in-flight fetch so only the newest response is handled.
        if (locationsRequest != null) {
            locationsRequest.cancel();
        }

        locationsRequest = new GetLocationsRequest(
                    new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        onLocationsError(error);
                    }
                },
                new Response.Listener<GetLocationsResponse>() {
                    @Override
                    public void onResponse(GetLocationsResponse response) {

                        onLocationsLoaded(creds, context, response);

                    }
                });
        // The call returns immediately, and the result arrives through the listeners above.
        locationsRequest.execute();
    }

    public void registerGeofences(Context context, List<Location> locations) {
        // ensure geofence is enabled
        if (CredentialsManager.getInstance(context).isGeofenceEnabled()) {
            final ClockSource clock = ClockSource.getInstance(context);
            // Registration is deferred until the clock is ready, and the lambda keeps the list for
            // that later call.
            clock.whenReady(() -> registerGeofencesNow(clock, locations));
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action is ignored.
        if ("com.weldaza.horizonfitnesscenter.GEOFENCE_REGISTER".equals(intent.getAction())) {
            Timber.tag("GeoFence").d("Received Registration intent! %s", intent);

            if(context != null) {
                if (PermissionChecks.Companion.hasFineLocationPermission(context)) {
                    Timber.tag("GeoFence").d("Permissions are granted for Location!");

                    // The application context is used so the credentials manager does not hold the
                    // receiver's short-lived context.
                    CredentialsManager creds = CredentialsManager.getInstance(context.getApplicationContext());
                    // ensure client is signed in and has a current property
                    if (!creds.isSignedOut() && creds.getCurrentProperty() != null) {
                        final List<Location> locations = creds.getCachedLocations();

                        // use cached locations or request them if necessary
                        if (locations == null || locations.size() == 0) {
                            requestLocations(context, creds);
                        } else {
                            registerGeofences(context, locations);
                        }
                    }
                }
            }
        }
    }

    /*
     * Registers the geofences for the given locations.
     */
    private static void registerGeofencesNow(final ClockSource clock, List<Location> locations) {
        // Hands the whole list to the clock source, which does the actual geofence registration.
        clock.addGeofences(locations);
    }

}
