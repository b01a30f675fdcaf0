package api;

import com.mindbodyonline.android.auth.okhttp.domain.model.ClientConfiguration;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Server environments the app can talk to, with the base URLs and credentials of each.
 */
public enum Environment {
	PRODUCTION(backendUrl("https://prod.api-host.example/"), "https://support.studio-hub.example/"),
	INTEGRATION(backendUrl("https://staging.api-host.example/"), "https://support.studio-hub.example/"),
	DEVELOPMENT(backendUrl("https://dev.api-host.example/"), "https://support.studio-hub.example/");

	/**
	 * The one setting that points the app at its backend: a Java system property holding the server's root URL
	 * (e.g. the in-memory studio server's "http://127.0.0.1:PORT/"). When set, every environment and every base URL
	 * derived from these (BuildConfig, PlatformUrl, BackendUrl, ServiceUrl, the gateway APIs) uses it, each with its
	 * own path suffix; when unset, each environment keeps its own root.
	 */
	public static final String BACKEND_URL_PROPERTY = "studio.backend.url";

	/** The root URL of the backend: the {@link #BACKEND_URL_PROPERTY} setting if set, else {@code fallback}. */
	public static String backendUrl(String fallback) {
		String url = System.getProperty(BACKEND_URL_PROPERTY);
		if (url == null || url.trim().isEmpty()) {
			url = fallback;
		}
		url = url.trim();
		return url.endsWith("/") ? url : url + "/";
	}

	public final String restApiUrl;
	public final String apiUrl;
	public final String identityUrl;
	public final String supportUrl;
	public final String authUrl;
	public final String baseUrl;
	public final String basicAuthCredentials;
	public final String apiKey;
	public final String swipeToBook;
	public final String primaryBaseUrl;
	public final String secondaryBaseUrl;
	public final String webservice;
	public final String legacyWebservice;
	public final String accessTokenBase;
	public final String apiBase;
	/** Perkville's API (points, perks, vouchers), on the backend's root like the others. */
	public final String perkvilleUrl;

	Environment(String root, String supportUrl) {
		// the app's OAuth client (id:secret in Base64) is a secret of the build: placeholders, as the app's own account's
		this(root, root + "api/", root + "identity/", supportUrl, root + "identity/", root,
				"WU9VUl9DTElFTlRfSUQ6WU9VUl9DTElFTlRfU0VDUkVU", "");
	}

	Environment(String restApiUrl, String apiUrl, String identityUrl, String supportUrl, String authUrl,
			String baseUrl, String basicAuthCredentials, String apiKey) {
		this.restApiUrl = restApiUrl;
		this.apiUrl = apiUrl;
		this.identityUrl = identityUrl;
		this.supportUrl = supportUrl;
		this.authUrl = authUrl;
		this.baseUrl = baseUrl;
		this.basicAuthCredentials = basicAuthCredentials;
		this.apiKey = apiKey;
		this.swipeToBook = baseUrl + "swipe-to-book/";
		this.primaryBaseUrl = baseUrl;
		this.secondaryBaseUrl = apiUrl;
		this.webservice = baseUrl + "webservice/";
		this.legacyWebservice = baseUrl + "legacy/webservice/";
		this.accessTokenBase = identityUrl;
		this.apiBase = apiUrl;
		this.perkvilleUrl = baseUrl + "perkville/";
	}

	/**
	 * The OAuth client of this environment: the client id and secret held in {@link #basicAuthCredentials}
	 * (Base64 of "id:secret", as sent in the Basic authorization header), with the token endpoint of its identity server.
	 */
	public ClientConfiguration getClientConfiguration() {
		String credentials = new String(Base64.getDecoder().decode(basicAuthCredentials), StandardCharsets.UTF_8);
		int colon = credentials.indexOf(':');
		String clientId = colon < 0 ? credentials : credentials.substring(0, colon);
		String clientSecret = colon < 0 ? "" : credentials.substring(colon + 1);
		return new ClientConfiguration(clientId, clientSecret, authUrl + "connect/token");
	}
}
