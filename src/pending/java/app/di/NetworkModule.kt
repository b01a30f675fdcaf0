/*
 * Registers the networking dependencies in a Koin module when the object is invoked with that
 * module. Endpoint URLs, the API key and the site id come from BuildConfig and are bound under
 * qualifiers. OkHttpClient.Builder is a factory, so each client starts from a new builder.
 * Separate user and anonymous AuthTokenProvider instances are exposed as TokenStore and wrapped in
 * AnonymousUserTokenProvider; those wrappers feed authenticatedOkHttpClient to build the anonymous
 * and authenticated clients, next to a client with no token handling.
 */
package app.di

import app.api.profile.MetricsApi
import api.remote.EndpointProvider
import api.remote.OAuthApi
import api.remote.StaffApi
import app.api2.BusinessLinksApi
import app.api2.LegacyGatewayApi
import app.api2.UserGatewayApi
import app.appointments.GymApi
import app.appointments.RemoteUserApi
import app.appointments.SiteSettingsApi
import app.appointments.StudioApi
import app.appointments.SubscriberApi
import app.appointments.UserApi
import app.appointments.UserService
import app.appointments.VisitClassesApi
import app.appointments.VisitsApi
import app.appointments.WorldRegionApi
import identity.GetAnonymousToken
import auth.login.RefreshAccessToken
import app.auth.storage.AuthTokenProvider
import app.auth.token.AnonymousUserTokenProvider
import app.auth.token.TokenStore
import app.autocomplete.ApiCallWrapper
import app.config.ServiceConfig
import connect.ConnectUserService
import app.core.CoreQualifiers
import app.data.ApiClient
import app.logging.LoggingConfig
import app.remote.AuthTokenStore
import app.remote.ConnectionState
import app.remote.TokenRetriever
import com.weldaza.fma.BuildConfig
import com.weldaza.fma.core.data.remote.model.gsonadapter.JsonParser
import com.google.gson.Gson
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import org.koin.core.module.Module
import retrofit2.Retrofit

/**
 * Koin definitions for networking: JSON handling, endpoint URLs, HTTP clients,
 * token storage and the remote API services.
 */
internal object NetworkModule : (Module) -> Unit {
    /**
     * Only registers definitions; each single is created lazily on its first resolution, so
     * constructor failures show up at injection time, not here.
     */
    override fun invoke(module: Module) {
        with(module) {
            single { ConnectionState(get()) }
            single { Gson() }
            single { JsonParser(get()) }
            single { ApiClient(get()) }
            single { Retrofit.Builder() }
            single { EndpointProvider(get()) }

            // toHttpUrl throws IllegalArgumentException for a string that is not a valid http or
            // https URL, raised when this qualifier is first resolved.
            single(AppModules.getIdentity()) { BuildConfig.IDENTITY_ENDPOINT.toHttpUrl() }
            single(AppModules.getRestApi()) { BuildConfig.REST_API_ENDPOINT.toHttpUrl() }
            single(AppModules.getLegacyGatewayUrl()) { BuildConfig.LEGACY_GATEWAY_ENDPOINT.toHttpUrl() }
            single(AppModules.getUserGatewayUrl()) { BuildConfig.USER_GATEWAY_ENDPOINT.toHttpUrl() }
            single(AppModules.getPartnerGatewayUrl()) { BuildConfig.PARTNER_GATEWAY_ENDPOINT.toHttpUrl() }

            single(CoreQualifiers.getApiKey()) { BuildConfig.API_KEY }
            single(CoreQualifiers.getSiteId()) { BuildConfig.SITE_ID }

            single(AppModules.getWorkoutUrl()) { BuildConfig.WORKOUT_ENDPOINT.toHttpUrl() }
            single(AppModules.getStudioUrl()) { BuildConfig.PUBLIC_API_ENDPOINT.toHttpUrl() }

            // a fresh builder per request so each client can add its own configuration
            factory(AppModules.getOkHttpBaseClient()) { OkHttpClient.Builder() }
            factory(CoreQualifiers.getAnalyticsOkHttp()) { OkHttpClient.Builder() }

            single(AppModules.getUserStorage()) { AuthTokenProvider(get()) }
            // Koin keys definitions by type plus qualifier, so this TokenStore binding resolves to
            // the same AuthTokenProvider singleton registered just above.
            single<TokenStore>(AppModules.getUserStorage()) {
                get<AuthTokenProvider>(AppModules.getUserStorage())
            }
            single(AppModules.getAnonymousStorage()) { AuthTokenProvider(get()) }
            single<TokenStore>(AppModules.getAnonymousStorage()) {
                get<AuthTokenProvider>(AppModules.getAnonymousStorage())
            }

            // Wraps the anonymous storage; the same wrapper class over user storage is bound
            // further down under a different qualifier.
            single(AppModules.getAnonTokenParam()) {
                AnonymousUserTokenProvider(get(AppModules.getAnonymousStorage()))
            }
            // Exposes the anonymous wrapper instance as a TokenStore under a third qualifier,
            // distinct from the raw anonymous storage.
            single<TokenStore>(AppModules.getAnonymousTokenStorage()) {
                get<AnonymousUserTokenProvider>(AppModules.getAnonTokenParam()) as TokenStore
            }

            // Any unqualified request for () -> Unit receives this lambda; the user TokenStore is
            // looked up at each call, then cleared.
            single<() -> Unit> {
                {
                    get<TokenStore>(AppModules.getUserStorage()).clear()
                }
            }

            // Gives the authenticated client its token source from the user storage, not the
            // anonymous one.
            single(AppModules.getAuthenticatedTokenParam()) {
                AnonymousUserTokenProvider(get(AppModules.getUserStorage()))
            }

            single { ServiceConfig(get()) }
            single { UserApi(get()) }
            single { WorldRegionApi(get()) }
            single { SubscriberApi(get()) }
            // factory, unlike its neighbours: each injection builds a new UserService.
            factory { UserService(get()) }
            single { RemoteUserApi(get()) }
            single { OAuthApi(get()) }
            single { AuthTokenStore(get()) }
            single { ConnectUserService(get()) }
            single { TokenRetriever(get()) }

            // Built from a fresh base builder with nothing added here.
            single(AppModules.getNoTokenOkHttpClient()) {
                get<OkHttpClient.Builder>(AppModules.getOkHttpBaseClient()).build()
            }
            // Each client asks for the base builder separately and gets its own instance, so
            // whatever authenticatedOkHttpClient configures does not reach the other clients.
            single(AppModules.getOkHttpAnonymousClient()) {
                authenticatedOkHttpClient(get(AppModules.getOkHttpBaseClient()), get(AppModules.getAnonTokenParam()))
            }
            // Identical to the anonymous client except for the token provider qualifier.
            single(AppModules.getOkHttpAuthenticatedClient()) {
                authenticatedOkHttpClient(get(AppModules.getOkHttpBaseClient()), get(AppModules.getAuthenticatedTokenParam()))
            }

            // These use an unqualified get(), so each constructor parameter type needs exactly one
            // unqualified definition, or resolution fails.
            single { ApiCallWrapper(get()) }
            single { GymApi(get()) }
            single { SiteSettingsApi(get()) }
            single { VisitsApi(get()) }
            single { StaffApi(get()) }
            single { VisitClassesApi(get()) }
            single { StudioApi(get()) }
            single { MetricsApi(get()) }
            single { LegacyGatewayApi(get()) }
            single { UserGatewayApi(get()) }
            single { BusinessLinksApi(get()) }
            single { LoggingConfig(get()) }
            single { GetAnonymousToken(get()) }
            single { RefreshAccessToken(get()) }
        }
    }
}
