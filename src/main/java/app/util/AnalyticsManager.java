/*
 * Fans analytics data out to Flurry, Pendo, Firebase Analytics, Crashlytics and New Relic from one
 * lazily created singleton. Creating the instance starts Flurry, Pendo and Firebase in that order,
 * and the listener given to Flurry records an ApplicationLaunched event. Events pass through
 * trackEventWithProperties, which merges a fresh map of site, location and client fields with the
 * caller's parameters and sends the result to Flurry only. User properties pass through
 * setUserProperties, which adds owner, site and studio fields, re-identifies the Pendo visitor and
 * copies every entry into Crashlytics custom keys. New Relic is driven separately through static
 * methods that need no instance.
 */
package app.util;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.weldaza.fma.Application;
import com.weldaza.fma.core.data.remote.model.Contact;
import com.weldaza.fma.core.data.remote.model.Gym;
import com.weldaza.fma.core.domain.SubscriberClientId;
import com.weldaza.horizonfitnesscenter.R;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.newrelic.agent.android.FeatureFlag;
import com.newrelic.agent.android.NewRelic;

import java.util.HashMap;
import java.util.Map;

import kotlin.Lazy;
import kotlin.Unit;

import org.koin.java.KoinJavaComponent;

import org.json.JSONException;
import org.json.JSONObject;

import app.location2.CredentialsManager;
import app.location2.LocationSite;
import app.model.entity.User2;
import config.FlurryConfig;
import profile.interactor.GetSelectedConnectUserProfile;
import profile.interactor.UserIdentityInfoFlow;
import app.model3.ConnectUserProfile;
import owner.GetOwnerId;

import sdk.pendo.io.Pendo;

import tracking.FlurryTracker;

import serialization.BodySerializer;

import timber.log.Timber;

public class AnalyticsManager {
	/**
	 * Created on the first getInstance call and kept from then on; nothing in this class resets
	 * it.
	 */
	private static AnalyticsManager instance;

    private final Application application;
    /**
     * Koin lazies: each dependency is resolved on its first getValue, not here, so the Koin graph
     * only has to be ready when a tracker call first reads it.
     */
    private final Lazy<UserIdentityInfoFlow> sessionProvider;
    private final Lazy<GetOwnerId> ownerIdProvider;
    private final Lazy<SettingsStore> analyticsIdProvider;
    private final Lazy<GetSelectedConnectUserProfile> contactProvider;
    public boolean enabled = false;

    /**
     * Both are assigned in initFirebase; setFirebaseUserId and setCrashlyticsKeys dereference
     * them, so neither may run before initFirebase.
     */
    private FirebaseAnalytics firebaseAnalytics;
    private FirebaseCrashlytics crashlytics;

    private AnalyticsManager(Application application) {
        // The providers are assigned before startTrackers because initFirebase reads the settings
        // store and the owner id through them during construction.
        sessionProvider = KoinJavaComponent.inject(UserIdentityInfoFlow.class);
        ownerIdProvider = KoinJavaComponent.inject(GetOwnerId.class);
        analyticsIdProvider = KoinJavaComponent.inject(SettingsStore.class);
        contactProvider = KoinJavaComponent.inject(GetSelectedConnectUserProfile.class);

        this.application = application;
        startTrackers(this.application);

        // Set only after all trackers started; if startTrackers throws, the constructor fails and
        // getInstance leaves instance null, so the next call tries again.
        enabled = true;
    }

	/**
	 * Adds fields to the caller's map in place. SiteID is written only when nonzero, and the
	 * studio and gym fields only when a gym with a non-empty studio name is selected; OwnerID and
	 * Package Name are always written, replacing any caller value under those keys.
	 */
	private void addCommonProperties(Map<String, Object> properties) {
		properties.put("OwnerID", ownerIdProvider.getValue().invoke(Unit.INSTANCE));

        CredentialsManager credentialsManager = CredentialsManager.getInstance(application);
        Gym gym = application.getGym();

		if (credentialsManager.getSiteId() != 0) {
			properties.put("SiteID", credentialsManager.getSiteId());
		}

		if (gym != null && !TextUtils.isEmpty(gym.getStudio())) {
			if (!TextUtils.isEmpty(gym.getStudio())) {
                properties.put("Studio Name", gym.getStudio());
			}

			properties.put("", gym.getId());
			properties.put("LocationID", gym.getLocationId());
		}

		properties.put("Package Name", "com.example.fitnessapp");
	}

	/**
	 * Returns a new string map per event, so callers may add to it freely. Site and location come
	 * from the selected location's contact, not from the gym used by addCommonProperties. As a
	 * side effect it pushes the selected profile's identity id to Flurry as the user id, so each
	 * tracked event refreshes that id.
	 */
	private synchronized Map<String, String> buildEventProperties() {
        CredentialsManager credentialsManager = CredentialsManager.getInstance(application);

        Contact contact = null;

        if (credentialsManager.getSelectedLocation() != null) {
            contact = credentialsManager.getSelectedLocation().getContact();
        }

		Map<String, String> properties = new HashMap<>();

		properties.put("Package", "com.example.fitnessapp");
		properties.put("AppName", application.getString(R.string.app_name));

		if (contact != null) {
			properties.put("SiteID", contact.getSiteId());
			properties.put("LocationID", contact.getLocationId());
		}

		SubscriberClientId clientId = credentialsManager.getSubscriberClientId();
		if (clientId != null) {
			properties.put("ClientID", clientId.getValue());
		} else {
			// Without a subscriber client id the event is still sent, tagged as anonymous.
			properties.put("ClientID", "Anonymous");
		}

        ConnectUserProfile selectedConnectProfile = this.contactProvider.getValue().getSelectedConnectProfile();
		if (selectedConnectProfile != null) {
            FlurryTracker.setUserId(selectedConnectProfile.getIdentityUserId().getValue());
		}

		return properties;
	}

	public static AnalyticsManager getInstance() {
		if (instance == null) {
			instance = new AnalyticsManager(Application.getInstance());
		}

		return instance;
	}

	/**
	 * Re-identifies the Pendo visitor from current state: the visitor id is the session user's id
	 * or "anonymous", and the account id is the credential site id or "unknown". The device model
	 * value joins maker, model and API level, so maker M, model X1 on API 33 gives M_X1_33.
	 */
	private void switchPendoVisitor() {

        Map<String, Object> accountProperties = new HashMap<>();
        accountProperties.put("mbobma_owner_id", ownerIdProvider.getValue().invoke(Unit.INSTANCE));

        Map<String, Object> visitorProperties = new HashMap<>();
        visitorProperties.put("user_type", "Consumer visitor");
        visitorProperties.put("mbobma_app_storeversion", "5.5.0");
        visitorProperties.put("mbobma_app_internalversion", 550000);
        visitorProperties.put("mbobma_app_identifier", "com.example.fitnessapp");
        visitorProperties.put("mbobma_mobile_device_model", Build.MANUFACTURER + "_" + Build.MODEL + "_" + Build.VERSION.SDK_INT);

        String siteId = "unknown";
        LocationSite site = CredentialsManager.getInstance(application).getLocationSite();

        if(site != null) {
            siteId = site.getSiteId();
        }

        String userId = "anonymous";
        User2 user = this.sessionProvider.getValue().invoke(Unit.INSTANCE);

        if(user != null) {
            userId = user.getId().getValue();
        }

        Pendo.switchVisitor(userId, siteId, visitorProperties, accountProperties);

        Timber.d("Pendo userId=%s, accountId=%s", userId, siteId);

        for (Map.Entry<String, Object> entry : visitorProperties.entrySet()) {
            Timber.d("", entry.getKey(), entry.getValue());
        }
        for (Map.Entry<String, Object> entry : accountProperties.entrySet()) {
            Timber.d("", entry.getKey(), entry.getValue());
        }
    }

	/**
	 * Runs last in startTrackers. The two fields are set before setFirebaseUserId and
	 * setCrashlyticsKeys, which read them. At start the Crashlytics keys mark the user as
	 * anonymous plus the common properties; later setUserProperties calls may add or replace keys.
	 */
	private void initFirebase(Context context) {

	    this.firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        this.crashlytics = FirebaseCrashlytics.getInstance();

        setFirebaseUserId();

        Map<String, Object> props = new HashMap<>();
        props.put("Is anonymous", true);
        addCommonProperties(props);
        setCrashlyticsKeys(props);
    }

    private void startFlurry() {
	    FlurryTracker.setVersionName("");
        String apiKey = FlurryConfig.API_KEY;
        Timber.d("Starting Flurry Tracker");

        // The listener passed here is the only caller of trackApplicationLaunched in this class.
        new FlurryTracker.Builder()
                .withLogEnabled(false)
                .withCaptureUncaughtExceptions(false)
                .withListener(() -> this.trackApplicationLaunched())
                .build(this.application, apiKey);
    }

	/**
	 * Static, so it can run before or without the singleton. The two network feature flags are
	 * enabled before start is called, and the owner id attribute is set after.
	 */
	public static void startNewRelic(Context context, int ownerId) {
        String token = context.getString(R.string.newrelic_application_token);
        NewRelic.enableFeature(FeatureFlag.NetworkErrorRequests);
        NewRelic.enableFeature(FeatureFlag.NetworkRequests);
        NewRelic.withApplicationToken(token).withLogLevel(1).start(context);
        NewRelic.setAttribute("ownerId", ownerId);
    }

	private void startPendo() {
        String pendoKey = this.application.getString(R.string.pendo_key);
        Timber.d("Starting Pendo Tracker");
        Pendo.initSDK(this.application, pendoKey, null);
    }

	/**
	 * Order matters for Firebase: initFirebase needs the injected providers, which the constructor
	 * sets before calling this.
	 */
	private void startTrackers(Context context) {
        Timber.d("Starting Trackers");
		startFlurry();
		startPendo();
		initFirebase(context);
    }

	/**
	 * The result feeds only the debug log in setUserProperties, so a failed put merely shortens
	 * what is logged.
	 */
	private static JSONObject toJson(Map<String, ?> properties) {
		JSONObject json = new JSONObject();
		try {
			for (String key : properties.keySet()) {
				json.put(key, properties.get(key));
			}
		} catch (JSONException e) {
			// keys added before the failure are kept
		}

		return json;
    }

    /**
     * Crashlytics keys take strings here: null values become the empty string and other values go
     * through toString, so true is stored as "true".
     */
    void setCrashlyticsKeys(Map<String, Object> props) {
	    for(Map.Entry<String, Object> prop : props.entrySet()) {
            String value = prop.getValue() != null ? prop.getValue().toString() : "";
	        crashlytics.setCustomKey(prop.getKey(), value);
        }
    }

	/**
	 * Only New Relic receives this id; Firebase and Crashlytics use the device id instead.
	 */
	public synchronized void setUserId(long userId) {
		NewRelic.setUserId(String.valueOf(userId));
	}

    /**
     * Uses the device id from the settings store, not the signed-in user's id, so it does not
     * change on sign-in or on clearUser.
     */
    void setFirebaseUserId() {
        String userGuid = analyticsIdProvider.getValue().getDeviceId();
        firebaseAnalytics.setUserId(userGuid);
        crashlytics.setUserId(userGuid);
    }

    /**
     * Mutates the given map by adding common properties; a null argument becomes an empty map, so
     * only the common properties are sent. Pendo switching reads its own values and ignores this
     * map.
     */
    public void setUserProperties(Map<String, Object> properties) {
		if (properties == null) {
			properties = new ArrayMap<>();
		}

		addCommonProperties(properties);
		Timber.d("SetUserProperties: %1$s", BodySerializer.serialize(toJson(properties)));
		switchPendoVisitor();

		setCrashlyticsKeys(properties);
	}

	/**
	 * Reads arguments as key, value pairs; keys go through String.valueOf, so a null key becomes
	 * "null". A trailing key without a value is dropped: ("plan", 3, "tier") runs the loop only at
	 * i = 0 and gives {plan=3}.
	 */
	public void setUserPropertyPairs(Object... keyVal) {
		Map<String, Object> props = new HashMap<>();
		if (keyVal != null) {
			for (int i = 0; i < keyVal.length - 1; i += 2) {
				if (i + 1 >= keyVal.length) {
					break;
				}

				props.put(String.valueOf(keyVal[i]), keyVal[i + 1]);
			}
		}

		setUserProperties(props);
	}

	public synchronized void trackEvent(String eventName) {
		trackEventWithProperties(eventName, null);
	}

	// Tracks an event with the common properties plus the given parameters
	public synchronized void trackEventWithProperties(String eventName, Map<String, String> parameters) {
		Map<String, String> properties = buildEventProperties();

		// Parameters are merged after the built properties, so a caller key such as SiteID
		// replaces the common value.
		if (parameters != null) {
			properties.putAll(parameters);
		}

		Timber.d("TrackEvent (%1$s): %2$s", eventName, BodySerializer.serialize(properties));
		forwardEvent(eventName, properties);
	}


	/**
	 * Resets only New Relic's user and the Pendo visitor; Firebase and Crashlytics keep the device
	 * id and earlier keys, and Flurry keeps its last user id.
	 */
	public synchronized void clearUser() {
		NewRelic.setUserId("Anonymous");
		Pendo.clearVisitor();
    }

	private void trackApplicationLaunched() {
		trackEvent("ApplicationLaunched");
	}

	/**
	 * Set the name used in New Relic analytics to identify an interaction, eg "Login".
	 */
	public static void setInteractionName(String name) {
		NewRelic.setInteractionName(name);
	}

	/**
	 * Sets the businessSubscriberId attribute for New Relic analytics.
	 */
	public static void setBusinessSubscriberId(String ownerId) {
		// The owner id is wrapped in brackets, so "42" is stored as "[42]".
		NewRelic.setAttribute("businessSubscriberId", "[" + ownerId + "]");
	}

	/**
	 * Events reach Flurry only; Firebase, Pendo and New Relic get nothing through this path.
	 */
	private void forwardEvent(String event, Map<String, String> args) {
        FlurryTracker.logEvent(event, args);

	}
}
