package request;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import network.Request2;

/**
 * A request with an optional JSON body whose JSON answer is read into {@code clazz}. When the call only answers
 * with a status (see {@link #setReturnsMessage}), a new {@code clazz} instance is delivered on success.
 */
public class ApiRequest<T> extends Request2<T> {

	private final String body;
	private boolean returnsMessage;

	public ApiRequest(int method, String url, Class<T> clazz, Map<String, String> headers,
			Response.Listener<T> listener, Response.ErrorListener errorListener) {
		this(method, url, clazz, headers, null, listener, errorListener);
	}

	public ApiRequest(int method, String url, Class<T> clazz, Map<String, String> headers, String body,
			Response.Listener<T> listener, Response.ErrorListener errorListener) {
		super(method, url, clazz, headers, listener, errorListener);
		this.body = body;
	}

	public void setReturnsMessage(boolean returnsMessage) {
		this.returnsMessage = returnsMessage;
	}

	@Override
	public String getBodyContentType() {
		return "application/json; charset=utf-8";
	}

	@Override
	public byte[] getBody() {
		return body == null ? null : body.getBytes(StandardCharsets.UTF_8);
	}

	@Override
	protected Response<T> parseNetworkResponse(NetworkResponse response) {
		if (!returnsMessage) {
			return super.parseNetworkResponse(response);
		}
		try {
			T message = getResponseClass().getDeclaredConstructor().newInstance();
			return Response.success(message, HttpHeaderParser.parseCacheHeaders(response));
		} catch (Exception e) {
			return Response.error(new ParseError(e));
		}
	}
}
