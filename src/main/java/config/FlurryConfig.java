package config;

// Flurry analytics settings of the app (the key is not part of the sources, as with BuildConfig.API_KEY).
public final class FlurryConfig {
    public static final String API_KEY = "";

    private FlurryConfig() {
    }
}
