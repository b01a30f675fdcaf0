/*
 * Caches app lookup data at three levels: in-memory maps, an ORMLite database reached through a
 * helper that getInstance sets up, and fetch timestamps kept in the "FMAPref" shared preferences.
 * Read methods check memory or a timestamp first; otherwise they call the network through
 * ApiClient's managers or request objects and store the answer before handing it to the caller's
 * listener. Countries are stored in the database with a 30-day stamp, and gift cards in memory
 * backed by the database. Liability releases, required fields and referral types sit in weak maps
 * guarded by one-hour stamps, one stamp per kind rather than per user. Locations, provinces and
 * ratings are memory-only.
 */
package app.data;

import android.content.Context;
import android.util.SparseArray;

import androidx.collection.ArrayMap;
import androidx.collection.LongSparseArray;
import androidx.collection.SparseArrayCompat;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.weldaza.fma.Application;
import com.weldaza.fma.model.GetClientReferralTypesResponse;
import com.weldaza.fma.model.GetRequiredClientFieldsResponse;
import com.weldaza.fma.model.LocationMBOSettings;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.mindbodyonline.data.sqlcontracts.DatabaseHelper;
import com.mindbodyonline.domain.LiabilityRelease;
import com.mindbodyonline.domain.Location;
import com.mindbodyonline.domain.Rating;
import com.mindbodyonline.domain.WorldRegionCountry;
import com.mindbodyonline.domain.WorldRegionProvince;
import com.mindbodyonline.domain.dataModels.GiftCard;

import app.request.GetClientReferralTypesRequest;
import app.request.GetRequiredClientFieldsRequest;

import app.location2.CredentialsManager;

import feature.auth.model.NumericId;

import timber.log.Timber;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

/**
 * In-memory and on-disk cache for locations, ratings, gift cards, countries and client lookups.
 */
public class DataCache {

	private static final String logTag = "f";

	/**
	 * Built eagerly, but the database helper it relies on is only set inside getInstance, so the
	 * instance is never reachable before the helper exists.
	 */
	private static final DataCache instance = new DataCache();

	private final SparseArray<Location> locationsById = new SparseArray<Location>();
	/**
	 * Outer key is the site id; each inner map is keyed by site location id, not by the location's
	 * own id.
	 */
	private final SparseArray<SparseArray<Location>> locationsBySite = new SparseArray<SparseArray<Location>>();

	private final LongSparseArray<Rating> ratingsByVisitId = new LongSparseArray<Rating>();

	/**
	 * Nested as user id, then site id, then the list of cards for that pair.
	 */
	private final SparseArrayCompat<SparseArray<List<GiftCard>>> giftCardsByUser = new SparseArrayCompat<SparseArray<List<GiftCard>>>();

	/**
	 * WorldRegion related properties
	 */
	private final ArrayMap<String, List<WorldRegionProvince>> provincesByCountry = new ArrayMap<>();
	private final ArrayList<WorldRegionCountry> countries = new ArrayList<>();

	/**
	 * Static and shared; set once by the first getInstance call and reused after that.
	 */
	private static DatabaseHelper databaseHelper;

	// caches the liability releases by the requested id
	private final WeakHashMap<Integer, LiabilityRelease> liabilityReleases = new WeakHashMap<Integer, LiabilityRelease>();

	// caches the required field query responses by the requested id
	private final WeakHashMap<Integer, GetRequiredClientFieldsResponse> requiredFieldsByClient = new WeakHashMap<Integer, GetRequiredClientFieldsResponse>();

	// caches the referral type query responses by the requested id
	private final WeakHashMap<Integer, GetClientReferralTypesResponse> referralTypesByClient = new WeakHashMap<Integer, GetClientReferralTypesResponse>();

	/**
	 * Compared against the stamps read by getCacheDate; a stamp of 0 (never set or reset) is
	 * always expired against these spans.
	 */
	private static final long countryCacheMillis = TimeUnit.DAYS.toMillis(30);

	private static final long liabilityReleaseCacheMillis = TimeUnit.HOURS.toMillis(1);

	private static final long requiredFieldsCacheMillis = TimeUnit.HOURS.toMillis(1);

	private static final long referralCacheMillis = TimeUnit.HOURS.toMillis(1);

	private DataCache() {
	}

	/**
	 * Picks the country code from the location setting, then the studio setting, then the device
	 * locale, and returns that code's position in the list. For example, with [US, CA, GB] and
	 * code "CA" the loop stops at index 1; with "FR", or with an empty locale country, the result
	 * falls back to 0.
	 */
	public static int findStudioCountryIndex(List<WorldRegionCountry> countries) {
		boolean found = false;
		int index = 0;

		CredentialsManager credentialsManager = Application.getInstance().getCredentialsManager();
		LocationMBOSettings settings = credentialsManager.getLocationSettings();
		String countryCode = null;
		String studioCountryCode = null;

		if (settings != null) {
			countryCode = credentialsManager.getLocationSettings().getLocationCountryCode();
			studioCountryCode = credentialsManager.getLocationSettings().getStudioCountryCode();
		}

		if (countryCode == null || countryCode.isEmpty()) {
			if (studioCountryCode != null && !studioCountryCode.isEmpty()) {
				countryCode = studioCountryCode;
			}
			else {
				// Locale country of origin
				countryCode = Locale.getDefault().getCountry();
			}
		}

		if (!countryCode.isEmpty()) {
			Iterator<WorldRegionCountry> iterator = countries.iterator();
			while (iterator.hasNext()) {
				WorldRegionCountry next = iterator.next();
				if (countryCode.equals(next.getCode())) {
					found = true;
					break;
				}

				index++;
			}
		}

		// Without this reset, a missing code would return the list size, which is past the end of
		// the list.
		if (!found) {
			index = 0;
		}
		return index;
	}

	/**
	 * Filters on both site and user; returns null when the query throws, which callers treat the
	 * same as nothing cached.
	 */
	private List<GiftCard> loadGiftCardsFromDisk(int siteId, NumericId userId) {
		List<GiftCard> giftCards = null;
		try {
			Dao<GiftCard, Integer> dao = databaseHelper.getGiftCardsDao();
			QueryBuilder<GiftCard, Integer> builder = dao.queryBuilder();
			Where<GiftCard, Integer> where = builder.where();
			where.eq("siteId", siteId);
			where.and();
			where.eq("userId", userId.toInt());
			PreparedQuery<GiftCard> query = builder.prepare();
			giftCards = dao.query(query);
		}
		catch (SQLException e) {
			Timber.tag(logTag).e(e, "Unable to get giftcards from disk");
		}
		return giftCards;
	}

	/**
	 * Null means this user and site were never loaded into memory. An empty list means they were
	 * loaded and hold no cards.
	 */
	private List<GiftCard> getGiftCardsFromMemory(int siteId, NumericId userId) {
		List<GiftCard> giftCards = null;
		SparseArray<List<GiftCard>> giftCardListBySite = giftCardsByUser.get(userId.toInt());
		if (giftCardListBySite != null) {
			giftCards = giftCardListBySite.get(siteId);
		}
		return giftCards;
	}

	/**
	 * Creates the database helper on first use; every method touching databaseHelper depends on
	 * this having run.
	 */
	public static DataCache getInstance() {
		if (DataCache.databaseHelper == null) {
			DataCache.databaseHelper = OpenHelperManager.getHelper(Application.getInstance(), DatabaseHelper.class);
		}
		return instance;
	}

	/**
	 * A null array becomes an empty list, which is still cached: this clears the stored countries
	 * and stamps the current time.
	 */
	private void deliverCountries(Response.Listener<List<WorldRegionCountry>> responseListener, WorldRegionCountry[] countries) {
		List<WorldRegionCountry> countriesList;
		if (countries != null) {
			countriesList = Arrays.asList(countries);
		}
		else {
			countriesList = Collections.emptyList();
		}

		cacheCountries(countriesList);
		responseListener.onResponse(countriesList);
	}

	/**
	 * Stamping the shared date refreshes expiry for every cached user, not just this one. If user
	 * A is cached at 0 min and user B at 50 min, A's entry is treated as fresh until 110 min.
	 */
	private void cacheReferralTypes(Integer userId, GetClientReferralTypesResponse response) {
		cacheDateNow("referral_cache_date");
		referralTypesByClient.put(userId, response);
	}

	/**
	 * The stamp is written even for a null list. If an insert throws, the stamp is skipped and
	 * stays at the 0 left by clearCountriesFromDisk, so the next getCountries refetches.
	 */
	private void saveCountriesToDisk(List<WorldRegionCountry> countries) {
		try {
			Dao<WorldRegionCountry, Integer> countryDao = DataCache.databaseHelper.getCountriesDao();

			if (countries != null) {
				for (WorldRegionCountry country : countries) {
					countryDao.createIfNotExists(country);
				}
			}

			cacheDateNow("country_cache_date");
		}
		catch (Exception e) {
			Timber.tag(logTag).e(e, "DB Error adding countries to cache");
		}
	}

	private void cacheLiabilityRelease(Integer userId, LiabilityRelease liabilityRelease) {
		cacheDateNow("liability_release_cache_date");
		liabilityReleases.put(userId, liabilityRelease);
	}

	private void cacheRequiredFields(Integer userId, GetRequiredClientFieldsResponse response) {
		cacheDateNow("required_fields_cache_date");
		requiredFieldsByClient.put(userId, response);
	}

	private boolean saveGiftCardToDisk(GiftCard giftcard) {
		boolean created = false;
		try {
			Dao<GiftCard, Integer> dao = databaseHelper.getGiftCardsDao();
			Dao.CreateOrUpdateStatus status = dao.createOrUpdate(giftcard);
			created = status.isCreated() || status.isUpdated();
		}
		catch (SQLException e) {
			Timber.tag(logTag).e(e, "Unable to add or update giftcard from disk");
		}
		return created;
	}

	/**
	 * Returns false only when an equal card is already in the list for its user and site;
	 * otherwise it creates any missing level and adds the card. append inserts the same way put
	 * does for any key.
	 */
	private boolean cacheGiftCard(GiftCard giftcard) {
		boolean added = true;
		SparseArray<List<GiftCard>> giftCardListBySite = giftCardsByUser.get(giftcard.getUserId());
		if (giftCardListBySite != null) {
			List<GiftCard> giftCardList = giftCardListBySite.get(giftcard.getSiteID());
			if (giftCardList != null) {
				if (!giftCardList.contains(giftcard)) {
					giftCardList.add(giftcard);
				}
				else {
					added = false;
				}
			}
			else {
				giftCardList = new ArrayList<GiftCard>();
				giftCardList.add(giftcard);
				giftCardListBySite.append(giftcard.getSiteID(), giftCardList);
			}
		}
		else {
			giftCardListBySite = new SparseArray<List<GiftCard>>();
			List<GiftCard> giftCardList = new ArrayList<GiftCard>();
			giftCardList.add(giftcard);
			giftCardListBySite.append(giftcard.getSiteID(), giftCardList);
			giftCardsByUser.append(giftcard.getUserId(), giftCardListBySite);
		}
		return added;
	}

	/**
	 * Resets the stamp to 0, so the countries count as expired until a later save stamps them
	 * again.
	 */
	private void clearCountriesFromDisk() {
		try {
			Dao<WorldRegionCountry, Integer> dao = databaseHelper.getCountriesDao();
			List<WorldRegionCountry> countries = dao.queryForAll();
			dao.delete(countries);
			resetCacheDate("country_cache_date");
		}
		catch (Exception e) {
			Timber.tag(logTag).e(e, "DB error clearing country cache");
		}
	}

	/**
	 * Removes every stored user site, whatever user it belongs to, and marks that cache expired.
	 */
	private void clearUserSitesFromDisk() {
		try {
			Dao dao = databaseHelper.getUserSiteDao();
			dao.delete(dao.queryForAll());
			Timber.d("Deleted user sites from DB");
			resetCacheDate("user_sites_cache_date");
		}
		catch (Exception e) {
			Timber.e(e, "DB error clearing user sites cache");
		}
	}

	private void deleteGiftCardFromDisk(GiftCard giftcard) {
		try {
			Dao<GiftCard, Integer> dao = databaseHelper.getGiftCardsDao();
			dao.delete(giftcard);
		}
		catch (SQLException e) {
			Timber.tag(logTag).e(e, "Unable to delete giftcards from disk");
		}
	}

	/**
	 * Leaves an empty list in place, so later reads still come from memory and do not reload the
	 * card from disk.
	 */
	private void removeGiftCardFromMemory(GiftCard giftcard) {
		SparseArray<List<GiftCard>> giftCardListBySite = giftCardsByUser.get(giftcard.getUserId());
		if (giftCardListBySite != null) {
			List<GiftCard> giftCards = giftCardListBySite.get(giftcard.getSiteID());
			if (giftCards != null) {
				giftCards.remove(giftcard);
			}
		}
	}

	/**
	 * Memory first; on a miss, the disk result is copied into memory card by card. An empty disk
	 * result puts nothing in memory, so the next call queries disk again. Returns null if the disk
	 * query failed.
	 */
	public List<GiftCard> getGiftCards(int siteId, NumericId userId) {
		List<GiftCard> giftCards = getGiftCardsFromMemory(siteId, userId);
		if (giftCards == null) {
			giftCards = loadGiftCardsFromDisk(siteId, userId);
			if (giftCards != null) {
				for (GiftCard giftcard : giftCards) {
					cacheGiftCard(giftcard);
				}
			}
		}
		return giftCards;
	}

	public void getLiabilityRelease(final Integer userId, final Response.Listener<LiabilityRelease> responseListener,
									final Response.ErrorListener errorListener) {
		// Refetches when this user has no entry or the one-hour stamp for this kind of data is
		// stale; a failed fetch caches nothing.
		if (!liabilityReleases.containsKey(userId)
				|| isExpired(getCacheDate("liability_release_cache_date"), liabilityReleaseCacheMillis)) {
			ApiClient.getInstance().getTokenManager().getLiabilityRelease(userId,
					new Response.Listener<LiabilityRelease>() {

						@Override
						public void onResponse(LiabilityRelease response) {
							cacheLiabilityRelease(userId, response);
							if (responseListener != null) {
								responseListener.onResponse(response);
							}
						}
					}, new Response.ErrorListener() {

						@Override
						public void onErrorResponse(VolleyError error) {
							if (errorListener != null) {
								errorListener.onErrorResponse(error);
							}
						}
					});
		}
		else {
			if (responseListener != null) {
				responseListener.onResponse(liabilityReleases.get(userId));
			}
		}
	}

	/**
	 * Find a site location by site location id.
	 * 
	 * @param siteId Site id.
	 * @param locationId Site location id.
	 * @return The cached location, or null if it is not cached.
	 */
	public Location getLocation(int siteId, int locationId) {
		SparseArray<Location> locations = locationsBySite.get(siteId);

		Location result = null;

		if (locations != null) {
			// Locations of a site are keyed by site location ID
			result = locations.get(locationId);
		}

		return result;
	}

	/**
	 * The local map shadows the field of the same name and holds one site's locations. The values
	 * come out in ascending site location id order, and a new list is built on each call.
	 */
	public List<Location> getLocationsForSite(int siteId) {
		SparseArray<Location> locationsById = locationsBySite.get(siteId);

		List<Location> result;

		if (locationsById != null) {
			int count = locationsById.size();
			result = new ArrayList<Location>(count);

			for (int i = 0; i < count; i++) {
				Location loc = locationsById.valueAt(i);
				result.add(loc);
			}
		}
		else {
			result = Collections.emptyList();
		}

		return result;
	}

	public void getProvinces(final WorldRegionCountry country, final Response.Listener<List<WorldRegionProvince>> responseListener,
							 final Response.ErrorListener errorListener) {
		// A null country gets no callback of either kind. Cached provinces have no expiry and last
		// for the life of the process.
		if (country != null) {
			List<WorldRegionProvince> provinces = provincesByCountry.get(country.getCode());
			if (provinces == null) {

				ApiClient.getInstance().getReferralManager().getProvinces(country,
						new Response.Listener<WorldRegionProvince[]>() {
							@Override
							public void onResponse(WorldRegionProvince[] response) {
								List<WorldRegionProvince> provinces = Arrays.asList(response);

								cacheProvinces(country, provinces);
								if (responseListener != null) {
									responseListener.onResponse(provinces);
								}
							}
						}, errorListener);
			}
			else {
				if (responseListener != null) {
					responseListener.onResponse(provinces);
				}
			}
		}
	}

	public void getRequiredClientFields(final Integer userId, final Response.Listener<GetRequiredClientFieldsResponse> responseListener,
										final Response.ErrorListener errorListener) {
		// Same rule as the other one-hour caches: answer from memory only when the entry exists
		// and the shared stamp is fresh; otherwise run the request and cache only a success.
		if (requiredFieldsByClient.containsKey(userId)
				&& !isExpired(getCacheDate("required_fields_cache_date"), requiredFieldsCacheMillis)) {
			if (responseListener != null) {
				responseListener.onResponse(requiredFieldsByClient.get(userId));
			}
		}
		else {
			new GetRequiredClientFieldsRequest(new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					if (errorListener != null) {
						errorListener.onErrorResponse(error);
					}
				}
			}, new Response.Listener<GetRequiredClientFieldsResponse>() {
				@Override
				public void onResponse(GetRequiredClientFieldsResponse response) {
					cacheRequiredFields(userId, response);
					if (responseListener != null) {
						responseListener.onResponse(response);
					}
				}
			}).execute();
		}
	}

	/**
	 * Replaces the whole rating set, and a null array leaves it empty. When two ratings share a
	 * visit id, the later one wins.
	 */
	public void cacheRatings(Rating[] ratings) {
		clearRatings();
		if (ratings != null) {
			final int count = ratings.length;
			for (int i = 0; i < count; i++) {
				ratingsByVisitId.put(ratings[i].getVisitId(), ratings[i]);
			}
		}
	}

	/**
	 * Synchronized so that two saves cannot interleave their clear and insert steps. The clear
	 * resets the stamp, and the save then sets it to now.
	 */
	public synchronized void cacheCountries(List<WorldRegionCountry> countries) {
		this.clearCountriesFromDisk();
		this.saveCountriesToDisk(countries);
	}

	/**
	 * Add a site location to the cache.
	 * 
	 * @param location Site location to add.
	 */
	public void cacheLocation(Location location) {
		// Stored twice: by its own id in the flat map, and by site location id under its site. A
		// later location with the same site location id replaces the earlier one for that site.
		int siteId = location.getSiteId();

		locationsById.put(location.getId(), location);

		SparseArray<Location> locationsForSite = locationsBySite.get(siteId);
		if (locationsForSite == null) {
			locationsForSite = new SparseArray<Location>();
			locationsBySite.put(siteId, locationsForSite);
		}

		locationsForSite.put(location.getSiteLocationId(), location);
	}

	/**
	 * Add a collection of site locations to the cache.
	 * 
	 * @param locations Site locations to add.
	 */
	public void cacheLocations(Collection<Location> locations) {
		for (Location location : locations) {
			cacheLocation(location);
		}
	}

	/**
	 * Clears ratings, stored user sites and the skipped-required-fields flag; locations,
	 * countries, gift cards and the weak-map entries are left as they are.
	 */
	public void clearCaches() {
		clearRatings();

		clearUserSitesFromDisk();

		Application.getInstance().getSharedPreferences("FMAPref", Context.MODE_PRIVATE).edit()
				.remove("PREFERENCE_USER_SKIPPED_REQUIRED_FIELDS").apply();
	}

	/**
	 * Memory first, then disk, so a failed disk delete still leaves the card out of memory for
	 * this process.
	 */
	public void deleteGiftCard(GiftCard giftcard) {
		removeGiftCardFromMemory(giftcard);
		deleteGiftCardFromDisk(giftcard);
	}

	public void getReferralTypes(final Integer userId, final Response.Listener<GetClientReferralTypesResponse> responseListener,
								 final Response.ErrorListener errorListener) {
		if (referralTypesByClient.containsKey(userId)
				&& !isExpired(getCacheDate("referral_cache_date"), referralCacheMillis)) {
			if (responseListener != null) {
				responseListener.onResponse(referralTypesByClient.get(userId));
			}
		}
		else {
			new GetClientReferralTypesRequest(new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					if (errorListener != null) {
						errorListener.onErrorResponse(error);
					}
				}
			}, new Response.Listener<GetClientReferralTypesResponse>() {
				@Override
				public void onResponse(GetClientReferralTypesResponse response) {
					cacheReferralTypes(userId, response);
					if (responseListener != null) {
						responseListener.onResponse(response);
					}
				}
			}).execute();
		}
	}

	/**
	 * An expired stamp always triggers a fetch. Otherwise memory and then the database are tried,
	 * and fewer than 10 results are treated as incomplete, so a freshly cleared table with 0 rows
	 * fetches again.
	 */
	public void getCountries(Response.Listener<List<WorldRegionCountry>> responseListener, Response.ErrorListener errorListener) {
		boolean expired = isExpired(getCacheDate("country_cache_date"), countryCacheMillis);

		if (expired) {
			fetchCountries(responseListener, errorListener);
		}
		else {
			List<WorldRegionCountry> result = getCachedCountries();
			if (result == null) {
				result = loadCountriesFromDb();
			}

			if (result.size() < 10) {
				fetchCountries(responseListener, errorListener);
			}
			else {
				responseListener.onResponse(result);
			}
		}
	}

	/**
	 * Never returns null: a missing DAO or any exception gives an empty list. Rows come back in
	 * ascending dbId order.
	 */
	public List<WorldRegionCountry> loadCountriesFromDb() {
		List<WorldRegionCountry> result = null;

		try {
			Dao<WorldRegionCountry, Integer> countriesDao = DataCache.databaseHelper.getCountriesDao();
			if (countriesDao != null) {
				QueryBuilder<WorldRegionCountry, Integer> qB = countriesDao.queryBuilder();
				qB.orderBy("dbId", true);
				result = countriesDao.query(qB.prepare());
			}
			else {
				Timber.tag(logTag).e("getCountriesDao was NULL");
				result = Collections.emptyList();
			}
		}
		catch (Exception e) {
			Timber.tag(logTag).e(e, "DB error getting country cache");
			result = Collections.emptyList();
		}

		return result;
	}

	public Rating getRating(long visitId) {
		return ratingsByVisitId.get(visitId);
	}

	/**
	 * True once any location has been cached for the site, even if others are not loaded.
	 */
	public boolean hasSite(int siteId) {
		return locationsBySite.indexOfKey(siteId) >= 0;
	}

	public void removeRating(long visitId) {
		ratingsByVisitId.remove(visitId);
	}

	/**
	 * The card is added to memory only when that user's and site's list is already loaded.
	 * Creating a list holding just this card would make getGiftCards trust memory and skip loading
	 * the rest from disk.
	 */
	public boolean saveGiftCard(GiftCard giftcard) {
		boolean saved = saveGiftCardToDisk(giftcard);
		SparseArray<List<GiftCard>> giftCardListBySite = giftCardsByUser.get(giftcard.getUserId());
		if (saved && giftCardListBySite != null && giftCardListBySite.get(giftcard.getSiteID()) != null) {
			cacheGiftCard(giftcard);
		}
		return saved;
	}

	public void clearRatings() {
		ratingsByVisitId.clear();
	}

	private void resetCacheDate(String key) {
		Application.getInstance().getSharedPreferences("FMAPref", Context.MODE_PRIVATE).edit().putLong(key, 0).apply();
	}

	/**
	 * Example: a stamp of 0 with the 30-day span gives a sum far below the current epoch
	 * milliseconds, so the result is true.
	 */
	private boolean isExpired(long cacheDate, long timeToExpire) {
		return (cacheDate + timeToExpire < new Date().getTime());
	}

	private void fetchCountries(final Response.Listener<List<WorldRegionCountry>> responseListener,
								Response.ErrorListener errorListener) {
		ApiClient.getInstance().getReferralManager().getCountries(
				new Response.Listener<WorldRegionCountry[]>() {
					@Override
					public void onResponse(WorldRegionCountry[] countries) {
						deliverCountries(responseListener, countries);
					}
				},
				errorListener);
	}

	private void cacheDateNow(String key) {
		Application.getInstance().getSharedPreferences("FMAPref", Context.MODE_PRIVATE).edit()
				.putLong(key, new Date().getTime()).apply();
	}

	private void cacheProvinces(WorldRegionCountry country, List<WorldRegionProvince> provinces) {
		if (country != null) {
			provincesByCountry.put(country.getCode(), provinces);
		}
	}

	/**
	 * Returns 0 when the key was never written, which isExpired always treats as expired.
	 */
	private long getCacheDate(String key) {
		return Application.getInstance().getSharedPreferences("FMAPref", Context.MODE_PRIVATE).getLong(key, 0);
	}

	/**
	 * Returns null rather than an empty list, so getCountries falls through to the database.
	 */
	private List<WorldRegionCountry> getCachedCountries() {
		return countries.isEmpty() ? null : countries;
	}
}
