package session;

import com.android.volley.Response;
import com.mindbodyonline.android.util.TaskCallback;
import com.mindbodyonline.domain.Token;

/**
 * Keeps the user's access token fresh for the API clients: refreshes it on request and tells
 * registered callbacks about the new token.
 */
public interface ConfigObserver {
	void addTokenCallback(TaskCallback tokenCallback);

	void refreshToken(Response.Listener<Token> listener, Response.ErrorListener errorListener);

	boolean isRefreshing();
}
