package network;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A Volley request to the studio's API whose JSON answer is read into {@code clazz}. Headers can be added after
 * creation (e.g. the bearer token once it is refreshed), and requests started on behalf of this one can be chained
 * to it so that cancelling this request cancels them too.
 */
public abstract class Request2<T> extends Request<T> {

	protected static final Gson gson = new Gson();

	private final Class<T> clazz;
	private final Response.Listener<T> listener;
	private final Map<String, String> headers = new HashMap<>();
	private final List<Request<?>> chained = new ArrayList<>();

	protected Request2(int method, String url, Class<T> clazz, Map<String, String> headers,
			Response.Listener<T> listener, Response.ErrorListener errorListener) {
		super(method, url, errorListener);
		this.clazz = clazz;
		this.listener = listener;
		if (headers != null) {
			this.headers.putAll(headers);
		}
	}

	public void addHeader(String name, String value) {
		headers.put(name, value);
	}

	@Override
	public Map<String, String> getHeaders() {
		return headers;
	}

	/**
	 * Ties a follow-up request to this one: it is cancelled together with this request.
	 */
	public synchronized void chain(Request<?> next) {
		if (isCanceled()) {
			next.cancel();
		} else {
			chained.add(next);
		}
	}

	@Override
	public synchronized void cancel() {
		super.cancel();
		for (Request<?> next : chained) {
			next.cancel();
		}
		chained.clear();
	}

	protected Class<T> getResponseClass() {
		return clazz;
	}

	@Override
	protected Response<T> parseNetworkResponse(NetworkResponse response) {
		try {
			String json = response.data == null ? "" : new String(response.data,
					HttpHeaderParser.parseCharset(response.headers, StandardCharsets.UTF_8.name()));
			T result = clazz == Void.class || json.trim().isEmpty() ? null : gson.fromJson(json, clazz);
			return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
		} catch (Exception e) {
			return Response.error(new ParseError(e));
		}
	}

	@Override
	protected void deliverResponse(T response) {
		if (listener != null) {
			listener.onResponse(response);
		}
	}
}
