/*
 * Persists site and user state as plain values or Gson JSON under fixed keys in one private
 * SharedPreferences file, and reads them back on every call instead of caching them, except for
 * the in-memory locations list. Many getters are aliases that lead into a few readers: getGymInfo,
 * getSiteId, getTimeZoneId and getLocationSettings. setLocations must run before
 * setMasterLocationId for a time zone to be recorded. The access token and email are looked up in
 * Koin at call time.
 */
package app.location2

import android.content.Context
import android.content.SharedPreferences
import app.auth.session.AuthSessionManager
import app.mapper.toGymInfo
import app.model3.WapLocationInfoEntity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mindbodyonline.domain.Location
import com.weldaza.fma.core.data.remote.model.Gym
import com.weldaza.fma.core.data.remote.model.GymInfo
import com.weldaza.fma.core.data.remote.model.GymSettings
import com.weldaza.fma.core.domain.SubscriberClientId
import com.weldaza.fma.model.LocationMBOSettings
import org.koin.java.KoinJavaComponent
import profile.interactor.GetSelectedConnectUserProfile

/**
 * Holds the signed-in user's site state: the studio's gyms, the selected gym and its info/settings, the site and
 * location ids, the site's MBO settings, its locations and the user's subscriber client id. Everything that must
 * survive a restart is kept in SharedPreferences; the site's domain locations are kept in memory.
 */
class CredentialsManager private constructor(context: Context) {

    private val prefs: SharedPreferences =
        context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    private val gson = Gson()

    /**
     * Written by setLocations and read by getLocations and setMasterLocationId, possibly from
     * different threads. It is null until set and is lost when the process ends.
     */
    @Volatile
    private var locations: List<Location>? = null

    // Gyms and the selected gym

    fun storeGyms(gyms: List<Gym>) = putJson(KEY_GYMS, gyms)

    /**
     * Null when no location id is stored, when no gym list is stored, or when no gym's id as text
     * equals the stored id. For example, a stored "12" picks the gym whose id is 12. A copy is
     * returned, so the stored list is left unchanged.
     */
    fun getGym(): Gym? {
        val locationId = prefs.getString(KEY_LOCATION_ID, null) ?: return null
        val gyms: List<Gym> = getJson(KEY_GYMS, object : TypeToken<List<Gym>>() {}) ?: return null
        // the selected gym's settings come with its gym info
        return gyms.firstOrNull { it.id.toString() == locationId }?.let { it.copy(settings = it.settings ?: getGymInfo()?.settings) }
    }

    fun storeLocationId(locationId: String) = prefs.edit().putString(KEY_LOCATION_ID, locationId).apply()

    /**
     * A null value is written as a null string, which SharedPreferences treats as removing the
     * key, so getGymInfo then returns null.
     */
    fun storeGymInfo(gymInfo: GymInfo?) = putJson(KEY_GYM_INFO, gymInfo)

    fun getGymInfo(): GymInfo? = getJson(KEY_GYM_INFO, object : TypeToken<GymInfo>() {})

    /**
     * This getter and the next six all return the same stored GymInfo.
     */
    fun getGymConfig(): GymInfo? = getGymInfo()

    fun getSettingsResponse(): GymInfo? = getGymInfo()

    fun getCurrentAccount(): GymInfo? = getGymInfo()

    fun getSiteInfo(): GymInfo? = getGymInfo()

    fun getSelectedLocation(): GymInfo? = getGymInfo()

    fun getCurrentLocation(): GymInfo? = getGymInfo()

    fun getCurrentProperty(): GymInfo? = getGymInfo()

    fun getGymSettings(): GymSettings? = getGymInfo()?.settings

    fun getCurrentUser(): GymSettings? = getGymSettings()

    /** Stores the newly selected gym: its ids, its info and the features it enables. */
    fun updateLocationInfo(locationInfo: WapLocationInfoEntity) {
        // Writes the gym info first. A second edit then stores the location id that getGym matches
        // on, the site id that getSiteId prefers over its fallbacks, the location id that getSite
        // reports, and the two feature flags.
        storeGymInfo(locationInfo.toGymInfo())
        prefs.edit()
            .putString(KEY_LOCATION_ID, locationInfo.id.toString())
            .putInt(KEY_SITE_ID, locationInfo.siteId.toInt())
            .putInt(KEY_SITE_LOCATION_ID, locationInfo.locationId)
            .putBoolean(KEY_GEOFENCE_ENABLED, locationInfo.settings.enableGeoFence)
            .putBoolean(KEY_REVIEWS_ENABLED, locationInfo.settings.enableClassReviews)
            .apply()
    }

    /**
     * Both flags default to true until updateLocationInfo has stored them. isReminderEnabled reads
     * the class-reviews flag.
     */
    fun isGeofenceEnabled(): Boolean = prefs.getBoolean(KEY_GEOFENCE_ENABLED, true)

    fun isReminderEnabled(): Boolean = prefs.getBoolean(KEY_REVIEWS_ENABLED, true)

    // Site and location ids

    fun getSiteId(): Int {
        // 0 means nothing is stored. The fallbacks are tried in order and never written back:
        // first a nonzero site id in the gym info, then the selected gym's site id parsed from
        // text. For example, with nothing stored and a gym siteId of "5012", the result is 5012; a
        // siteId that is not a number gives 0.
        val stored = prefs.getInt(KEY_SITE_ID, 0)
        if (stored != 0) return stored
        // Not stored yet: take it from the selected gym's info or from its entry in the gym list.
        return getGymInfo()?.siteId?.toInt()?.takeIf { it != 0 }
            ?: getGym()?.siteId?.toIntOrNull()
            ?: 0
    }

    fun getSelectedSiteId(): Int = getSiteId()

    fun getGymId(): Int = getSiteId()

    fun getUserId(): Int = getSiteId()

    fun setSiteLocationId(siteLocationId: Int) = prefs.edit().putInt(KEY_SITE_LOCATION_ID, siteLocationId).apply()

    fun getMasterLocationId(): Int = prefs.getInt(KEY_MASTER_LOCATION_ID, 0)

    /**
     * The time zone comes from the in-memory locations. When setLocations has not run, or no
     * location has this id, null is written, which removes any stored time zone. The master id
     * itself is stored in every case.
     */
    fun setMasterLocationId(masterLocationId: Int) {
        val timeZoneId = locations?.firstOrNull { it.id == masterLocationId }?.timezoneId
        prefs.edit()
            .putInt(KEY_MASTER_LOCATION_ID, masterLocationId)
            .putString(KEY_TIME_ZONE_ID, timeZoneId)
            .apply()
    }

    /**
     * Builds a new value on each call. An unset site id or location id shows as "0".
     */
    fun getSite(): LocationSite = StoredSite(
        siteId = getSiteId().toString(),
        locationId = prefs.getInt(KEY_SITE_LOCATION_ID, 0).toString()
    )

    fun getCredentials(): LocationSite = getSite()

    fun getLocationSite(): LocationSite? = if (getSiteId() != 0) getSite() else null

    // Time zone of the selected location

    fun getTimeZoneId(): String? = prefs.getString(KEY_TIME_ZONE_ID, null)

    fun getTimeZone(): String? = getTimeZoneId()

    fun getUserLabel(): String? = getTimeZoneId()

    fun currentSiteId(): String? = getTimeZoneId()

    // The site's MBO settings

    fun setLocationSettings(settings: LocationMBOSettings?) = putJson(KEY_LOCATION_SETTINGS, settings)

    fun setLocationSettingsInfo(settings: LocationMBOSettings?) = setLocationSettings(settings)

    fun storeLocationSettings(settings: LocationMBOSettings?) = setLocationSettings(settings)

    fun getLocationSettings(): LocationMBOSettings? =
        getJson(KEY_LOCATION_SETTINGS, object : TypeToken<LocationMBOSettings>() {})

    fun getLocationMBOSettings(): LocationMBOSettings? = getLocationSettings()

    fun getSettings(): LocationMBOSettings? = getLocationSettings()

    fun getAppSettings(): LocationMBOSettings? = getLocationSettings()

    // Locations

    fun setLocations(locations: List<Location>?) {
        this.locations = locations
    }

    fun getLocations(): List<Location>? = locations

    /**
     * Saved as JSON, unlike the in-memory list, and holds a different Location type. The two
     * methods below write the same key.
     */
    fun setSiteLocations(locations: List<com.weldaza.fma.model.Location>) = putJson(KEY_SITE_LOCATIONS, locations)

    fun setCachedLocations(locations: List<com.weldaza.fma.model.Location>) = setSiteLocations(locations)

    fun updateAvailableLocations(availableLocations: List<com.weldaza.fma.model.Location>) =
        setSiteLocations(availableLocations)

    fun getCachedLocations(): List<com.weldaza.fma.model.Location> =
        getJson(KEY_SITE_LOCATIONS, object : TypeToken<List<com.weldaza.fma.model.Location>>() {}).orEmpty()

    // The signed-in user

    fun storeSubscriberId(subscriberId: SubscriberClientId?) = setClientId(subscriberId)

    fun setClientId(subscriberId: SubscriberClientId?) =
        prefs.edit().putString(KEY_SUBSCRIBER_CLIENT_ID, subscriberId?.value).apply()

    fun getSubscriberClientId(): SubscriberClientId? =
        prefs.getString(KEY_SUBSCRIBER_CLIENT_ID, null)?.let { SubscriberClientId(it) }

    // the selected site's id: DeletePaymentMethod removes a stored card from the cache of the site it names
    val clientId: Int
        get() = getSiteId()

    fun setClientUniqueId(uniqueId: Long?) {
        if (uniqueId == null) prefs.edit().remove(KEY_CLIENT_UNIQUE_ID).apply()
        else prefs.edit().putLong(KEY_CLIENT_UNIQUE_ID, uniqueId).apply()
    }

    /**
     * The contains check keeps a stored 0 apart from no stored value, since a null passed to
     * setClientUniqueId is recorded by removing the key.
     */
    fun getClientUniqueId(): Long? =
        if (prefs.contains(KEY_CLIENT_UNIQUE_ID)) prefs.getLong(KEY_CLIENT_UNIQUE_ID, 0) else null

    /** The signed-in user's email, which is the user name of the selected Connect profile. */
    fun getEmail(): String =
        KoinJavaComponent.getOrNull<GetSelectedConnectUserProfile>(GetSelectedConnectUserProfile::class.java)
            ?.getSelectedConnectProfile()
            ?.username
            .orEmpty()

    /**
     * Resolved from Koin on each call. Returns null when no AuthSessionManager is registered or
     * the token is empty, because the empty default is turned into null. isLoggedIn and its two
     * inverses depend only on this result.
     */
    fun getAccessToken(): String? =
        KoinJavaComponent.getOrNull<AuthSessionManager>(AuthSessionManager::class.java)
            ?.getAccessTokenOrDefault("")
            ?.takeIf { it.isNotEmpty() }

    fun getToken(): String? = getAccessToken()

    fun isLoggedIn(): Boolean = getAccessToken() != null

    fun isSignedOut(): Boolean = !isLoggedIn()

    fun requiresLogin(): Boolean = !isLoggedIn()

    /** Forgets the user's data tied to the selected studio (used when another gym is selected). */
    fun clearBasicUser() {
        // Removes only the two user ids. Gym, site, time zone and settings stay stored.
        prefs.edit()
            .remove(KEY_SUBSCRIBER_CLIENT_ID)
            .remove(KEY_CLIENT_UNIQUE_ID)
            .apply()
    }

    /** Forgets the signed-in user's data, then runs [onCleared]. */
    fun clearCredentials(onCleared: (() -> Unit)?) {
        prefs.edit()
            .remove(KEY_SUBSCRIBER_CLIENT_ID)
            .remove(KEY_CLIENT_UNIQUE_ID)
            .apply()
        // apply updates the in-memory preferences at once, so onCleared already sees the ids
        // removed even though the disk write may still be running.
        onCleared?.invoke()
    }

    private fun putJson(key: String, value: Any?) {
        prefs.edit().putString(key, value?.let { gson.toJson(it) }).apply()
    }

    /**
     * Returns null when the key is absent. A stored string that Gson cannot parse makes the call
     * throw.
     */
    private fun <T> getJson(key: String, type: TypeToken<T>): T? =
        prefs.getString(key, null)?.let { gson.fromJson<T>(it, type.type) }

    private data class StoredSite(override val siteId: String, override val locationId: String) : LocationSite

    companion object {
        private const val PREFS_NAME = "credentials_manager"
        private const val KEY_GYMS = "gyms"
        private const val KEY_LOCATION_ID = "location_id"
        private const val KEY_GYM_INFO = "gym_info"
        private const val KEY_SITE_ID = "site_id"
        private const val KEY_SITE_LOCATION_ID = "site_location_id"
        private const val KEY_MASTER_LOCATION_ID = "master_location_id"
        private const val KEY_TIME_ZONE_ID = "time_zone_id"
        private const val KEY_GEOFENCE_ENABLED = "geofence_enabled"
        private const val KEY_REVIEWS_ENABLED = "class_reviews_enabled"
        private const val KEY_LOCATION_SETTINGS = "location_settings"
        private const val KEY_SITE_LOCATIONS = "site_locations"
        private const val KEY_SUBSCRIBER_CLIENT_ID = "subscriber_client_id"
        private const val KEY_CLIENT_UNIQUE_ID = "client_unique_id"

        @Volatile
        private var instance: CredentialsManager? = null

        /**
         * Builds a new manager on every call and replaces the shared one. The earlier instance's
         * in-memory locations are not carried over, but stored values are, since both instances
         * read the same file.
         */
        @JvmStatic
        fun create(context: Context): CredentialsManager =
            CredentialsManager(context).also { instance = it }

        /**
         * The check outside the lock avoids locking once an instance exists. The context is needed
         * only on the first call, and a null context at that point fails requireNotNull.
         */
        @JvmStatic
        fun getInstance(context: Context?): CredentialsManager =
            instance ?: synchronized(this) { instance ?: create(requireNotNull(context)) }
    }
}
