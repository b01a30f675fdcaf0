package network;

import com.android.volley.Response;

import java.util.Map;

/**
 * A request that posts form parameters and reads the JSON answer into {@code clazz}.
 */
public class ParamRequest<T> extends Request2<T> {

	private final Map<String, String> params;

	public ParamRequest(int method, String url, Class<T> clazz, Map<String, String> headers, Map<String, String> params,
			Response.Listener<T> listener, Response.ErrorListener errorListener) {
		super(method, url, clazz, headers, listener, errorListener);
		this.params = params;
	}

	@Override
	protected Map<String, String> getParams() {
		return params;
	}
}
