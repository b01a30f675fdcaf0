/*
 * Loads a site's configuration from three independent sources: location settings, the general
 * location list, and the locations of the configured site (from the cache or fetched). All three
 * are started in parallel and share one three-count latch, which each branch counts down when it
 * finishes or fails. A background thread waits on that latch and then posts the outcome to the
 * listener through the handler. Errors are chained into lastError, and any recorded error turns
 * the result into onFailure. start2 creates the latch, so it must run before any callback can
 * fire.
 */
package app.booking2;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.weldaza.fma.model.GetLocationMBOSettingsResponse;
import com.weldaza.fma.model.GetLocationsResponse;
import com.mindbodyonline.domain.Location;

import app.data.ApiClient;
import app.data.DataCache;
import app.location2.CredentialsManager;
import app.request.GetLocationMboSettingsRequest;
import app.request.GetLocationsRequest;
import logging.Logger;
import payment.authentication.ApiException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class LocationLoadTask extends BasePresenter2 {

    /**
     * Created fresh by start2 with three counts, one per branch; every callback path, success or
     * error, counts it down.
     */
    private CountDownLatch loadLatch;
    private GetLocationsRequest locationsCall;
    private GetLocationMboSettingsRequest settingsCall;
    private LoadListener listener;
    private final CredentialsManager siteConfig;
    private final Handler mainHandler;
    /**
     * Each new error is built with the previous one as its second argument, so failures from
     * several branches are kept together rather than overwritten.
     */
    private Exception lastError;

    public interface LoadListener {
        void onSuccess(CredentialsManager config);
        void onFailure(Exception ex);
    }

    public LocationLoadTask(CredentialsManager siteConfig, Handler mainHandler, LoadListener listener) {
        this.siteConfig = siteConfig;
        this.mainHandler = mainHandler;
        this.listener = listener;
    }

    public LocationLoadTask(CredentialsManager siteConfig, Handler mainHandler) {
        this.siteConfig = siteConfig;
        this.mainHandler = mainHandler;
    }

    public void setListener(LoadListener listener){
        this.listener = listener;
    }

    private void onLocationsResponse(GetLocationsResponse response) {
        ArrayList<com.weldaza.fma.model.Location> locations = new ArrayList<>();
        // A null location list is stored as an empty list, so siteConfig never receives null here.
        if (response.getLocations() != null) {
            locations.addAll(response.getLocations());
        }
        siteConfig.setSiteLocations(locations);
        loadLatch.countDown();
    }

    private void onSettingsResponse(GetLocationMBOSettingsResponse response) {
        siteConfig.setLocationSettings(response.getLocationSettings());
        loadLatch.countDown();
    }

    private void onLocationsRequestError(VolleyError volleyError) {
        lastError = new ApiException(volleyError.getMessage(), lastError);
        loadLatch.countDown();
    }

    private void onSettingsRequestError(VolleyError volleyError) {
        lastError = new ApiException(volleyError.getMessage(), lastError);
        loadLatch.countDown();
    }

    private void requestLocations() {

        // Cancels any earlier in-flight request before replacing it, so a repeated start2 does not
        // keep the old request's callbacks running.
        if (locationsCall != null) {
            locationsCall.cancel();
        }

        locationsCall = new GetLocationsRequest(error -> LocationLoadTask.this.onLocationsRequestError(error), response -> LocationLoadTask.this.onLocationsResponse(response));
        locationsCall.start();
    }

    private void requestSettings() {

        if (settingsCall != null) {
            settingsCall.cancel();
        }

        settingsCall = new GetLocationMboSettingsRequest(error -> LocationLoadTask.this.onSettingsRequestError(error), response -> LocationLoadTask.this.onSettingsResponse(response));
        settingsCall.start();
    }

    private void loadLocations(int siteId, int siteLocationId) {

        // A site id of 0 means there is no site to look up, so this branch finishes at once and
        // leaves the site's locations untouched.
        if (siteId == 0) {
            loadLatch.countDown();
            return;
        }

        if (DataCache.getInstance().hasSite(siteId)) {
            resolveLocation(siteId, siteLocationId);
        } else {
            ApiClient.getInstance().getTokenManager().fetchLocations(siteId,
                    result -> LocationLoadTask.this.onLocationsLoaded(siteId, siteLocationId, result),
                    error -> LocationLoadTask.this.onSiteLocationsError(siteId, error));
        }
    }

    private void resolveLocation(final int siteId, final int siteLocationId) {

        Location location = null;

        // -1 means no particular location was asked for. In that case the site's whole list is
        // used, and a location is chosen only if the site has exactly one. For example, a site
        // with three locations leaves the selected id at 0.
        if (siteLocationId != -1) {
            location = DataCache.getInstance().getLocation(siteId, siteLocationId);
            siteConfig.setLocations(Collections.singletonList(location));
        } else {
            List<Location> locations = DataCache.getInstance().getLocationsForSite(siteId);
            siteConfig.setLocations(locations);
            if (locations.size() == 1) {
                location = locations.get(0);
            }
        }

        if (location != null) {
            siteConfig.setSiteLocationId(location.getId());
        } else {
            siteConfig.setSiteLocationId(0);
        }

        loadLatch.countDown();
    }

    private void onLocationsLoaded(int siteId, int siteLocationId, Location[] result) {
        List<Location> locations = Arrays.asList(result);
        DataCache.getInstance().cacheLocations(locations);
        // Results are cached before being resolved, so resolveLocation reads them back through the
        // same cache path as a cache hit.
        resolveLocation(siteId, siteLocationId);
    }

    private void onSiteLocationsError(int siteId, VolleyError volleyError) {
        Logger.error(volleyError, "Unable to get locations for siteId %d", siteId);
        // This failure is only logged and is not added to lastError, so the listener can still get
        // onSuccess with location id 0.
        siteConfig.setSiteLocationId(0);
        loadLatch.countDown();
    }

    private void awaitLatch() {

        try {
            // The boolean result of await is ignored. After ten seconds the listener is notified
            // even if some branches never counted down.
            loadLatch.await(10, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            lastError = new ApiException(e.getMessage(), lastError);
        }
        // Posting through mainHandler makes the listener run on that handler's thread instead of
        // the waiting thread.
        mainHandler.post(() -> LocationLoadTask.this.notifyListener());
    }

    private void notifyListener() {
        // With the two-argument constructor and no setListener call, the outcome is dropped here.
        if (listener != null) {
            if (lastError != null) {
                listener.onFailure(lastError);
            } else {
                listener.onSuccess(siteConfig);
            }
        }
    }

    private void startWaitThread() {
        // The wait runs on its own thread so start2 returns without blocking the caller.
        new Thread(() -> {
            awaitLatch();
        }).start();
    }

    public void start2() {

        // One count each for the settings, the locations and the site's locations.
        loadLatch = new CountDownLatch(3);

        requestSettings();
        requestLocations();

        // Without site info the third count is released directly, so the latch can still reach
        // zero.
        if (siteConfig.getSiteInfo() != null) {
            loadLocations((int) siteConfig.getSiteInfo().getSiteId(), siteConfig.getSiteInfo().getSiteLocationId());
        } else {
            loadLatch.countDown();
        }

        startWaitThread();
    }
}
