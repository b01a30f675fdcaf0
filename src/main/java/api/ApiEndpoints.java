/*
 * Builds request URLs and HTTP header maps for REST, legacy API and identity endpoints, all rooted
 * at the base URLs of one shared static Environment. setEnvironment replaces that environment and
 * then configures the sales store for the BuildFlavor with a matching name, so every URL built
 * afterwards uses the new bases. The query-string builders append optional filters in a fixed
 * order and track whether a separator is needed. The header builders stack on each other:
 * defaultHeaders and bearerHeaders add a bearer token, the site variants add SiteId, and
 * addConnectStringHeader adds one more header only in DEVELOPMENT.
 */
package api;

import android.net.Uri;

import com.weldaza.fma.feature.authentication.domain.IdentityUserId;
import com.mindbodyonline.domain.Token;

import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import kotlin.Lazy;

import app.api3.SalesApi;
import app.auth.session.AuthSessionManager;
import app.data.ApiClient;
import app.network.UserAgentHelper;
import app.util.StringUtils;
import config.BuildFlavor;

public class ApiEndpoints {

	/**
	 * Resolved lazily through Koin, so the AuthSessionManager is looked up only when tokenStore
	 * first reads it, which happens in defaultHeaders.
	 */
	private static final Lazy<AuthSessionManager> authSessionManager = org.koin.java.KoinJavaComponent.inject(AuthSessionManager.class);

	// The current environment for API calls. Defaults to PRODUCTION
	private static Environment environment = Environment.PRODUCTION;

	/**
	 * Appends each present filter after the '?' in this order: location, userid, count, one
	 * ProgramIds per id, Id, startRange, endRange, includeRelatedPrograms. filterAdded records
	 * whether an earlier pair exists, so '&' goes only between pairs. For location "12", weeks 2
	 * and nothing else, the result is restApiUrl + "rest/class?locationId=12&count=2". With every
	 * filter absent, the URL ends in a bare '?'.
	 */
	public static String classesUrl(String location, Integer weeks, Integer userId, int[] programIds, Integer classId, ZonedDateTime startDate, ZonedDateTime endDate, IdentityUserId identityUserId, Boolean includeRelatedPrograms) {
		StringBuilder builder = new StringBuilder();
		builder.append(String.format(Locale.US, "%srest/class?", environment.restApiUrl));
		boolean filterAdded = false;

		// A blank location or "0" means no location filter.
		if (!StringUtils.isBlank(location) && !"0".equals(location)) {
			builder.append(String.format(Locale.US, "locationId=%s", location));
			filterAdded = true;
		}

		if (identityUserId != null) {
			String userIds = identityUserId.getValue();
			// An empty value or "0" is skipped, following the same convention as the location.
			if (!userIds.isEmpty() && !userIds.equals("0")) {
				if (filterAdded) {
					builder.append("&");
				}
				filterAdded = true;
				builder.append("userid=");
				builder.append(userIds);
			}
		}

		// A week count of zero or less is left out rather than sent.
		if (weeks != null && weeks > 0) {
			if (filterAdded) {
				builder.append("&");
			}
			filterAdded = true;
			builder.append(String.format(Locale.US, "count=%d", weeks));
		}
		if (programIds != null && programIds.length > 0) {
			// Repeating the ProgramIds key expresses a list, so ids {3, 5} add
			// ProgramIds=3&ProgramIds=5.
			for (int i = 0; i < programIds.length; i++) {
				if (filterAdded) {
					builder.append("&");
				}
				filterAdded = true;
				builder.append(String.format(Locale.US, "ProgramIds=%d", programIds[i]));
			}
		}
		if (classId != null) {
			if (filterAdded) {
				builder.append("&");
			}
			filterAdded = true;
			builder.append(String.format(Locale.US, "Id=%d", classId));
		}
		if (startDate != null) {
			if (filterAdded) {
				builder.append("&");
			}
			filterAdded = true;
			// Truncating to seconds and formatting as ISO local date-time drops fractional seconds
			// and the zone offset. The server therefore gets the zone's wall-clock time unchanged,
			// not converted to UTC.
			ZonedDateTime startDateTruncated = startDate.truncatedTo(ChronoUnit.SECONDS);
			builder.append("startRange=");
			builder.append(DateTimeFormatter.ISO_LOCAL_DATE_TIME.format(startDateTruncated));
		}
		if (endDate != null) {
			if (filterAdded) {
				builder.append("&");
			}
			filterAdded = true;
			ZonedDateTime endDateTruncated = endDate.truncatedTo(ChronoUnit.SECONDS);
			builder.append("endRange=");
			builder.append(DateTimeFormatter.ISO_LOCAL_DATE_TIME.format(endDateTruncated));
		}

		// Only a non-null Boolean adds this pair, sent as true or false. Because it is the last
		// filter, filterAdded no longer matters.
		if(includeRelatedPrograms != null) {
			if (filterAdded) {
				builder.append("&");
			}
			builder.append("includeRelatedPrograms=");
			builder.append(includeRelatedPrograms.booleanValue());
		}
		return builder.toString();
	}

	/**
	 * @return String with url to get enrollments
	 */
	public static String enrollmentsUrl(int locationId, Integer period, int[] programIds, Integer[] productIds, Integer enrollmentId, ZonedDateTime fromTime, ZonedDateTime toTime, String identityUserId) {
		// Uses the same separator pattern as classesUrl. Differences: locationId is a primitive
		// and only positive values filter, the identity string is sent whenever it is non-null
		// (even when empty), and repeated ProductIds come after ProgramIds.
		StringBuilder builder = new StringBuilder();
		builder.append(String.format(Locale.US, "%srest/enrollment?", environment.restApiUrl));
		boolean filterAdded = false;

		if (locationId > 0) {
			builder.append(String.format(Locale.US, "locationId=%d", locationId));
			filterAdded = true;
		}

		if (identityUserId != null) {
			if (filterAdded) {
				builder.append("&");
			}

			builder.append(String.format(Locale.US, "userid=%s", identityUserId));
			filterAdded = true;
		}

		if (period != null && period > 0) {
			if (filterAdded) {
				builder.append("&");
			}
			builder.append(String.format(Locale.US, "count=%d", period));
			filterAdded = true;
		}

		if (programIds != null && programIds.length > 0) {
			for (int i : programIds) {
				if (filterAdded) {
					builder.append("&");
				}
				builder.append("ProgramIds=");
				builder.append(i);
				filterAdded = true;
			}
		}

		if (productIds != null && productIds.length > 0) {
			// Each Integer is unboxed into an int here, so a null element throws
			// NullPointerException.
			for (int productId : productIds) {
				if (filterAdded) {
					builder.append("&");
				}
				builder.append("ProductIds=");
				builder.append(productId);
				filterAdded = true;
			}
		}

		if (enrollmentId != null) {
			if (filterAdded) {
				builder.append("&");
			}
			builder.append("Id=");
			builder.append(enrollmentId);
			filterAdded = true;
		}

		if (fromTime != null) {
			if (filterAdded) {
				builder.append("&");
			}
			ZonedDateTime beginTruncated = fromTime.truncatedTo(ChronoUnit.SECONDS);
			builder.append("startRange=");
			builder.append(DateTimeFormatter.ISO_LOCAL_DATE_TIME.format(beginTruncated));
			filterAdded = true;
		}

		if (toTime != null) {
			if (filterAdded) {
				builder.append("&");
			}
			ZonedDateTime endTruncated = toTime.truncatedTo(ChronoUnit.SECONDS);
			builder.append("endRange=");
			builder.append(DateTimeFormatter.ISO_LOCAL_DATE_TIME.format(endTruncated));
		}
		return builder.toString();
	}

	public static HashMap<String, String> guestSiteHeaders(String siteId) {
		// Starts from defaultHeaders, so a bearer token is included whenever the session holds
		// one; SiteId is then added on top.
		HashMap<String, String> headers = defaultHeaders();

		headers.put("SiteId", siteId);
		return headers;
	}

	public static String liabilityReleaseUrl(String userId) {
		// With a null userId the consumerId query is left off entirely.
		if (userId != null) {
			return String.format(Locale.US, "%sDocuments/LiabilityRelease?consumerId=%s", environment.apiUrl, userId);
		}
		return environment.apiUrl + "Documents/LiabilityRelease";
	}

	public static String visitCancellableUrl(String userId, long visitId) {
		String url = environment.restApiUrl + "rest/user/%s/isvisitcancellable/%d";
		return String.format(Locale.US, url, userId, visitId);
	}

	public static String userVisitUrl(String userId, long visitId) {
		String template = environment.restApiUrl + "rest/user/%s/visits/%d";
		return String.format(Locale.US, template, userId, visitId);
	}

	public static String userWaitlistEntryUrl(String userId, long waitlistEntryId) {
		String template = environment.restApiUrl + "rest/user/%s/waitlist/%d";
		return String.format(Locale.US, template, userId, waitlistEntryId);
	}

	public static void setEnvironment(Environment enviroment) {
		// A null argument leaves both the current environment and the sales store unchanged.
		if (enviroment != null) {
			ApiEndpoints.environment = enviroment;
			configureSalesStore();
		}
	}

	public static void configureSalesStore(){
		try {
			// Matches by toString, so an Environment pairs with the BuildFlavor whose toString is
			// equal. If none matches, no store is configured. Any exception from the lookup or
			// from configureStore is caught here and not passed on.
			for (BuildFlavor flavor : BuildFlavor.values()) {
				if (environment.toString().equals(flavor.toString())) {
					SalesApi.configureStore(flavor);
					break;
			}
		}
	} catch (Exception e) {
		//Nothing to do in this case
	}


	}
	/**
	 * Adds the connect-string header when the development environment is selected.
	 *
	 * @param httpHeaders   HTTP headers
	 */
	public static void addConnectStringHeader(Map<String, String> httpHeaders) {
		// Reads getEnvironment, so the check follows whatever setEnvironment last stored.
		if (getEnvironment().equals(Environment.DEVELOPMENT)) {
			httpHeaders.put("connect-string", "Y29ubmVjdA==");
		}
	}

	public static String appointmentUrl(long visitId, String siteId) {
		String result;
		// A non-null siteId is sent as the userId query value; otherwise only the visit id path is
		// used.
		if (siteId != null) {
			String template = environment.restApiUrl + "rest/appointment/%d?userId=%s";
			result = String.format(Locale.US, template, visitId, siteId);
		} else {
			String template = environment.restApiUrl + "rest/appointment/%d";
			result = String.format(Locale.US, template, visitId);
		}
		return result;
	}

	/**
	 * @return String with url to appointments
	 */
	public static String appointmentsUrl(String userId, int locationId) {
		// searchId is added only while ApiClient reports a pending auth refresh and its activity
		// state is not -1. userId then follows with '&'; without a searchId, userId starts the
		// query with '?'.
		int searchId = ApiClient.getActivityState();
		String url =  String.format(Locale.US, environment.apiUrl + "Consumer/Schedules/Location/%d/Appointments", locationId);
		if (ApiClient.isAuthRefreshPending() && searchId != -1) {
			url = url + "?searchId=" + searchId;
			if (userId != null) {
				url = url + "&userId=" + userId;
			}
		}
		else if (userId != null) {
			url = url + "?userId=" + userId;
		}
		return url;
	}

	public static HashMap<String, String> basicAuthHeaders() {
		// The Basic value comes straight from the environment's stored credentials with nothing
		// encoded here, and no bearer token is added.
		HashMap<String, String> headersMap = userAgentHeaders();
		headersMap.put("Authorization", "Basic "
				+ getEnvironment().basicAuthCredentials);

		headersMap.put("User-Agent", userAgent());
		addConnectStringHeader(headersMap);

		return headersMap;
	}

	public static HashMap<String, String> bearerHeaders(Token token) {
		// token must be non-null because getAccessToken is called on it directly.
		HashMap<String, String> headersMap = userAgentHeaders();
		headersMap.put("Authorization", "Bearer "
				+ token.getAccessToken());

		addConnectStringHeader(headersMap);

		return headersMap;
	}

	public static HashMap<String, String> bearerSiteHeaders(Token token, String siteId) {
		HashMap<String, String> headers = bearerHeaders(token);
		headers.put("SiteId", siteId);
		return headers;
	}

	public static HashMap<String, String> userAgentHeaders() {
		HashMap<String, String> headersMap = new HashMap<>();

		headersMap.put("User-Agent", userAgent());
		return headersMap;
	}


	/**
	 * pageIndex and numPerPage are passed through as given, with no range checks.
	 */
	public static String reviewsPageUrl(int locationId, int pageIndex, int numPerPage) {
		return String
				.format(Locale.US, environment.restApiUrl + "rest/reviews?masterlocationid=%d&pageindex=%d&count=%d",
						locationId, pageIndex, numPerPage);
	}

	public static String reviewUrl(long reviewId) {
		return String.format(Locale.US, environment.restApiUrl + "rest/reviews/%d", reviewId);
	}

	public static String serviceCategoriesUrl() {
		String temp = environment.restApiUrl + "rest/servicecategory/fetchactive";
		return temp;
	}

	public static HashMap<String, String> siteHeaders(String site) {
		HashMap<String, String> headersMap = defaultHeaders();
		headersMap.put("SiteId", site);
		return headersMap;
	}

	public static HashMap<String, String> siteHeadersById(int siteId) {
		// Converts the numeric id to text and takes the guestSiteHeaders path, producing the same
		// result as siteHeaders.
		return guestSiteHeaders(String.valueOf(siteId));
	}

	public static HashMap<String, String> defaultHeaders() {
		HashMap<String, String> headersMap = new HashMap<>();

		// Without a session token the map stays empty and the connect-string header is skipped
		// too. bearerHeaders, by contrast, always reaches addConnectStringHeader.
		Token token = tokenStore().getToken();

		if (token != null) {
			headersMap.put("Authorization", "Bearer "
					+ token.getAccessToken());
			addConnectStringHeader(headersMap);
		}
		
		return headersMap;
	}

	/**
	 * @return the user agent sent with requests
	 */
	public static String userAgent() {
		return UserAgentHelper.Companion.getUserAgent();
	}

	public static String userSitesUrl() {
		return String.format(Locale.US, "%srest/user/sites", environment.restApiUrl);
	}

	public static String reviewStatusUrl(long reviewId) {
		return String.format(Locale.US, environment.restApiUrl + "rest/reviews/%d/status", reviewId);
	}

	public static String reviewDetailUrl(long reviewId) {
		return String.format(Locale.US, environment.restApiUrl + "rest/reviews/%d", reviewId);
	}

	public static String upvoteReviewUrl(long reviewId) {
		return String.format(Locale.US, environment.restApiUrl + "rest/reviews/%d/upvote", reviewId);
	}

	public static String downvoteReviewUrl(long reviewId) {
		return String.format(Locale.US, environment.restApiUrl + "rest/reviews/%d/downvote", reviewId);
	}

	public static String userBillingInfoEntryUrl(String userId, long id) {
		return String.format(Locale.US, environment.restApiUrl + "rest/user/%s/billinginfo/%d", userId, id);
	}

	public static String verifyUserUrl(long userId) {
		return String.format(Locale.US, "%srest/user/%d/verify", environment.restApiUrl, userId);
	}

	public static String genderOptionsUrl(Map<String,Object> parameters) {
		// Uri.Builder encodes each path segment and query value.
		Uri.Builder uriBuilder = Uri.parse(environment.apiUrl)
				.buildUpon()
				.appendPath("Settings")
				.appendPath("Clients")
				.appendPath("GenderOptions");

		Set<String> urlParams = parameters.keySet();
		// Each map entry becomes one query parameter, in the map's iteration order; a null value
		// is sent as the text "null" through String.valueOf.
		for (String param: urlParams) {
			String value = String.valueOf(parameters.get(param));
			uriBuilder.appendQueryParameter(param, value);
		}

		Uri uri = uriBuilder.build();
		return uri.toString();
	}

	public static String userBillingInfoUrl(String userId) {
		return String.format(Locale.US, environment.restApiUrl + "rest/user/%s/billinginfo", userId);
	}

	public static String userVisitsUrl(String userId) {
		// checkVerified=true is fixed into every visits request.
		return String.format(Locale.US, environment.restApiUrl + "rest/user/%s/visits?checkVerified=true", userId);
	}

	public static String userWaitlistUrl(String userId) {
		return String.format(Locale.US, environment.restApiUrl + "rest/user/%s/waitlist", userId);
	}

	public static String userReviewsUrl(String userId) {
		return String.format(Locale.US, environment.restApiUrl + "rest/user/%s/reviews", userId);
	}

	public static String reviewsUrl() {
		return environment.restApiUrl + "rest/reviews";
	}

	public static String liabilityReleaseSettingsUrl() {
		return environment.apiUrl + "Settings/LiabilityRelease";
	}

	public static String countriesUrl() {
		return String.format(Locale.US, "%srest/worldregions/country", environment.restApiUrl);
	}

	public static String provincesUrl(int countryId) {
		return String.format(Locale.US, "%srest/worldregions/country/%d/province", environment.restApiUrl, countryId);
	}

	public static String tokenUrl() {
		// Built from identityUrl rather than the REST or legacy API base.
		return environment.identityUrl + "connect/token";
	}

	public static String locationsUrl() {
		return String.format(Locale.US, "%srest/Location/", environment.restApiUrl);
	}

	public static String paymentStatusUrl(int classScheduleId, String siteId) {
		// An empty or "0" siteId adds no query; otherwise it is sent as userid. For example, 7
		// with "42" gives restApiUrl + "rest/class/7/PaymentStatus/?userid=42". A null siteId
		// throws NullPointerException at isEmpty.
		String userId = siteId.isEmpty() || siteId.equals("0") ? "" : "?userid=" + siteId;
		String template = "%srest/class/%d/PaymentStatus/%s";
		return String.format(Locale.US, template, environment.restApiUrl, classScheduleId, userId);
	}

	public static String supportUrl() {
		return environment.supportUrl;
	}

	public static String cancelVisitUrl(String userId, long visitId) {
		return String.format(Locale.US, "%srest/user/%s/CancelAppointmentVisit/%d/", environment.restApiUrl, userId, visitId);
	}

	public static Environment getEnvironment() {
		return environment;
	}

	private static AuthSessionManager tokenStore() {
		// Every call goes through the lazy holder, and the first call triggers the Koin lookup.
		return authSessionManager.getValue();
	}
}
