package app.api;

import android.util.Xml;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.weldaza.fma.Application;
import com.weldaza.fma.model.BaseMindBodyResponse;
import com.weldaza.fma.server.api.xml.parsers.BaseMindBodyResponseParser;

import org.xmlpull.v1.XmlPullParser;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import api.ApiEndpoints;
import app.data.ApiClient;
import app.location2.CredentialsManager;
import app.location2.LocationSite;

/**
 * A SOAP call to one of the studio's web services: posts the payload built for the current site to the service
 * path and parses the result element of the response with the request's parser.
 *
 * @param <P> the parameters the payload is built from
 * @param <R> the parsed response
 */
public abstract class MindBodyRequest<P, R extends BaseMindBodyResponse> {

	private final String path;
	private final P params;
	private final Response.ErrorListener errorListener;
	private final Response.Listener<R> listener;
	private boolean requiresAuth;
	private Request<R> request;

	protected MindBodyRequest(String path, P params, Response.ErrorListener errorListener, Response.Listener<R> listener) {
		this.path = path;
		this.params = params;
		this.errorListener = errorListener;
		this.listener = listener;
	}

	public void setRequiresAuth(boolean requiresAuth) {
		this.requiresAuth = requiresAuth;
	}

	protected abstract String getSoapAction();

	protected abstract BaseMindBodyResponseParser<R> getParser();

	protected abstract String getPayload(LocationSite location, P params);

	/**
	 * The HTTP headers of the call: the SOAP action and the signed-in member's token, as ApiClient authorizes a request
	 * (the envelopes name no client); the app's credentials when a call requires them and no member is signed in.
	 */
	public Map<String, String> getHeaders() throws AuthFailureError {
		String token = CredentialsManager.getInstance(Application.getInstance()).getAccessToken();
		Map<String, String> headers = requiresAuth && token == null ? ApiEndpoints.basicAuthHeaders() : new HashMap<>();
		if (token != null) {
			headers.put("Authorization", "Bearer " + token);
		}
		headers.put("SOAPAction", getSoapAction());
		return headers;
	}

	public void start() {
		execute();
	}

	public void send() {
		execute();
	}

	public void execute() {
		LocationSite site = CredentialsManager.getInstance(Application.getInstance()).getLocationSite();
		final byte[] body = getPayload(site, params).getBytes(StandardCharsets.UTF_8);
		final BaseMindBodyResponseParser<R> parser = getParser();
		String base = ApiEndpoints.getEnvironment().apiUrl;
		String url = base.endsWith("/") && path.startsWith("/") ? base + path.substring(1) : base + path;

		request = new Request<R>(Request.Method.POST, url, errorListener) {
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				return MindBodyRequest.this.getHeaders();
			}

			@Override
			public String getBodyContentType() {
				return "text/xml; charset=utf-8";
			}

			@Override
			public byte[] getBody() {
				return body;
			}

			@Override
			protected Response<R> parseNetworkResponse(NetworkResponse response) {
				try {
					XmlPullParser xml = Xml.newPullParser();
					xml.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
					xml.setInput(new ByteArrayInputStream(response.data), "UTF-8");
					String rootTag = parser.getRootTag();
					int event = xml.next();
					while (event != XmlPullParser.END_DOCUMENT
							&& !(event == XmlPullParser.START_TAG && rootTag.equals(xml.getName()))) {
						event = xml.next();
					}
					if (event == XmlPullParser.END_DOCUMENT) {
						return Response.error(new ParseError(new IllegalStateException("No " + rootTag + " in response")));
					}
					return Response.success(parser.parse(xml), HttpHeaderParser.parseCacheHeaders(response));
				} catch (Exception e) {
					return Response.error(new ParseError(e));
				}
			}

			@Override
			protected void deliverResponse(R response) {
				listener.onResponse(response);
			}
		};
		ApiClient.getInstance().getRequestQueue().add(request);
	}

	public void cancel() {
		if (request != null) {
			request.cancel();
		}
	}
}
