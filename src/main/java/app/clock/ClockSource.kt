/*
 * Registers circular geofences around locations with the Play services GeofencingClient and
 * removes them again. Every transition is delivered to EngageGeoFenceService through one shared
 * PendingIntent. The companion keeps a single instance: getInstance creates it on first use, while
 * create always builds and stores a new one.
 */
package app.clock

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingClient
import com.google.android.gms.location.GeofencingRequest
import com.google.android.gms.location.LocationServices
import com.weldaza.fma.geofence.EngageGeoFenceService
import com.weldaza.fma.model.Location
import timber.log.Timber

/**
 * Geofences around the studio's locations, registered with Play services: entering or leaving one starts
 * [EngageGeoFenceService], which reminds the signed-in client to check in to an upcoming class.
 */
class ClockSource private constructor(context: Context) {

    /**
     * Only the application context is kept, so the stored instance does not hold on to an
     * Activity.
     */
    private val appContext: Context = context.applicationContext

    private val geofencingClient: GeofencingClient = LocationServices.getGeofencingClient(appContext)

    /**
     * Built lazily and then reused, so removeGeofences in engage passes the same PendingIntent
     * that addGeofences registered.
     */
    private val geofencePendingIntent: PendingIntent by lazy {
        // FLAG_MUTABLE lets Play services attach the geofencing event to the intent.
        // FLAG_UPDATE_CURRENT keeps request code 0 pointing at one PendingIntent.
        PendingIntent.getService(
            appContext,
            0,
            Intent(appContext, EngageGeoFenceService::class.java),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        )
    }

    /** Runs [action] once geofences can be registered (the [GeofencingClient] needs no connection). */
    fun whenReady(action: Runnable) {
        action.run()
    }

    /** Registers a geofence around each of [locations] that has coordinates. */
    @SuppressLint("MissingPermission")
    fun addGeofences(locations: List<Location>) {
        // Locations missing latitude or longitude are skipped. The request id is the location id
        // as a string, so an event can be traced back to its location.
        val geofences = locations.mapNotNull { location ->
            val latitude = location.latitude ?: return@mapNotNull null
            val longitude = location.longitude ?: return@mapNotNull null
            // Each fence is a 200 metre circle that never expires and reports both entering and
            // leaving.
            Geofence.Builder()
                .setRequestId(location.id.toString())
                .setCircularRegion(latitude, longitude, GEOFENCE_RADIUS_METERS)
                .setExpirationDuration(Geofence.NEVER_EXPIRE)
                .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER or Geofence.GEOFENCE_TRANSITION_EXIT)
                .build()
        }
        // GeofencingRequest.Builder.build throws when no geofence was added, so an empty list
        // returns early.
        if (geofences.isEmpty()) return
        // INITIAL_TRIGGER_ENTER fires an enter event at once for a fence the device is already
        // inside.
        val request = GeofencingRequest.Builder()
            .setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER)
            .addGeofences(geofences)
            .build()
        geofencingClient.addGeofences(request, geofencePendingIntent)
            .addOnSuccessListener { Timber.tag("GeoFence").d("Registered %d geofences", geofences.size) }
            .addOnFailureListener { Timber.tag("GeoFence").e(it, "Registering geofences failed") }
    }

    /** Removes every registered geofence (the user is logging out), then runs [onComplete]. */
    fun engage(onComplete: () -> Unit) {
        // onComplete runs whether removal succeeded or failed; a failure is only logged.
        geofencingClient.removeGeofences(geofencePendingIntent)
            .addOnCompleteListener { task ->
                if (!task.isSuccessful) Timber.tag("GeoFence").e(task.exception, "Removing geofences failed")
                onComplete()
            }
    }

    companion object {
        private const val GEOFENCE_RADIUS_METERS = 200f

        /**
         * Volatile so that the unlocked read in getInstance sees an instance stored by another
         * thread.
         */
        @Volatile
        private var instance: ClockSource? = null

        /**
         * Constructs a new instance on every call and replaces the stored one.
         */
        @JvmStatic
        fun create(context: Context): ClockSource =
            ClockSource(context).also { instance = it }

        @JvmStatic
        fun getInstance(context: Context): ClockSource =
            instance ?: synchronized(this) { instance ?: create(context) }
    }
}
