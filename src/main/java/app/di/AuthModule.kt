/*
 * Adds the authentication bindings to a Module it is given; the object is itself a (Module) ->
 * Unit function. Several stores and providers are registered under named qualifiers, so a consumer
 * gets them only by asking with the same qualifier. The singles hold shared token state for the
 * container, while the factories make a new object for each injection.
 */
package app.di

import org.koin.core.module.Module
import org.koin.android.ext.koin.androidContext

// Authentication: token storages and providers, auth URIs, login and identity use cases, validators.
internal object AuthModule : (Module) -> Unit {

    /**
     * Returns the object itself, so AuthModule.instance can be passed wherever a (Module) -> Unit
     * is expected.
     */
    val instance: AuthModule
        get() = this

    override fun invoke(module: Module) {
        with(module) {
            single(definition = RepositoryDefinition)
            factory(definition = LogoutActionFactory)
            // Qualified by anonTokenParamName, so an unqualified get() for the same type does not
            // match this entry.
            single(anonTokenParamName, definition = CompositeTokenProviderFactory)
            single(authenticatedTokenParamName, definition = ConfigurableClientProvider)
            single(definition = PasswordValidatorDefinition.instance)
            // Koin keys a definition by its type plus its qualifier, so anonymousStorage and
            // userStorageName can appear again below without clashing as long as those definitions
            // produce different types.
            single(anonymousStorage, definition = AnonymousTokenStoreFactory)
            single(userStorageName, definition = TokenStoreFactory)
            factory(definition = TooltipDismisserDefinition)
            single(userStorageName, definition = AuthTokenProviderFactory)
            single(anonymousStorage, definition = RefreshTokenProviderFactory)
            single(anonymousTokenStorageName, definition = TokenPairFactory)
            factory(definition = ApiStorageFactory)
            factory(definition = ClientSettingsDefinition)
            factory(definition = ViewStateRepositoryDefinition)
            single(authRedirectUri, definition = AuthorizeUriDefinition.instance)
            single(authBaseUrl, definition = RedirectUriDefinition.instance)
            single(definition = SessionDefinition.instance)
            single(definition = CredentialsDefinition.instance)
            factory(definition = ThrottleBinding)
            single(definition = AggregateBinding)
            factory(definition = ClientConfigurationDefinition.instance)
            single(definition = RemoteSourceDefinition)
            single(definition = AuthServiceDefinition.instance)
            single(definition = PasswordValidatorDefinition2)
            factory(definition = AuthClientDefinition)
            factory(definition = SessionStateDefinition)
            factory(definition = ActivityGatewayDefinition)
            factory(definition = HeaderStateDefinition)
            factory(definition = TokenStoreDefinition)
            factory(definition = ConfigLoaderBinding)
            factory(definition = LoginRepositoryDefinition.instance)
            factory(definition = LoginUseCaseDefinition.instance)
            factory(definition = SessionStoreDefinition.instance)
            factory(definition = EmptyStateDefinition)
            factory(definition = TokenManagerDefinition.instance)
            factory(definition = AccountServiceDefinition.instance)
            factory(definition = AuthRepositoryDefinition.instance)
            factory(definition = AuthUriDefinition.instance)
            single(definition = TokenProviderDefinition.instance)
            factory(definition = HttpClientDefinition.instance)
            // A single String under authRequiredScopes that holds space-separated OpenID Connect
            // scopes; offline_access asks the authorization server for a refresh token.
            single(authRequiredScopes) { "openid profile email offline_access" }
        }
    }
}
