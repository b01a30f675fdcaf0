package app.data;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.weldaza.fma.Application;
import com.google.gson.Gson;
import com.mindbodyonline.android.util.TaskCallback;
import com.mindbodyonline.domain.RefreshTokenModel;
import com.mindbodyonline.domain.Token;
import com.newrelic.agent.android.instrumentation.Instrumented;

import session.ConfigObserver;

import request.ApiRequest;
import network.ParamRequest;
import network.Request2;

import api.ApiEndpoints;
import api.NetworkUtils;

import app.auth.session.AuthSessionManager;

import app.util.AnalyticsManager;

import app.logout.LogoutReason;

import app.mapper2.RefreshTokenMappingKtKt;

import timber.log.Timber;

import org.koin.java.KoinJavaComponent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Lazy;

/**
 * Top level object for sending API requests. Keeps the access token fresh and holds back
 * authorized requests while a token refresh is running.
 */
@Instrumented
public class ApiClient implements ConfigObserver {
	/**
	 * Koin resolves the session manager on the first getValue(), not when the class loads, so Koin
	 * must be started before the first token lookup.
	 */
	private static final Lazy<AuthSessionManager> tokenStore = KoinJavaComponent.inject(AuthSessionManager.class);

	private static int activityState = -1;

	/**
	 * Static instance of {@link ApiClient}.
	 */
	private static ApiClient instance;

	/**
	 * Whether an auth refresh is pending.
	 */
	private static boolean authRefreshPending = false;

	/**
	 * The {@link RequestQueue} requests are added to.
	 */
	private RequestQueue requestQueue;

	/**
	 * For authorization, we need to track whether we're currently refreshing the token
	 * and keep a queue of Volley request ready to fire, as soon as we have a new token.
	 */
	private ArrayList<Request2<?>> queuedRequests = new ArrayList<>();

	/**
	 * For tracking concurrent token refresh requests.
	 */
	private AtomicBoolean refreshing = new AtomicBoolean(false);

	/**
	 * A list of optional callbacks to notify when refreshing a token
	 */
	private List<TaskCallback<Token>> tokenCallbacks = new ArrayList<>();

	private ApiServiceAdapter sessionManager;

	private AppointmentDetails2 clientManager;

	private ClassService requestManager;

	private LocationService tokenManager;

	private AccountService authManager;

	private ApiKeyProvider referralManager;

	/**
	 * Last activity the user interacted with (passed on to views)
	 */
	private static FragmentActivity currentActivity;

	private Gson gson;

	/**
	 * {@link ApiClient} is singleton, use {@link #getInstance()} to instantiate
	 */
	private ApiClient() {
		gson = new Gson();

		// initRequestQueue with context
		initRequestQueue(Application.getInstance());
	}

	/**
	 * This will be a singleton, so to get the instance call this.
	 *
	 * @return {@link ApiClient}
	 */
	public static synchronized ApiClient getInstance() {
		// Synchronized so two threads cannot each build a client, and with it a separate Volley
		// queue.
		if (instance == null) {
			instance = new ApiClient();
		}

		return instance;
	}

	/**
	 * Generic method to create appropriate {@link ApiRequest}
	 * and automatically enqueue it.
	 *
	 * @see #createRequest(int, String, Class, Map, Object, Response.Listener, Response.ErrorListener)
	 */
	public <T> ApiRequest<T> enqueueRequest(int method,
			String route,
			Class<T> clazz,
			Map<String, String> headers,
			Object body,
			Response.Listener<T> response,
			Response.ErrorListener errorListener) {
		// Every request from this path goes through the authorized flow, so with no stored token
		// it fails with a 401 and is never sent.
		ApiRequest<T> request = createRequest(method, route, clazz, headers, body, response, errorListener);

		// This will enqueue the request for firing, if it needs authorization
		addAuthorizedRequest(request, Application.getInstance());

		return request;
	}

	/**
	 * Convenience method for requests without a body.
	 *
	 * @see #createRequest(int, String, Class, Map, Object, Response.Listener, Response.ErrorListener)
	 */
	public <T> ApiRequest<T> enqueueGet(int method,
			String route,
			Class<T> clazz,
			Map<String, String> headers,
			Response.Listener<T> response,
			Response.ErrorListener errorListener) {
		return enqueueRequest(method, route, clazz, headers, null, response, errorListener);
	}

	/**
	 * Requests that involve a user session need to have their tokens refreshed
	 * <b>on the client-side</b>.
	 * <p>This method helps automate the token refreshing.</p>
	 * <p>
	 * Requests made while the token is being refreshed are held back and sent with the
	 * auth header once the refresh is done.
	 *
	 * @param request The request to fire when we have a fresh token.
	 */
	public synchronized void addAuthorizedRequest(final Request2 request, final Context context) {
		// See if we should fire immediately if token is valid
		Token token = getTokenStore().getToken();
		// With no stored token there is nothing to refresh from, so the request gets a 401 built
		// here and never reaches the queue.
		if (token == null) {
			request.deliverError(new VolleyError(new NetworkResponse(401, null, false, 0, null)));
			return;
		}

		boolean needsRefresh = token.needsRefresh();
		boolean alreadyRefreshing = isRefreshing();

		// A request is held only when a refresh is needed and one is already running;
		// flushQueuedRequests sends it with the new token. In every other case it goes through
		// refreshToken, which answers at once with the current token when no refresh is needed.
		if (needsRefresh && alreadyRefreshing) {
			Timber.d("Queueing request: %s", request.getUrl());
			queuedRequests.add(request);

		}
		else {
			// If a refresh is needed and none is running, this call starts it. Requests arriving
			// while refreshing is true are then queued above rather than starting a second
			// refresh.
			refreshToken(new Response.Listener<Token>() {

				@Override
				public void onResponse(Token response) {
					authRefreshPending = false;

					// Add authorization to header and fire request
					request.addHeader("Authorization", "Bearer " + response.getAccessToken());
					requestQueue.add(request);
				}
			}, new Response.ErrorListener() {

				@Override
				public void onErrorResponse(VolleyError error) {
					// The store is read again after a failed refresh; if it now holds a token that
					// needs no refresh, the request still goes out with that token.
					Token token = getTokenStore().getToken();

					if (token != null && !token.needsRefresh()) {
						request.addHeader("Authorization", "Bearer " + token.getAccessToken());
						requestQueue.add(request);

					}
					else if (NetworkUtils.isNetworkAvailable(context)) {
						Map<String, String> dimensions = new HashMap<>();
						dimensions.put("Action", "TokenExpired");
						AnalyticsManager.getInstance().trackEventWithProperties("Auth", dimensions);
						Timber.d("Token received from refresh call is null, user must log out.");
						getTokenStore().logout(LogoutReason.ForceLogout, request.getUrl());

						VolleyError resultError = new VolleyError(new NetworkResponse(401, null, false, 0, null));
						request.deliverError(resultError);

					}
					else {
						request.deliverError(error);
					}
				}
			});
		}
	}

	@Override
	public void addTokenCallback(TaskCallback tokenCallback) {
		// A callback added twice is still called only once per flush. Callbacks are never removed
		// here and run on every flush that finds a token.
		if (!tokenCallbacks.contains(tokenCallback)) {
			tokenCallbacks.add(tokenCallback);
		}
	}

	/**
	 * Get refresh token from cache and fetch a refreshed one from the API.
	 *
	 * @param listener      custom listener to respond to a successful refresh
	 * @param errorListener custom listener to respond to an error
	 */
	@Override
	public synchronized void refreshToken(final Response.Listener<Token> listener, final Response.ErrorListener errorListener) {

		final Token existingUserToken = getTokenStore().getToken();

		if (existingUserToken == null) {
			errorListener.onErrorResponse(new VolleyError(new NetworkResponse(401, null, false, 0, null)));
			return;
		}

		// refreshing is set before the refresh call is queued, so authorized requests added
		// meanwhile are held in queuedRequests.
		if (existingUserToken.needsRefresh()) {

			refreshing.set(true);
			final Token.TokenState tokenState = existingUserToken.getState();
			Timber.d("Refreshing %1$s token...", tokenState.name());
			// The refresh call uses basic auth headers and goes through queueRequest straight onto
			// the Volley queue, so it is never held behind its own refresh.
			queueRequest(Request.Method.POST, ApiEndpoints.tokenUrl(), Token.class, ApiEndpoints.basicAuthHeaders(),
					RefreshTokenMappingKtKt.toFormFields(new RefreshTokenModel(existingUserToken.getRefreshToken())),

					// Listener: Handling response of the refreshed token request
					new Response.Listener<Token>() {
						@Override
						public void onResponse(Token token) {

							// A success body with no access token is reported to the caller as a
							// 500. The flag is still reset, and held requests are flushed against
							// whatever token the store holds.
							if (token == null || token.getAccessToken() == null) {
								Timber.d("ERROR Refreshing user token: invalid response");
								errorListener.onErrorResponse(new VolleyError(new NetworkResponse(500, null, false, 0, null)));
								resetRefreshAndFlush();
								return;
							}

							token.timeStamp();
							// The new token keeps the state of the token it replaces. A User token
							// is stored with setToken, any other state with updateToken.
							token.setState(tokenState);
							Timber.d("Refresh Token received");


							if (tokenState == Token.TokenState.User) {
								getTokenStore().setToken(token);

							}
							else {
								getTokenStore().updateToken(token);
							}

							// The caller's listener runs before the flush, so the request that
							// started the refresh is queued ahead of the held ones.
							listener.onResponse(token);
							resetRefreshAndFlush();
						}
					}, new Response.ErrorListener() {

				@Override
				public void onErrorResponse(VolleyError error) {
					Timber.d("ERROR Refreshing user token");
					// Every exit from a started refresh must call resetRefreshAndFlush. Otherwise
					// refreshing stays true, and every later request that needs a refresh is
					// queued with no flush to send it.
					errorListener.onErrorResponse(error);
					resetRefreshAndFlush();
				}
			});

		}
		else {
			// Return immediately
			listener.onResponse(existingUserToken);
		}
	}

	/**
	 * @param method        Request method as defined by {@link Request.Method}
	 * @param route         Fully qualified path.
	 * @param clazz         Class of the response object to marshall.
	 * @param headers       Optional map of additional headers.
	 * @param body          Optional object to marshall as the body.
	 * @param response      Response listener to get the data when process completes.
	 * @param errorListener Client error listener.
	 * @param <T>           Marshalled response type.
	 * @return {@link ApiRequest} object ready to be fired or enqueued.
	 */
	public <T> ApiRequest<T> createRequest(int method,
			String route,
			Class<T> clazz,
			Map<String, String> headers,
			Object body,
			Response.Listener<T> response,
			Response.ErrorListener errorListener) {
		String json = null;
		if (body != null) {
			json = getGson().toJson(body);
		}
		return new ApiRequest<T>(method, route, clazz, headers, json, response, errorListener);
	}

	/**
	 * Send out the queued requests when the token is refreshed.
	 */
	public synchronized void flushQueuedRequests() {
		// Held requests get the access token the store holds at this point, whether or not the
		// refresh succeeded. Token callbacks run only on this branch.
		Token token = getTokenStore().getToken();

		if (token != null) {

			for (Request2<?> request : queuedRequests) {
				request.addHeader("Authorization", "Bearer " + token.getAccessToken());
				requestQueue.add(request);
			}
			queuedRequests.clear();

			for (TaskCallback<Token> callback : tokenCallbacks) {
				callback.onComplete(token);
			}

		}
		else {
			// The list is copied and cleared before errors are delivered, so an error listener
			// cannot change the list being iterated.
			List<Request2<?>> failedRequests = new ArrayList<>(queuedRequests);
			queuedRequests.clear();
			for (Request2<?> request : failedRequests) {
				request.deliverError(new VolleyError(new NetworkResponse(401, null, false, 0, null)));
			}
		}
	}

	/**
	 * @return The {@link RequestQueue} object used to add custom requests.
	 */
	public RequestQueue getRequestQueue() {
		if (requestQueue == null) {
			initRequestQueue(Application.getInstance());
		}
		return requestQueue;
	}

	public synchronized ApiServiceAdapter getSessionManager() {
		if (sessionManager == null) {
			sessionManager = new ApiServiceAdapter(this);
		}
		return sessionManager;
	}

	public synchronized ClassService getRequestManager() {
		if (requestManager == null) {
			requestManager = new ClassService(this);
		}
		return requestManager;
	}

	public synchronized AppointmentDetails2 getClientManager() {
		if (clientManager == null) {
			clientManager = new AppointmentDetails2(this);
		}
		return clientManager;
	}

	public synchronized LocationService getTokenManager() {
		if (tokenManager == null) {
			tokenManager = new LocationService(this);
		}
		return tokenManager;
	}

	public synchronized AccountService getAuthManager() {
		if (authManager == null) {
			authManager = new AccountService(this);
		}
		return authManager;
	}

	public synchronized ApiKeyProvider getReferralManager() {
		if (referralManager == null) {
			referralManager = new ApiKeyProvider(this);
		}
		return referralManager;
	}

	/**
	 * @see {@link #createRequest(int, String, Class, Map, Object, Response.Listener, Response.ErrorListener)}
	 */
	public <T> Request<T> queueRequest(int method,
			String route,
			Class<T> clazz,
			Map<String, String> headers,
			Map<String, String> postParams,
			Response.Listener<T> response,
			Response.ErrorListener errorListener) {
		// Parameters are sent as form fields, and the request is added as it is, with no token
		// check and no Authorization header.
		ParamRequest<T> request = new ParamRequest<T>(method, route, clazz, headers, postParams, response, errorListener);
		requestQueue.add(request);
		return request;
	}

	// Call this method in the callbacks of refreshToken()
	// it resets the refreshing flag and flushes any queued requests
	public void resetRefreshAndFlush() {
		// The flag is cleared before flushing. A request that needs a refresh and arrives after
		// this point starts its own refresh instead of waiting for a flush that has already run.
		refreshing.set(false);
		flushQueuedRequests();
	}

	/**
	 * Gets the last activity the user was on
	 */
	public static FragmentActivity getActivity() {
		return currentActivity;
	}

	private static AuthSessionManager getTokenStore() {
		return tokenStore.getValue();
	}

	/**
	 * Sets the last activity the user interacted with
	 */
	public static synchronized void setActivity(FragmentActivity activity) {
		currentActivity = activity;
	}

	public static int getActivityState() {
		return activityState;
	}

	public static boolean isAuthRefreshPending() {
		return authRefreshPending;
	}

	@Override
	public boolean isRefreshing() {
		return refreshing.get();
	}

	public Gson getGson() {
		return gson;
	}

	public void initRequestQueue(Context context) {
		requestQueue = Volley.newRequestQueue(context);
	}
}
