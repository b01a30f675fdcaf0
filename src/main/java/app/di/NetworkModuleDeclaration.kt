/*
 * Adds the networking definitions to whichever Koin module it is invoked with: named base URLs,
 * OkHttp clients and builders, Retrofit, the remote API services and their helpers. Because it is
 * a (Module) -> Unit object rather than a Module, it has to be applied inside a module block
 * before that module is loaded. Qualified entries are told apart only by their names, so a service
 * that needs the authenticated or anonymous client, or a particular base URL, must ask for it by
 * that name.
 */
package app.di

import org.koin.core.module.Module
import app.di2.contentManagementBaseUrlQualifier
import app.di2.virtualWellnessBaseUrlQualifier
import api.remote.ClientApi
import app.appointments.ClientFetcher
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.singleOf

// Networking: JSON, endpoints and base URLs, OkHttp clients, Retrofit and the remote API services.
internal object NetworkModuleDeclaration : (Module) -> Unit {

    override fun invoke(module: Module) {
        with(module) {
            single(definition = ClientSessionProvider)
            single(definition = SecureHttpClientProvider)
            // One ClientFetcher instance is registered under both its own type and ClientApi, so
            // both lookups return the same object.
            singleOf(::ClientFetcher) { bind<ClientApi>() }
            // These three URLs are named singles, each computed once from another resolved
            // dependency.
            single(identityName) { identityUrl(get()) }
            single(userGatewayName) { userGatewayUrl(get()) }
            single(gateway) { backendUrl(get()) }
            single(definition = AppConfigProvider)
            single(definition = HttpClientProvider)
            single(definition = ApiClientProvider)
            single(definition = InterceptorChainFactory)
            single(definition = GsonProvider)
            single(definition = ApiServiceIFactory)
            single(definition = JsonParserFactory)
            // Other modules choose between these two clients by name, for example the performance
            // metrics API and SubscriberTabsApiFactory.
            single(okHttpAuthenticatedClient, definition = AltLoggingHttpClientBinding)
            single(okHttpAnonymousClient, definition = LoggingHttpClientBinding)
            // Builders are factories, so each get returns a new builder and one caller's settings
            // don't leak into another caller's client.
            factory(definition = DefaultOkHttpBuilderFactory)
            factory(okHttpBaseName, definition = OkHttpBuilderFactory)
            single(definition = RetrofitBuilderProvider)
            single(definition = ApiServicePFactory)
            single(definition = ApiServiceD6Factory)
            single(definition = ScheduleServiceProvider)
            single(definition = ApiServiceFFactory)
            single(definition = ReportServiceProvider)
            single(definition = SubscriberTabsApiFactory)
            single(definition = ApiServiceSFactory)
            single(definition = SecureRetrofitServiceProvider)
            single(definition = ApiServiceAFactory)
            single(definition = ApiServiceWFactory)
            single(definition = AuthServiceProvider)
            single(definition = NoOpStateProvider)
            single(definition = WrappedServiceDefinition)
            single(definition = ApiServiceAdapterDefinition)
            single(okHttpNoTokenName, definition = HttpClientBinding)
            single(virtualWellnessBaseUrlQualifier, definition = BaseUrlDefinition.instance)
            single(contentManagementBaseUrlQualifier, definition = StringSettingBinding)
            single(definition = RemoteDataSourceDefinition)
            single(definition = JsonParserAdapterProvider)
            single(definition = ApiRepositoryFactory)
            single(wapApiName, definition = BaseUrlBinding)
            // restApi is also the base URL that SubscriberTabsApiFactory builds on.
            single(restApi, definition = PrimaryBaseUrlProvider)
            single(connectApi, definition = SecondaryBaseUrlProvider)
            single(definition = ApiClientDefinition)
            single(definition = OkHttpClientFactory.instance)
            single(definition = LoggingClientProvider)
            single(definition = BookingMapperDefinition)
            single(definition = ApiServiceClientDefinition)
        }
    }
}
