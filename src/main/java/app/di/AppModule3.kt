package app.di

import com.weldaza.fma.core.data.remote.model.SiteSetting
import com.weldaza.fma.core.data.remote.model.gsonadapter.SiteSettingDeserializer
import android.app.Application
import java.net.HttpURLConnection
import java.net.URL
import net.openid.appauth.connectivity.ConnectionBuilder
import android.content.Context
import android.content.SharedPreferences
import androidx.core.util.PatternsCompat
import androidx.preference.PreferenceManager
import androidx.room.Room
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import logging.GlobalLogger
import logging.Logger
import api.ApiEndpoints
import api.Environment
import backend.BackendUrl
import com.weldaza.fma.core.data.cache.BmaDatabase
import com.weldaza.fma.core.data.remote.model.gsonadapter.GsonParser
import com.weldaza.fma.core.data.remote.model.gsonadapter.JsonParser
import com.weldaza.fma.core.data.remote.model.retrofitadapter.RestApiResponseTypeConverter
import com.weldaza.fma.core.feature.auth.domain.service.PasswordValidator
import com.weldaza.fma.model.BaseMindBodyResponse
import com.weldaza.fma.server.api.xml.parsers.BaseMindBodyResponseParser
import com.weldaza.horizonfitnesscenter.R
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.mindbodyonline.android.auth.okhttp.domain.model.ClientConfiguration
import app.api.auth.ApiKeyAuthConfig
import connect.ConnectV3Api
import retrofit2.converter.gson.GsonConverterFactory
import app.data.ApiClient
import api.remote.CredentialsRefresher
import api.remote.EndpointProvider
import app.formfields.CountryValidator
import app.formfields.DateValidator
import app.formfields.StringDisallowListValidator
import app.formfields.GenderValidator
import app.formfields.LiabilityWaiverValidator
import app.formfields.ProfileEditorValidator
import app.formfields.ProvinceValidator
import app.formfields.ReferralTypeValidator
import app.formfields.RegexValidator
import app.formfields.StringPresenceValidator
import app.api2.BusinessLinksApi
import app.api2.LegacyGatewayApi
import app.api2.UserGatewayApi
import identity.GetAnonymousToken
import profile.interactor.FieldResolver
import profile.interactor.GetGenderOptions
import profile.interactor.GetLiabilityWaiver
import profile.interactor.GetReferralTypes
import profile.interactor.GetRequiredDorleTecFields
import kotlinx.coroutines.runBlocking
import feature.location.interactor.GetWapGlobalSettings
import feature.location.interactor.GetSelectedLocation
import app.network.EmptyBodyInterceptor
import app.network.NetworkConnectivityInterceptor
import app.network.UserAgentHelper
import app.network.UserAgentInterceptor
import app.auth.OAuthHelper
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import platform.PlatformUrl
import preferences.IntPreferenceStore
import preferences.LongPreferenceStore
import app.remote.ConnectionState
import app.remote.RegionRepository
import app.remote.SessionManager
import app.remoteconfig.getRemoteConfig
import app.icon.storage.ReservationApi
import app.icon.storage.createRepository
import repository.PickASpotRepository
import retrofit2.Converter
import retrofit2.Retrofit
import token.storage.GsonTokenSerializer
import service.ServiceUrl
import app.appointments.EndpointProviderImpl
import app.appointments.VirtualWellnessStudioSelectionServiceImpl
import app.fenrarex.model.ElapsedTimeSource
import app.auth.okhttp.addTokenInterceptor
import app.auth.token.AnonymousUserTokenProvider
import auth.TokenStore
import tokenstorage.AccessTokenStorage
import tokenstorage.SharedPreferencesAccessTokenStorage
import app.util2.Sentinel
import java.time.LocalDate
import java.util.concurrent.TimeUnit

/**
 * Opens the Room database file "appdatabase.db". The only explicit migration is from version 23 to
 * 24, which adds a nullable TEXT column site_id to purchase_history, so existing rows read back
 * NULL there. Any other version jump that has no migration path triggers
 * fallbackToDestructiveMigration. That drops and recreates the tables, so cached rows are lost
 * instead of the open failing.
 */
fun bmaDatabase(context: Context): BmaDatabase {
    return Room.databaseBuilder(
        context,
        BmaDatabase::class.java,
        "appdatabase.db"
    ).addMigrations(object : Migration(23, 24) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE purchase_history ADD COLUMN site_id TEXT")
        }
    }).fallbackToDestructiveMigration().build()
}

/**
 * Gets the remote config instance from Sentinel and registers the bundled XML defaults on it.
 * setDefaultsAsync returns a task that is not awaited here, so the defaults are applied in the
 * background rather than before this function returns.
 */
fun remoteConfig(): FirebaseRemoteConfig {
    return Sentinel
        .getRemoteConfig().apply {
            setDefaultsAsync(R.xml.remote_config_defaults)
        }
}

/**
 * Appends the given factories to the builder's converter list in list order. Retrofit asks
 * converter factories in the order they were added, and the first factory that can handle a type
 * wins. The order of converterFactories therefore decides, for example, whether the
 * RestApiResponseTypeConverter or plain Gson handles a response type.
 */
fun retrofitBuilder(converterFactories: List<Converter.Factory>): Retrofit.Builder =
    Retrofit.Builder().apply { this.converterFactories().addAll(converterFactories) }

/**
 * Builds a converter factory that holds both the Gson instance and the XML response parser, so one
 * factory can decode JSON and XML response bodies.
 */
fun restApiConverterFactory(
    gson: Gson,
    xmlDataParser: BaseMindBodyResponseParser<BaseMindBodyResponse>
): RestApiResponseTypeConverter.Factory = RestApiResponseTypeConverter.Factory(
    gson,
    xmlDataParser
)

/**
 * Only PRODUCTION and INTEGRATION get distinct hosts. DEVELOPMENT and every other environment fall
 * through to the production progress-tracking URL.
 */
fun progressTrackingUrl(
    environmentManager: EndpointProvider
): HttpUrl = when (environmentManager.endpoint) {
    Environment.PRODUCTION -> ServiceUrl.PROGRESS_TRACKING_PROD.baseUrl
    Environment.INTEGRATION -> ServiceUrl.PROGRESS_TRACKING_STAGING.baseUrl
    else -> ServiceUrl.PROGRESS_TRACKING_PROD.baseUrl
}


/**
 * Same mapping as progressTrackingUrl: INTEGRATION selects staging, and every environment other
 * than INTEGRATION selects the V2 production URL.
 */
fun performanceMetricsUrl(
    environmentManager: EndpointProvider
): HttpUrl = when (environmentManager.endpoint) {
    Environment.PRODUCTION -> ServiceUrl.PERFORMANCE_METRICS_V2_PROD.baseUrl
    Environment.INTEGRATION -> ServiceUrl.PERFORMANCE_METRICS_V2_STAGING.baseUrl
    else -> ServiceUrl.PERFORMANCE_METRICS_V2_PROD.baseUrl
}

/**
 * Unlike the service URLs above, DEVELOPMENT has its own platform host. Only environments outside
 * these three fall back to PROD.
 */
fun platformUrl(
    environmentManager: EndpointProvider
): HttpUrl = when (environmentManager.endpoint) {
    Environment.PRODUCTION -> PlatformUrl.PROD.baseUrl
    Environment.INTEGRATION -> PlatformUrl.STAGING.baseUrl
    Environment.DEVELOPMENT -> PlatformUrl.DEVELOPMENT.baseUrl
    else -> PlatformUrl.PROD.baseUrl
}

/**
 * Mirrors platformUrl: three explicit environments, and anything else resolves to the production
 * backend.
 */
fun backendUrl(
    environmentManager: EndpointProvider
): HttpUrl = when (environmentManager.endpoint) {
    Environment.PRODUCTION -> BackendUrl.PROD.baseUrl
    Environment.INTEGRATION -> BackendUrl.STAGING.baseUrl
    Environment.DEVELOPMENT -> BackendUrl.DEVELOPMENT.baseUrl
    else -> BackendUrl.PROD.baseUrl
}

/**
 * Token JSON is written through Gson into the app's default shared preferences under storageKey.
 * secureStore, preferenceStore and defaultPreferences use the same file. The key must therefore
 * differ from theirs, or one store overwrites another's value.
 */
fun userTokenStorage(
    context: Context,
    gson: Gson,
    storageKey: String,
    userLogoutReportingService: SessionManager
) = SharedPreferencesAccessTokenStorage(
    PreferenceManager.getDefaultSharedPreferences(context),
    tokenConverter = GsonTokenSerializer(gson),
    storageKey,
    userLogoutReportingService,
)

/**
 * The builder is built first, and the token interceptor is then added through an extension on the
 * finished client. Interceptors already on the builder stay in place, and changes made to the
 * builder later do not reach the returned client.
 */
fun authenticatedOkHttpClient(
    baseOkHttpClient: OkHttpClient.Builder,
    tokenParam: AnonymousUserTokenProvider
): OkHttpClient =
    baseOkHttpClient.build()
        .addTokenInterceptor(tokenParam)

/**
 * The endpoint is read once, here, for both the credentials refresher and the client
 * configuration. An environment switched after this call is not seen by the returned provider.
 * Tokens time out after a window of 1 minute.
 */
internal fun anonymousTokenProvider(
    environmentManager: EndpointProvider,
    getAnonymousToken: GetAnonymousToken,
    anonymousTokenStorage: TokenStore
): AnonymousUserTokenProvider {
    val credentialsRefresher = CredentialsRefresher(environmentManager.endpoint)
    // Each time a token is dropped, the listener runs AnonymousTokenRefresher as a coroutine block
    // inside runBlocking. The calling thread stays blocked until the refresher finishes with the
    // anonymous token call and the storage.
    val tokenDroppedListener = {
        runBlocking(
            block = AnonymousTokenRefresher(
                getAnonymousToken,
                anonymousTokenStorage,
            )
        )
    }
    // run makes the Environment value the receiver, so clientConfiguration here is the one that
    // belongs to the current environment.
    return environmentManager.endpoint.run {
        AnonymousUserTokenProvider(
            anonymousTokenStorage = anonymousTokenStorage,
            clientConfiguration = clientConfiguration,
            tokenDroppedListener = tokenDroppedListener,
            timeoutWindow = 1,
            timeoutUnit = TimeUnit.MINUTES,
            credentialsRefresher = credentialsRefresher
        )
    }
}

/**
 * Variant in which the caller supplies the client configuration and the drop listener directly. No
 * credentials refresher is passed, and the timeout window is the same 1 minute.
 */
fun anonymousUserTokenProvider(
    clientConfiguration: ClientConfiguration,
    anonymousUserTokenStorage: TokenStore,
    tokenDroppedListener: () -> Unit
): AnonymousUserTokenProvider {
    return AnonymousUserTokenProvider(
        clientConfiguration = clientConfiguration,
        anonymousTokenStorage = anonymousUserTokenStorage,
        tokenDroppedListener = tokenDroppedListener,
        timeoutWindow = 1,
        timeoutUnit = TimeUnit.MINUTES,
    )
}

/**
 * Returns a lambda, so nothing runs until it is invoked. Each invocation blocks the calling thread
 * while ForceLogoutTokenRefresher runs with the anonymous and the password token storages.
 */
internal fun logoutListener(
    getAnonymousToken: GetAnonymousToken,
    anonymousTokenStorage: TokenStore,
    passwordTokenStorage: AccessTokenStorage
): () -> Unit {
    return {
        runBlocking(
            block = ForceLogoutTokenRefresher(
                getAnonymousToken,
                anonymousTokenStorage,
                passwordTokenStorage
            )
        )
    }
}

/**
 * Opens a private preferences file. The name defaults to the shared app file, and
 * tooltipPreferences reuses this function with its own file name so its keys stay apart.
 */
fun sharedPreferences(
    context: Context,
    fileName: String = "com.weldaza.horizonfitnesscenter.shared"
): SharedPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE)

/**
 * Arguments before the named ones are positional, so their order must match
 * ProfileEditorValidator's constructor. Each field validator is given the required-fields lookup
 * and a lambda that selects the profile value it checks. The emergency contact value also goes
 * through a disallow list holding "N/A" and through the platform email-address pattern.
 */
fun profileFormFields(
    worldRegionsRepository: RegionRepository,
    getGenderOptions: GetGenderOptions,
    getRequiredDorleTecFields: GetRequiredDorleTecFields,
    getLiabilityWaiver: GetLiabilityWaiver,
    getReferralTypes: GetReferralTypes
) = ProfileEditorValidator(
    LiabilityWaiverValidator(getLiabilityWaiver),
    StringPresenceValidator(getRequiredDorleTecFields) { mobilePhone },
    StringPresenceValidator(getRequiredDorleTecFields) { workPhone },
    StringPresenceValidator(getRequiredDorleTecFields) { homePhone },
    CountryValidator(worldRegionsRepository),
    StringPresenceValidator(getRequiredDorleTecFields) { address },
    StringPresenceValidator(getRequiredDorleTecFields) { city },
    ProvinceValidator(getRequiredDorleTecFields, worldRegionsRepository),
    StringPresenceValidator(getRequiredDorleTecFields) { postalCode },
    StringPresenceValidator(getRequiredDorleTecFields) { emergencyContact },
    StringPresenceValidator(getRequiredDorleTecFields) { emergencyContact },
    StringDisallowListValidator(
        listOf("N/A"),
        getRequiredDorleTecFields,
    ) { emergencyContact },
    RegexValidator(getRequiredDorleTecFields, PatternsCompat.EMAIL_ADDRESS.toRegex()) { emergencyContact },
    GenderValidator(getRequiredDorleTecFields, getGenderOptions),
    ReferralTypeValidator(getRequiredDorleTecFields, getReferralTypes),
    StringPresenceValidator(getRequiredDorleTecFields) { firstName },
    StringPresenceValidator(getRequiredDorleTecFields) { middleName },
    StringPresenceValidator(getRequiredDorleTecFields) { lastName },
    FieldResolver.DefaultFieldResolver<Boolean>(),
    custodianBirthdateValidator = birthDateRangeProfileField(getRequiredDorleTecFields),
    dependentBirthdateValidator = adultBirthDateRangeProfileField(
        getRequiredDorleTecFields
    ),
)

/**
 * Both bounds are computed from today at the moment this is called, and the validator keeps them
 * afterwards. A birth date that makes someone 12 years old lies after maxDate, while one that
 * makes them 13 falls within the range. How the validator treats a date exactly on a bound is
 * decided inside DateValidator.
 */
internal fun birthDateRangeProfileField(
    getRequiredDorleTecFields: GetRequiredDorleTecFields
) = DateValidator(
    getRequiredDorleTecFields,
    minDate = LocalDate.now().minusYears(120),
    maxDate = LocalDate.now().minusYears(13)
) { birthDate }

/**
 * The upper bound is today, so any birth date from 120 years ago up to the current day is within
 * range. Both bounds are computed when this is called.
 */
internal fun adultBirthDateRangeProfileField(
    getRequiredDorleTecFields: GetRequiredDorleTecFields
) = DateValidator(
    getRequiredDorleTecFields,
    minDate = LocalDate.now().minusYears(120),
    maxDate = LocalDate.now()
) { birthDate }

/**
 * Only PRODUCTION maps to PROD. INTEGRATION, DEVELOPMENT and every other environment use the
 * reservation staging environment.
 */
fun reservationEnvironment(environmentManager: EndpointProvider): ReservationApi.ApiEnvironment =
    if (environmentManager.endpoint == Environment.PRODUCTION) {
        ReservationApi.ApiEnvironment.PROD
    } else {
        ReservationApi.ApiEnvironment.STAGING
    }

/**
 * The repository is created with the caller's OkHttpClient, so the interceptors on that client
 * apply to its requests.
 */
fun reservationClient(
    okHttpClient: OkHttpClient,
    environment: ReservationApi.ApiEnvironment
): PickASpotRepository = createRepository(
    okHttpClient = okHttpClient,
    environment = environment
)


fun environmentManager(context: Context): EndpointProvider {
    // Applies the environment saved in preferences before creating the provider
    val endpoint = context.getSharedPreferences("FMAPref", Context.MODE_PRIVATE)
        .getString("endpoint", Environment.PRODUCTION.name)
    // Environment.valueOf throws IllegalArgumentException when the stored string is not the name
    // of an Environment constant. When the key is absent, the PRODUCTION default is applied.
    endpoint?.let { ApiEndpoints.setEnvironment(Environment.valueOf(it)) }
    return EndpointProviderImpl()
}

/**
 * Two-way choice: PRODUCTION gets the production business links host, and every other environment
 * gets staging.
 */
fun businessLinksUrl(
    environmentManager: EndpointProvider
): HttpUrl = if (environmentManager.endpoint == Environment.PRODUCTION) {
    BusinessLinksApi.BusinessLinksEnvironment.PROD.baseUrl
} else {
    BusinessLinksApi.BusinessLinksEnvironment.STAGING.baseUrl
}

/**
 * For environments other than PRODUCTION and INTEGRATION, the environment's own baseUrl string is
 * parsed. toHttpUrl throws IllegalArgumentException if that string is not a well-formed http or
 * https URL.
 */
fun userGatewayUrl(
    environmentManager: EndpointProvider,
): HttpUrl {
    return when (environmentManager.endpoint) {
        Environment.PRODUCTION -> UserGatewayApi.UserGatewayEnvironment.PROD.baseUrl
        Environment.INTEGRATION -> UserGatewayApi.UserGatewayEnvironment.STAGING.baseUrl
        else -> environmentManager.endpoint.baseUrl.toHttpUrl()
    }
}

/**
 * Every environment other than PRODUCTION and INTEGRATION is sent to the sandbox path on the
 * integration host. The path is built by string concatenation, so the integration baseUrl must end
 * with "/" for the path to come out as a separate segment.
 */
fun identityUrl(
    environmentManager: EndpointProvider,
): HttpUrl {
    return when (environmentManager.endpoint) {
        Environment.PRODUCTION -> LegacyGatewayApi.LegacyGatewayEnvironment.PROD.baseUrl
        Environment.INTEGRATION -> LegacyGatewayApi.LegacyGatewayEnvironment.STAGING.baseUrl
        else -> (Environment.INTEGRATION.baseUrl + "identity-sandbox/legacy/").toHttpUrl()
    }
}

/**
 * Holds one Long under storageKey in the default shared preferences.
 */
fun secureStore(
    context: Context,
    storageKey: String,
): LongPreferenceStore =
    LongPreferenceStore(
        PreferenceManager.getDefaultSharedPreferences(context),
        storageKey
    )

/**
 * Holds one Int under storageKey in the default shared preferences.
 */
fun preferenceStore(
    context: Context,
    storageKey: String,
): IntPreferenceStore =
    IntPreferenceStore(
        PreferenceManager.getDefaultSharedPreferences(context),
        storageKey
    )

fun baseTagLogger(baseTag: String): Logger.Tagged = Logger.tag(baseTag)

/**
 * Returns the single GlobalLogger object, so every caller shares the same instance.
 */
fun logger(): Logger =
    GlobalLogger

/** AppAuth's connections of the app's own (the identity server's OpenID discovery document), over the backend setting's scheme. */
fun connectionBuilder(): ConnectionBuilder = ConnectionBuilder { uri ->
    (URL(uri.toString()).openConnection() as HttpURLConnection).apply {
        // Timeouts are in milliseconds: 15 seconds to connect and 10 seconds to read. With
        // redirects turned off, a 3xx response is handed back to AppAuth as it is.
        connectTimeout = 15_000
        readTimeout = 10_000
        instanceFollowRedirects = false
    }
}

/**
 * The OAuth helper is built from the API-key config for the current environment, the ApiClient's
 * request queue and the application context. The API receives both the provider and the helper.
 */
fun mindBodyDataClient(
    environmentManager: EndpointProvider,
    context: Application,
    mbDataService: ApiClient
): ConnectV3Api {
    val oAuthHelper = OAuthHelper.create(
        ApiKeyAuthConfig(environmentManager.endpoint),
        mbDataService.requestQueue,
        context
    )
    return ConnectV3Api(environmentManager, oAuthHelper)
}

/**
 * registerTypeHierarchyAdapter applies SiteSettingDeserializer to SiteSetting and to every subtype
 * of it, not only to the exact class.
 */
fun gson(): Gson = GsonBuilder()
    .registerTypeHierarchyAdapter(SiteSetting::class.java, SiteSettingDeserializer())
    .create()

fun converterFactory(gson: Gson): GsonConverterFactory = GsonConverterFactory.create(gson)

fun okHttpBuilder(): OkHttpClient.Builder =
    OkHttpClient.Builder()

/**
 * Interceptors run in the order added: the connectivity check sees each request first, then the
 * User-Agent header is set, and EmptyBodyInterceptor runs last on the way out and first on the
 * response. Each call starts from a fresh builder.
 */
fun okHttpBuilderWithInterceptors(
    networkMonitor: ConnectionState
): OkHttpClient.Builder =
    okHttpBuilder()
        .addInterceptor(
            NetworkConnectivityInterceptor(networkMonitor)
        ).addInterceptor(
            UserAgentInterceptor(userAgent = UserAgentHelper.getUserAgent())
        ).addInterceptor(
            EmptyBodyInterceptor
        )

/**
 * Uses its own private file, so tooltip keys never mix with the shared app preferences.
 */
fun tooltipPreferences(context: Context): SharedPreferences =
    sharedPreferences(context, "com.weldaza.horizonfitnesscenter.tooltips")

/**
 * This is the same preferences file that the token, Long and Int stores write into.
 */
fun defaultPreferences(context: Context): SharedPreferences =
    PreferenceManager.getDefaultSharedPreferences(context)

fun jsonParser(gson: Gson): JsonParser = GsonParser(gson)

/**
 * Callers receive the selection service only through the ElapsedTimeSource type.
 */
fun wapLocationSettings(
    getSelectedLocation: GetSelectedLocation,
    getWapGlobalSettings: GetWapGlobalSettings
): ElapsedTimeSource {
    return VirtualWellnessStudioSelectionServiceImpl(getSelectedLocation, getWapGlobalSettings)
}

/**
 * Creates a new validator on every call.
 */
fun passwordValidator(): PasswordValidator {
    return PasswordValidator()
}
