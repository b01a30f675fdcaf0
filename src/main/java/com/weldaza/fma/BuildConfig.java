package com.weldaza.fma;

import api.Environment;

// Build settings of the app: the server endpoints (production) and the API credentials.
// All endpoints are the backend root (system property "studio.backend.url", see api.Environment) plus a path suffix.
public final class BuildConfig {
    public static final String BACKEND_URL = Environment.PRODUCTION.baseUrl;
    public static final String IDENTITY_ENDPOINT = Environment.PRODUCTION.identityUrl;
    public static final String REST_API_ENDPOINT = Environment.PRODUCTION.restApiUrl;
    public static final String LEGACY_GATEWAY_ENDPOINT = BACKEND_URL + "identity/legacy/";
    public static final String USER_GATEWAY_ENDPOINT = BACKEND_URL + "identity/gateway/";
    public static final String PARTNER_GATEWAY_ENDPOINT = BACKEND_URL + "identity/businesslinks/";
    public static final String WORKOUT_ENDPOINT = BACKEND_URL + "progress-tracking/";
    public static final String PUBLIC_API_ENDPOINT = Environment.PRODUCTION.apiUrl;
    public static final String API_KEY = Environment.PRODUCTION.apiKey;
    public static final String SITE_ID = "";
    // The app's version, as its user agent reports it (network.UserAgentHelper).
    public static final String VERSION_NAME = "5.5.0";
    public static final int VERSION_CODE = 550000;

    private BuildConfig() {
    }
}
