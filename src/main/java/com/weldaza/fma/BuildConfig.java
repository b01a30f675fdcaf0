package com.weldaza.fma;

import api.Environment;

// Build settings of the app: the server endpoints (production) and the API credentials.
public final class BuildConfig {
    public static final String IDENTITY_ENDPOINT = Environment.PRODUCTION.identityUrl;
    public static final String REST_API_ENDPOINT = Environment.PRODUCTION.restApiUrl;
    public static final String LEGACY_GATEWAY_ENDPOINT = "https://prod.api-host.example/identity/legacy/";
    public static final String USER_GATEWAY_ENDPOINT = "https://prod.api-host.example/identity/gateway/";
    public static final String PARTNER_GATEWAY_ENDPOINT = "https://prod.api-host.example/identity/businesslinks/";
    public static final String WORKOUT_ENDPOINT = "https://prod.api-host.example/progress-tracking/";
    public static final String PUBLIC_API_ENDPOINT = Environment.PRODUCTION.apiUrl;
    public static final String API_KEY = Environment.PRODUCTION.apiKey;
    public static final String SITE_ID = "";

    private BuildConfig() {
    }
}
