package api;

/**
 * Server environments the app can talk to, with the base URLs and credentials of each.
 */
public enum Environment {
	PRODUCTION(
			"https://prod.api-host.example/",
			"https://prod.api-host.example/api/",
			"https://prod.api-host.example/identity/",
			"https://support.studio-hub.example/",
			"https://prod.api-host.example/identity/",
			"https://prod.api-host.example/",
			"",
			""),
	INTEGRATION(
			"https://staging.api-host.example/",
			"https://staging.api-host.example/api/",
			"https://staging.api-host.example/identity/",
			"https://support.studio-hub.example/",
			"https://staging.api-host.example/identity/",
			"https://staging.api-host.example/",
			"",
			""),
	DEVELOPMENT(
			"https://dev.api-host.example/",
			"https://dev.api-host.example/api/",
			"https://dev.api-host.example/identity/",
			"https://support.studio-hub.example/",
			"https://dev.api-host.example/identity/",
			"https://dev.api-host.example/",
			"",
			"");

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
	}
}
