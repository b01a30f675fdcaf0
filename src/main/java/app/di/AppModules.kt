/*
 * Declares the Koin qualifiers that tell apart same-typed bindings such as preferences, storages,
 * gateways, APIs, OkHttp clients and token parameters, and gathers the app's modules into one
 * list. The string inside each named() is the real lookup key, so a mismatch shows up only when
 * Koin resolves it at runtime.
 */
package app.di

import com.weldaza.horizonfitnesscenter.R
import app.di2.VideoModules
import app.di2.VideoPlayerModules
import app.di2.videoPlayerModule
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

// Preferences names
val tooltipsPreferencesName = named("brandedapp.preferences.tooltips")
/**
 * sharedPreferencesName selects the SharedPreferences that PreferencesStoreFactory wraps, and
 * userPreferencesName selects the one UserStoreFactory passes to CalendarReminderStore.
 */
val sharedPreferencesName = named("brandedapp.preferences.shared")
val userPreferencesName = named("brandedapp.preferences.user")

// Storage names
val userStorageName = named("bma.user.storage")
val anonymousStorage = named("bma.anonymous.storage")
val anonymousTokenStorageName = named("user.anonymous.token.storage")
val ownerIdStorageName = named("bma.owner_id.storage")
/**
 * GetSelectedGymId and SaveGymId both get their TickSource under this qualifier, so they share
 * whichever binding is registered for it.
 */
val gymIdStorageName = named("bma.gym_id.storage")

// Gateway, identity, API and HTTP client names
val gateway = named("brandedapp.gateway")
val userGatewayName = named("brandedapp.user_gateway")
val identityName = named("brandedapp.identity")
val connectApi = named("brandedapp.connect_api")
val restApi = named("brandedapp.rest_api")
val wapApiName = named("brandedapp.wap_api")
val okHttpBaseName = named("com.mindbodyonline.fma.okhttpclient.base")
val okHttpAnonymousClient = named("com.mindbodyonline.fma.okhttpclient.anonymous")
val okHttpAuthenticatedClient = named("com.mindbodyonline.fma.okhttpclient.authenticated")
val okHttpNoTokenName = named("com.mindbodyonline.fma.okhttpclient.notoken")

// Token parameters
val anonTokenParamName = named("brandedapp.anon.token.param")
val authenticatedTokenParamName = named("brandedapp.authenticated.token.param")

// FitMetrix API name
val fitmetrixApi = named("brandedapp.fitmetrix_api")

/**
 * Modules go into the list in the order shown, and the result of overrideModules, invoked once, is
 * spread at the end. An empty array adds nothing. Placing the overrides last lets Koin load them
 * after the defaults, so with overriding allowed they replace earlier definitions of the same type
 * and qualifier.
 */
fun createAppModules(overrideModules: () -> Array<Module>): List<Module> =
        listOf(
                createNetworkModule(),
                createCoreModule(),
                CoreModule.createModule(),
                createModule(),
                RepositoryModule.createModule(),
                KoinModules.createModule(),
                appModule(),
                SupportModule.createModule(),
                AppModule.createModule(),
                featureModule(),
                VideoPlayerModules.createModule(R.string.app_name),
                VideoModules.networkModule(okHttpAuthenticatedClient),
                videoPlayerModule(),
                dataModule(),
                AuthConfig.createAuthModule(),
                KoinModules2.createModule(),
                performanceMetricsModule(),

                *overrideModules.invoke()
        )

fun createCoreModule() = module(moduleDeclaration = CoreModuleDeclaration)

fun createNetworkModule() = module(moduleDeclaration = NetworkModuleDeclaration)
